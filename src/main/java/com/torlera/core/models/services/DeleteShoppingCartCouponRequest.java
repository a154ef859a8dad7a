/*
 * Request to remove one coupon from the shopping cart, identified by the code string given at
 * construction.
 */
package com.torlera.core.models.services;

public class DeleteShoppingCartCouponRequest extends IntershopServiceRequest {

    private String couponCode;

    /**
     * The code may be null; equals and hashCode treat null as a value, so two requests with null
     * codes and equal inherited state are equal.
     */
    public DeleteShoppingCartCouponRequest(String couponCode) {
        this.couponCode = couponCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        DeleteShoppingCartCouponRequest that = (DeleteShoppingCartCouponRequest) o;

        return couponCode != null ? couponCode.equals(that.couponCode) : that.couponCode == null;
    }

    public String getCouponCode() {
        return couponCode;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example: with an inherited hash of 1 and code "A" (hash 65), the result is 31*1 + 65 =
        // 96.
        result = 31 * result + (couponCode != null ? couponCode.hashCode() : 0);
        return result;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    @Override
    public String toString() {
        return "DeleteShoppingCartCouponRequest{" +
            "couponCode='" + couponCode + '\'' +
            '}';
    }
}
