/*
 * Bundles the inputs of a cart request: a flag for reading from cache, the coupon state, and the
 * error and validation items to carry along. Setters return this for chaining, and equals,
 * hashCode and toString cover all four fields.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.presenters.CartCouponState;
import com.torlera.core.models.views.CartDisplayItem;

import java.util.Objects;

import java.util.List;

public class GetCartParams {
    /**
     * Defaults to false, so the flag reads false unless setLoadFromCache(true) is called.
     */
    private boolean loadFromCache;
    private CartCouponState couponState;
    /**
     * Both lists are held by reference as given; null and empty are distinct values for equals and
     * hashCode.
     */
    private List<CartDisplayItem.ErrorItem> errorItems;
    private List<CartDisplayItem.CartValidationItem> validationItems;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetCartParams that = (GetCartParams) o;

        if (loadFromCache != that.loadFromCache) return false;
        // Coupon state equality is delegated to CartCouponState's own equals through the null-safe
        // Objects.equals.
        if (!Objects.equals(couponState, that.couponState))
            return false;
        if (!Objects.equals(errorItems, that.errorItems))
            return false;
        return Objects.equals(validationItems, that.validationItems);
    }

    public CartCouponState getCouponState() {
        return couponState;
    }

    public List<CartDisplayItem.ErrorItem> getErrorItems() {
        return errorItems;
    }

    public List<CartDisplayItem.CartValidationItem> getValidationItems() {
        return validationItems;
    }

    @Override
    public int hashCode() {
        // The boolean seeds the hash as 1 or 0, and each following field is folded in with the
        // factor 31, with null counting as 0. With loadFromCache true and the rest null, the
        // result is 1 * 31 * 31 * 31 = 29791.
        int result = (loadFromCache ? 1 : 0);
        result = 31 * result + (couponState != null ? couponState.hashCode() : 0);
        result = 31 * result + (errorItems != null ? errorItems.hashCode() : 0);
        result = 31 * result + (validationItems != null ? validationItems.hashCode() : 0);
        return result;
    }

    public boolean isLoadFromCache() {
        return loadFromCache;
    }

    public GetCartParams setCouponState(CartCouponState couponState) {
        this.couponState = couponState;
        return this;
    }

    public GetCartParams setErrorItems(List<CartDisplayItem.ErrorItem> errorItems) {
        this.errorItems = errorItems;
        return this;
    }

    public GetCartParams setLoadFromCache(boolean loadFromCache) {
        this.loadFromCache = loadFromCache;
        return this;
    }

    public GetCartParams setValidationItems(List<CartDisplayItem.CartValidationItem> value) {
        this.validationItems = value;
        return this;
    }

    @Override
    public String toString() {
        return "GetCartParams{" +
                "loadFromCache=" + loadFromCache +
                ", couponState=" + couponState +
                ", errorItems=" + errorItems +
                ", validationItems=" + validationItems +
                '}';
    }
}
