/*
 * Adds checkout and coupon-code calls, both keyed by plant id, to BaseView.
 */
package com.torlera.core.presenters;

public interface RequestExecutor extends BaseView {
	void onCheckout(String plantId);
	void applyCouponCode(String plantId, String couponCode);
}
