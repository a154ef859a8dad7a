/*
 * Pairs a coupon input string with one of three display modes from the nested enum. The pair has
 * value-based equality and both fields can be set after construction.
 */
package com.torlera.core.models.presenters;

public class CartCouponState {
    private String couponInputValue;
    /**
     * May be null. equals and hashCode both accept a null mode.
     */
    private CouponDisplayMode couponDisplayMode;

    public CartCouponState(String couponInputValue, CouponDisplayMode couponDisplayMode) {
        this.couponInputValue = couponInputValue;
        this.couponDisplayMode = couponDisplayMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CartCouponState that = (CartCouponState) o;
        if (couponInputValue != null ? !couponInputValue.equals(that.couponInputValue) : that.couponInputValue != null)
            return false;
        // Enum constants are singletons, so == gives the same answer as equals and is safe when
        // either side is null.
        return couponDisplayMode == that.couponDisplayMode;
    }

    public CouponDisplayMode getCouponDisplayMode() {
        return couponDisplayMode;
    }

    public String getCouponInputValue() {
        return couponInputValue;
    }

    @Override
    public int hashCode() {
        int result = couponInputValue != null ? couponInputValue.hashCode() : 0;
        // Enum.hashCode is an identity hash, so this result is consistent within one JVM but can
        // differ between runs. It should not be stored or compared across processes.
        result = 31 * result + (couponDisplayMode != null ? couponDisplayMode.hashCode() : 0);
        return result;
    }

    public void setCouponDisplayMode(CouponDisplayMode couponDisplayMode) {
        this.couponDisplayMode = couponDisplayMode;
    }

    public void setCouponInputValue(String couponInputValue) {
        this.couponInputValue = couponInputValue;
    }

    @Override
    public String toString() {
        return "CartCouponState{" +
                "couponInputValue='" + couponInputValue + '\'' +
                ", couponDisplayMode=" + couponDisplayMode +
                '}';
    }

    /**
     * Exactly three modes. Any code that switches over them must handle DEFAULT, SUCCESS and
     * WARNING.
     */
    public enum CouponDisplayMode {
        DEFAULT,
        SUCCESS,
        WARNING
    }
}
