package app.contract;

import com.torlera.core.presenters.ShopMode;

public interface PriceView {
  /**
   * The ShopMode arrives with the two price strings in the same call.
   */
  void showPriceDetails(String s, String s2, ShopMode ShopMode);
  void showPair(String s, String s2);
  void showNote(String s);
  void hideNote();
}
