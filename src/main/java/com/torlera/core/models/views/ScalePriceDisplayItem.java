/*
 * Holds two strings, a discount text and a price text, with Lombok getters and setters and value
 * equality over both.
 */
package com.torlera.core.models.views;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ScalePriceDisplayItem implements Serializable {

    private String discountText;
    private String priceText;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScalePriceDisplayItem that = (ScalePriceDisplayItem) o;
        if (discountText != null ? !discountText.equals(that.discountText) : that.discountText != null) return false;
        return priceText != null ? priceText.equals(that.priceText) : that.priceText == null;
    }

    @Override
    public int hashCode() {
        // Example: discountText null and priceText "a" give 31 * 0 + 97 = 97, while "a" in
        // discountText and null priceText give 97 * 31 = 3007, so the field order changes the
        // hash.
        int result = discountText != null ? discountText.hashCode() : 0;
        result = 31 * result + (priceText != null ? priceText.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ScalePriceDisplayItem{" +
                "discountText='" + discountText + '\'' +
                ", priceText='" + priceText + '\'' +
                '}';
    }
}
