/*
 * Declares subscription list calls; only openSubscription and openPicker return a value, a
 * PresentableView.
 */
package app.contract;

import java.util.List;

public interface SubscriptionView {
  void showLoading();
  void hideLoading();
  void showSubscriptions(List objects);
  void showEmpty();
  void showRetry();
  void finish();
  PresentableView openSubscription(String title, String image, String text);
  PresentableView openPicker(boolean b);
}
