package app.contract;

import com.torlera.core.presenters.ShopMode;

public interface PriceView {
  /**
   * The ShopMode arrives with the access token and the plant in the same call.
   */
  void showTokenQrCode(String accessToken, String plantId, ShopMode shopMode);
  void showPair(String title, String message);
  void showNote(String s);
  void hideNote();
}
