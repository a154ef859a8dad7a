/*
 * Asks for the shopping cart with an optional delivery amount, the os value and a checkout-summary
 * flag, on top of the inherited request state. equals and hashCode require the superclass to agree
 * and then use all three fields. A null deliveryAmount is allowed in both methods.
 */
package com.torlera.core.models.services;

import java.util.Objects;

public class GetShoppingCartRequest extends IntershopServiceRequest {
    /**
     * A boxed Float lets the amount be absent. Objects.equals goes through Float.equals, which
     * treats NaN as equal to NaN and 0.0f as different from -0.0f.
     */
    private Float deliveryAmount;
    private int os;
    private boolean checkoutSummary;

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final GetShoppingCartRequest that = (GetShoppingCartRequest) o;

        if (os != that.os) return false;
        if (checkoutSummary != that.checkoutSummary) return false;
        return Objects.equals(deliveryAmount, that.deliveryAmount);
    }

    public Float getDeliveryAmount() {
        return deliveryAmount;
    }

    public int getOs() {
        return os;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (deliveryAmount != null ? deliveryAmount.hashCode() : 0);
        // os is added as a raw int and checkoutSummary as 1 or 0. For example, a super hash of 0,
        // a null amount, os 2 and the flag true give (0*31+2)*31+1 = 63.
        result = 31 * result + os;
        result = 31 * result + (checkoutSummary ? 1 : 0);
        return result;
    }

    public boolean isCheckoutSummary() {
        return checkoutSummary;
    }

    public void setCheckoutSummary(final boolean checkoutSummary) {
        this.checkoutSummary = checkoutSummary;
    }

    public void setDeliveryAmount(final Float deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public void setOs(final int os) {
        this.os = os;
    }

    @Override
    public String toString() {
        return "GetShoppingCartRequest{" +
                "deliveryAmount=" + deliveryAmount +
                ", os=" + os +
                ", checkoutSummary=" + checkoutSummary +
                '}';
    }
}
