/*
 * Identifies an order to cancel by order uuid and basket uuid, and either id may be left null.
 * Equality and hashing include the inherited request state before the two ids.
 */
package com.torlera.core.models.services;

import java.util.Objects;

public class CancelOrderRequest extends IntershopServiceRequest {

    private String orderUuid;
    private String basketUuid;

    public CancelOrderRequest() {
    }

    public String getBasketUuid() {
        return this.basketUuid;
    }

    public String getOrderUuid() {
        return this.orderUuid;
    }

    public void setBasketUuid(String basketUuid) {
        this.basketUuid = basketUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    /**
     * Checks exact class, then superclass equality, then each uuid with null matching only null;
     * if the superclass state differs, the ids are never compared.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            } else {
                CancelOrderRequest that = (CancelOrderRequest)o;
                if (!Objects.equals(this.orderUuid, that.orderUuid)) {
                    return false;
                } else {
                    return Objects.equals(this.basketUuid, that.basketUuid);
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Example with both ids null: 31 * (31 * super.hashCode() + 0) + 0, which is 961 times the
     * inherited hash, wrapping on overflow.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.orderUuid != null ? this.orderUuid.hashCode() : 0);
        result = 31 * result + (this.basketUuid != null ? this.basketUuid.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "CancelOrderRequest{orderUuid='" + this.orderUuid + '\'' + ", basketUuid='" + this.basketUuid + '\'' + '}';
    }
}
