/*
 * Holds, as a mutable bean, a product string and an EAN string. Its equals and hashCode first
 * defer to the superclass and then compare or mix in both strings, with null matching only null.
 */
package com.torlera.core.models.services;

public class GetProductLinksRequest extends IntershopServiceRequest {

    private String product;
    private String ean;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            } else {
                GetProductLinksRequest that = (GetProductLinksRequest)o;
                if (this.product != null) {
                    if (!this.product.equals(that.product)) {
                        return false;
                    }
                } else if (that.product != null) {
                    return false;
                }

                if (this.ean != null) {
                    return this.ean.equals(that.ean);
                } else {
                    return that.ean == null;
                }
            }
        } else {
            return false;
        }
    }

    public String getEan() {
        return this.ean;
    }

    public String getProduct() {
        return this.product;
    }

    /**
     * Mixes in product and then ean with the factor 31 on top of the superclass hash, and null
     * counts as 0. For example, with both fields null the result is 961 times super.hashCode().
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.product != null ? this.product.hashCode() : 0);
        result = 31 * result + (this.ean != null ? this.ean.hashCode() : 0);
        return result;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * Shows only this class's two fields, not any inherited state.
     */
    public String toString() {
        return "GetProductLinksRequest{product='" + this.product + '\'' + ", ean='" + this.ean + '\'' + '}';
    }
}
