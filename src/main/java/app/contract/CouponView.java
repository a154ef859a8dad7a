/*
 * Declares coupon screen calls. showCoupons passes a raw List with a String and an int, and
 * setCount pairs a count with a flag.
 */
package app.contract;

import java.util.List;

public interface CouponView {
  void showEmpty();
  void showError(String s);
  void showLoading();
  void showCoupons(List objects, String s, int i);
  void hideLoading();
  void close();
  void showPair(String message, String retryText);
  void setCount(int i, boolean b);
  void showCouponDetails(String title, String message, String positiveText, String negativeText);
}
