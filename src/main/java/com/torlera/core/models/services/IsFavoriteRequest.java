/*
 * Request that adds two strings, ean and product, to the state held by IntershopServiceRequest.
 * equals and hashCode both start from the superclass result and then fold in these two fields. Two
 * requests match only when the inherited state and both strings match.
 */
package com.torlera.core.models.services;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class IsFavoriteRequest extends IntershopServiceRequest {
    private String ean;
    private String product;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Using getClass rather than instanceof means an instance of a subclass never equals a
        // plain IsFavoriteRequest, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        IsFavoriteRequest that = (IsFavoriteRequest) o;

        // Null-safe comparison: two nulls count as equal, while null against a non-null value does
        // not.
        if (ean != null ? !ean.equals(that.ean) : that.ean != null) {
            return false;
        }
        return product != null ? product.equals(that.product) : that.product == null;
    }

    public String getEan() {
        return ean;
    }

    public String getProduct() {
        return product;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each field is mixed in with the 31 multiplier, and a null field contributes 0.
        result = 31 * result + (ean != null ? ean.hashCode() : 0);
        result = 31 * result + (product != null ? product.hashCode() : 0);
        return result;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    @Override
    public String toString() {
        // Prints only the two own fields; inherited state is left out.
        return "IsFavoriteRequest{" +
                "ean='" + ean + '\'' +
                ", product='" + product + '\'' +
                '}';
    }
}
