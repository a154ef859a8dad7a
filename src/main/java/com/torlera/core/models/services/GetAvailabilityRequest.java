/*
 * A request that lists Product entries, each with a count, a nullable value named pu, an ean and a
 * product string. It keeps the list as given, and equality and hashing combine the parent's result
 * with that list, which in turn relies on Product's equals and hashCode.
 */
package com.torlera.core.models.services;

import java.util.List;

public class GetAvailabilityRequest extends IntershopServiceRequest{

    /**
     * Stored and returned as the same reference, with no copy or null check.
     */
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    @Override
    public String toString() {
        return "GetAvailabilityRequest{" +
                "products=" + products +
                '}';
    }

    /**
     * A mutable entry with no validation; setters return void.
     */
    public static class Product {

        /**
         * A primitive, so an unset count is 0 rather than null.
         */
        private int count;
        /**
         * Held as an Integer, unlike the int of the same name in the availability reply, so it can
         * be left null.
         */
        private Integer pu;
        private String ean;
        private String product;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public Integer getPu() {
            return pu;
        }

        public void setPu(Integer pu) {
            this.pu = pu;
        }

        public String getEan() {
            return ean;
        }

        public void setEan(String ean) {
            this.ean = ean;
        }

        public String getProduct() {
            return product;
        }

        /**
         * The parameter is named id but is stored in the product field.
         */
        public void setProduct(String id) {
            this.product = id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Uses instanceof rather than a class check, so a subclass instance can compare equal
            // to a plain Product.
            if (!(o instanceof Product)) return false;

            Product product1 = (Product) o;

            // The cheap int compare runs first; each nullable field then matches only null on the
            // other side or an equal value.
            if (count != product1.count) return false;
            if (pu != null ? !pu.equals(product1.pu) : product1.pu != null) return false;
            if (ean != null ? !ean.equals(product1.ean) : product1.ean != null) return false;
            return product != null ? product.equals(product1.product) : product1.product == null;
        }

        @Override
        public int hashCode() {
            // The hash starts from count itself, so two entries that differ only in count differ
            // in the first term.
            int result = count;
            result = 31 * result + (pu != null ? pu.hashCode() : 0);
            result = 31 * result + (ean != null ? ean.hashCode() : 0);
            result = 31 * result + (product != null ? product.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Product{" +
                    "count=" + count +
                    ", pu=" + pu +
                    ", ean='" + ean + '\'' +
                    ", product='" + product + '\'' +
                    '}';
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Also uses instanceof, then requires the parent's equals to agree before comparing the
        // product lists in order.
        if (!(o instanceof GetAvailabilityRequest)) return false;
        if (!super.equals(o)) return false;

        GetAvailabilityRequest that = (GetAvailabilityRequest) o;

        return products != null ? products.equals(that.products) : that.products == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (products != null ? products.hashCode() : 0);
        return result;
    }
}
