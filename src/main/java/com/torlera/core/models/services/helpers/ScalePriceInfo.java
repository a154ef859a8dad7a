/*
 * Holds one tier of a scale price as a serializable bean: the quantity from which the tier
 * applies, its unit, and ready-made price and discount texts. Instances are filled through
 * setters, and equals and hashCode cover all four fields, so two tiers match only when every
 * value, nulls included, is the same.
 */
package com.torlera.core.models.services.helpers;

import java.io.Serializable;

/**
 * Angaben ueber Staffelpreise.
 */
public class ScalePriceInfo implements Serializable {
    /**
     * Price and discount are kept as text, so no amounts are computed or rounded here.
     */
    private String priceText;
    private String quantityUnit;
    private String discountText;

    /**
     * An int, so it reads 0 until setStartingQuantity is called.
     */
    private int startingQuantity;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ScalePriceInfo that = (ScalePriceInfo) o;

        if (startingQuantity != that.startingQuantity)
            return false;
        if (discountText != null ? !discountText.equals(that.discountText) : that.discountText != null)
            return false;
        if (priceText != null ? !priceText.equals(that.priceText) : that.priceText != null)
            return false;
        // The double negation returns true only when quantityUnit matches, with two nulls counting
        // as a match.
        return !(quantityUnit != null ? !quantityUnit.equals(that.quantityUnit) : that.quantityUnit != null);

    }

    /**
     * Rabatt-Text
     * 
     * @return Rabatt-Text
     */
    public String getDiscountText() {
        return discountText;
    }

    /**
     * Preis-Text
     * 
     * @return Preis-Text
     */
    public String getPriceText() {
        return priceText;
    }

    /**
     * ME eines Staffelpreises
     * 
     * @return ME eines Staffelpreises
     */
    public String getQuantityUnit() {
        return quantityUnit;
    }

    /**
     * Einstiegsmenge für Staffelpreis
     * 
     * @return Einstiegsmenge
     */
    public int getStartingQuantity() {
        return startingQuantity;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, in a different order, which keeps
        // equal objects hashing alike.
        int result = discountText != null ? discountText.hashCode() : 0;
        result = 31 * result + (priceText != null ? priceText.hashCode() : 0);
        result = 31 * result + (quantityUnit != null ? quantityUnit.hashCode() : 0);
        result = 31 * result + startingQuantity;
        return result;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    /**
     * No check on the value; zero or negative quantities are stored as given.
     */
    public void setStartingQuantity(int startingQuantity) {
        this.startingQuantity = startingQuantity;
    }

    @Override
    public String toString() {
        return "ScalePriceInfo{" +
                "discountText='" + discountText + '\'' +
                ", priceText='" + priceText + '\'' +
                ", quantityUnit='" + quantityUnit + '\'' +
                ", startingQuantity=" + startingQuantity +
                '}';
    }
}
