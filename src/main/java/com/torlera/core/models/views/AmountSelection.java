/*
 * Holds one chosen amount together with its pu, ean and sku values as a mutable value with
 * chainable setters. equals and hashCode both use all four fields.
 */
package com.torlera.core.models.views;

public class AmountSelection {

    private int amount;
    private int pu;
    private String ean;
    private String sku;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AmountSelection that = (AmountSelection) o;

        // The ints are compared first, and ean and sku then use null-safe checks where two nulls
        // are equal.
        if (amount != that.amount) return false;
        if (pu != that.pu) return false;
        if (ean != null ? !ean.equals(that.ean) : that.ean != null) return false;
        return sku != null ? sku.equals(that.sku) : that.sku == null;

    }

    public int getAmount() {
        return amount;
    }

    public String getEan() {
        return ean;
    }

    public int getPu() {
        return pu;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public int hashCode() {
        // With amount 3, pu 6 and ean and sku both null, the result goes 3, then 31*3+6 = 99, then
        // 3069, then 95139.
        int result = amount;
        result = 31 * result + pu;
        result = 31 * result + (ean != null ? ean.hashCode() : 0);
        result = 31 * result + (sku != null ? sku.hashCode() : 0);
        return result;
    }

    /**
     * Each setter returns this, so a value can be built as new
     * AmountSelection().setAmount(3).setPu(6).
     */
    public AmountSelection setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public AmountSelection setEan(String ean) {
        this.ean = ean;
        return this;
    }

    public AmountSelection setPu(int pu) {
        this.pu = pu;
        return this;
    }

    public AmountSelection setSku(String sku) {
        this.sku = sku;
        return this;
    }

    @Override
    public String toString() {
        return "AmountSelection{" +
                "amount=" + amount +
                ", pu=" + pu +
                ", ean='" + ean + '\'' +
                ", sku='" + sku + '\'' +
                '}';
    }
}
