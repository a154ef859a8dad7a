/*
 * Carries a product string and an ean string as a request built on its superclass. equals,
 * hashCode and toString use only these two fields, either of which may be null, so superclass
 * state takes no part in comparison.
 */
package com.torlera.core.models.services;

public class GetLastOrderDetailsRequest extends IntershopServiceRequest {
    private String product;
    private String ean;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        GetLastOrderDetailsRequest request = (GetLastOrderDetailsRequest) o;

        // Null-safe: product first, then ean. Two requests with both fields null are equal.
        if (product != null ? !product.equals(request.product) : request.product != null)
            return false;
        return ean != null ? ean.equals(request.ean) : request.ean == null;
    }

    public String getEan() {
        return ean;
    }

    public String getProduct() {
        return product;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the product hash times 31, plus the ean hash. A request with both fields
        // null hashes to 0.
        int result = product != null ? product.hashCode() : 0;
        result = 31 * result + (ean != null ? ean.hashCode() : 0);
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
        return "GetLastOrderDetailsRequest{" +
            "product='" + product + '\'' +
            ", ean='" + ean + '\'' +
            '}';
    }
}
