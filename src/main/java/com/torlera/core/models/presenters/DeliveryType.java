/*
 * Value object for one delivery option: its key, the payment type keys allowed with it, an enabled
 * flag, and a price with its currency. All five values come through the constructor and can be
 * replaced by plain setters. Equality and hashing cover all five.
 */
package com.torlera.core.models.presenters;

import java.util.List;

/**
 * This class represents a delivery type.
 */
public class DeliveryType {

    private String key;
    /**
     * Stored by reference, so the caller's list and this object share contents. Equality compares
     * the lists element by element in order.
     */
    private List<String> allowedPaymentTypes;
    private boolean enabled;
    /**
     * The price is a double with a separate currency string; nothing here rounds the price or
     * checks the currency.
     */
    private double price;
    private String currency;

    public DeliveryType(final String key, final List<String> allowedPaymentTypes, final boolean enabled, final double price, final String currency) {
        this.key = key;
        this.allowedPaymentTypes = allowedPaymentTypes;
        this.enabled = enabled;
        this.price = price;
        this.currency = currency;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final DeliveryType that = (DeliveryType) o;

        if (enabled != that.enabled) return false;
        // Double.compare is used instead of ==, so NaN equals NaN while 0.0 and -0.0 count as
        // different prices, matching how hashCode treats them.
        if (Double.compare(that.price, price) != 0) return false;
        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        if (allowedPaymentTypes != null ? !allowedPaymentTypes.equals(that.allowedPaymentTypes) : that.allowedPaymentTypes != null)
            return false;
        return currency != null ? currency.equals(that.currency) : that.currency == null;
    }

    public List<String> getAllowedPaymentTypes() {
        return allowedPaymentTypes;
    }

    public String getCurrency() {
        return currency;
    }

    public String getKey() {
        return key;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = key != null ? key.hashCode() : 0;
        result = 31 * result + (allowedPaymentTypes != null ? allowedPaymentTypes.hashCode() : 0);
        result = 31 * result + (enabled ? 1 : 0);
        // The 64-bit pattern of the price is folded into an int by xor-ing its high and low
        // halves. For a price of 1.0 the bits are 0x3FF0000000000000 and shifting gives
        // 0x3FF00000. The low 32 bits of the xor are then 0x3FF00000, so 1072693248 is mixed in.
        temp = Double.doubleToLongBits(price);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        return result;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAllowedPaymentTypes(final List<String> allowedPaymentTypes) {
        this.allowedPaymentTypes = allowedPaymentTypes;
    }

    public void setCurrency(final String currency) {
        this.currency = currency;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    public void setPrice(final double price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "DeliveryType{" +
                "key='" + key + '\'' +
                ", allowedPaymentTypes=" + allowedPaymentTypes +
                ", enabled=" + enabled +
                ", price=" + price +
                ", currency='" + currency + '\'' +
                '}';
    }

}
