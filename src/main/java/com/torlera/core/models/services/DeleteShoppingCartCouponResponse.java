/*
 * Holds the status string returned after deleting a shopping cart coupon.
 */
package com.torlera.core.models.services;

public class DeleteShoppingCartCouponResponse extends IntershopServiceResponse {

    private String statusCode;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only statusCode decides equality here, since nothing inherited is compared; a subclass
        // instance is never equal, because getClass must match exactly.
        if (o == null || getClass() != o.getClass()) return false;

        DeleteShoppingCartCouponResponse that = (DeleteShoppingCartCouponResponse) o;

        return statusCode != null ? statusCode.equals(that.statusCode) : that.statusCode == null;
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public int hashCode() {
        // Hashes statusCode alone to match equals; a null code hashes to 0.
        return statusCode != null ? statusCode.hashCode() : 0;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "DeleteShoppingCartCouponResponse{" +
            "statusCode='" + statusCode + '\'' +
            '}';
    }
}
