/*
 * Wraps one coupon-input state, created once with an empty input and the default display mode and
 * then changed in place by the setters.
 */
package app.support;

import com.torlera.core.models.presenters.CartCouponState;

/**
 * The coupon input of the cart screen: the code typed in and how the field shows.
 */
public class CouponState {
    private final CartCouponState couponState =
            new CartCouponState("", CartCouponState.CouponDisplayMode.DEFAULT);

    public CartCouponState getCouponState() {
        // The same mutable instance is returned each time, so later setter calls show through any
        // reference already handed out.
        return couponState;
    }

    public void setCouponInputValue(String value) {
        couponState.setCouponInputValue(value);
    }

    public void setCouponDisplayMode(CartCouponState.CouponDisplayMode mode) {
        couponState.setCouponDisplayMode(mode);
    }
}
