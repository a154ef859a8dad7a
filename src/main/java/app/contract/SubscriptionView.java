package app.contract;

import java.util.List;

public interface SubscriptionView {
  void showLoading();
  void hideLoading();
  void showSubscriptions(List objects);
  void showEmpty();
  void showRetry();
  void finish();
  /**
   * Unlike the show methods, these return a PresentableView for the caller to use.
   */
  PresentableView openSubscription(String s, String s2, String s3);
  PresentableView openPicker(boolean b);
}
