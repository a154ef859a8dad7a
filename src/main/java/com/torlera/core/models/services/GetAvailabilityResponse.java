/*
 * A plain data holder for an availability reply: a status code and a list of Availability entries,
 * each giving a product, an ean, a number named pu, the requested amount, available amounts in two
 * units, a status, a text, a delivery time and a quantity unit. Nothing here computes or checks
 * the values; the fields only hold what is set on them. Equality and hashing of the reply start
 * from the IntershopServiceResponse parent and then cover the status code and the whole list, so
 * they depend on Availability's own equals and hashCode. The OK and ERROR constants are offered
 * for callers to compare the status code with.
 */
package com.torlera.core.models.services;

import java.util.Objects;

import java.util.List;

public class GetAvailabilityResponse extends IntershopServiceResponse{
    /**
     * Not used inside this class; statusCode accepts any string.
     */
    public static final String OK = "OK";
    public static final String ERROR = "ERROR";

    /**
     * Status for the whole reply; the entries carry a separate availabilityStatus each.
     */
    private String statusCode;
    /**
     * Kept by reference; getAvailabilities returns this same list, and a null list stays null.
     */
    private List<Availability> availabilities;

    /**
     * One entry of the reply with setters that return void; its int fields default to 0 and its
     * strings to null.
     */
    public static class Availability {
        private String product;
        private String ean;
        /**
         * A primitive int here, unlike the Integer with the same name in the availability request,
         * so it cannot be null.
         */
        private int pu;
        private int requestedQuantity;
        /**
         * The two available amounts are stored independently; nothing keeps them consistent with
         * each other or with pu.
         */
        private int availableQuantityInPackingUnits;
        private int availableQuantityInPieces;
        private String availabilityStatus;
        private String availabilityText;
        /**
         * Kept as a string, so it is never parsed to a number here and may hold any text.
         */
        private String deliveryTimeInDays;
        private String productQuantityUnit;

        public String getProduct() {
            return product;
        }

        public String getEan() {
            return ean;
        }

        public int getPu() {
            return pu;
        }

        public int getRequestedQuantity() {
            return requestedQuantity;
        }

        public int getAvailableQuantityInPackingUnits() {
            return availableQuantityInPackingUnits;
        }

        public int getAvailableQuantityInPieces() {
            return availableQuantityInPieces;
        }

        public String getAvailabilityStatus() {
            return availabilityStatus;
        }

        public String getAvailabilityText() {
            return availabilityText;
        }

        public String getDeliveryTimeInDays() {
            return deliveryTimeInDays;
        }

        public String getProductQuantityUnit() {
            return productQuantityUnit;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setEan(String ean) {
            this.ean = ean;
        }

        public void setPu(int pu) {
            this.pu = pu;
        }

        public void setRequestedQuantity(int requestedQuantity) {
            this.requestedQuantity = requestedQuantity;
        }

        public void setAvailableQuantityInPackingUnits(int availableQuantityInPackingUnits) {
            this.availableQuantityInPackingUnits = availableQuantityInPackingUnits;
        }

        public void setAvailableQuantityInPieces(int availableQuantityInPieces) {
            this.availableQuantityInPieces = availableQuantityInPieces;
        }

        public void setAvailabilityStatus(String availabilityStatus) {
            this.availabilityStatus = availabilityStatus;
        }

        public void setAvailabilityText(String availabilityText) {
            this.availabilityText = availabilityText;
        }

        public void setDeliveryTimeInDays(String deliveryTimeInDays) {
            this.deliveryTimeInDays = deliveryTimeInDays;
        }

        public void setProductQuantityUnit(String productQuantityUnit) {
            this.productQuantityUnit = productQuantityUnit;
        }

        @Override
        public boolean equals(@androidx.annotation.Nullable Object o) {
            if (this == o) return true;
            // Uses getClass, so only exact Availability instances can be equal.
            if (o == null || getClass() != o.getClass()) return false;
            Availability that = (Availability) o;
            // The int fields are compared first with ==, then the strings with Objects.equals,
            // where two nulls count as equal.
            return pu == that.pu &&
                    requestedQuantity == that.requestedQuantity &&
                    availableQuantityInPackingUnits == that.availableQuantityInPackingUnits &&
                    availableQuantityInPieces == that.availableQuantityInPieces &&
                    Objects.equals(product, that.product) &&
                    Objects.equals(ean, that.ean) &&
                    Objects.equals(availabilityStatus, that.availabilityStatus) &&
                    Objects.equals(availabilityText, that.availabilityText) &&
                    Objects.equals(deliveryTimeInDays, that.deliveryTimeInDays) &&
                    Objects.equals(productQuantityUnit, that.productQuantityUnit);
        }

        @Override
        public int hashCode() {
            // Folds every field in with the multiply-by-31 step, adding int fields directly and 0
            // for null strings, so objects that are equal get the same hash.
            int result = product != null ? product.hashCode() : 0;
            result = 31 * result + (ean != null ? ean.hashCode() : 0);
            // For example, a previous result of 1 and pu 6 give 31 * 1 + 6 = 37.
            result = 31 * result + pu;
            result = 31 * result + requestedQuantity;
            result = 31 * result + availableQuantityInPackingUnits;
            result = 31 * result + availableQuantityInPieces;
            result = 31 * result + (availabilityStatus != null ? availabilityStatus.hashCode() : 0);
            result = 31 * result + (availabilityText != null ? availabilityText.hashCode() : 0);
            result = 31 * result + (deliveryTimeInDays != null ? deliveryTimeInDays.hashCode() : 0);
            result = 31 * result + (productQuantityUnit != null ? productQuantityUnit.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Null strings print as the text null inside the quotes.
            return "Availability{" +
                    "product='" + product + '\'' +
                    ", ean='" + ean + '\'' +
                    ", pu=" + pu +
                    ", requestedQuantity=" + requestedQuantity +
                    ", availableQuantityInPackingUnits=" + availableQuantityInPackingUnits +
                    ", availableQuantityInPieces=" + availableQuantityInPieces +
                    ", availabilityStatus='" + availabilityStatus + '\'' +
                    ", availabilityText='" + availabilityText + '\'' +
                    ", deliveryTimeInDays='" + deliveryTimeInDays + '\'' +
                    ", productQuantityUnit='" + productQuantityUnit + '\'' +
                    '}';
        }
    }

    public String getStatusCode() {
        return statusCode;
    }

    public List<Availability> getAvailabilities() {
        return availabilities;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Stored as given, with no copy.
     */
    public void setAvailabilities(List<Availability> availabilities) {
        this.availabilities = availabilities;
    }

    @Override
    public String toString() {
        return "GetAvailabilityResponse{" +
                "statusCode='" + statusCode + '\'' +
                ", availabilities=" + availabilities +
                '}';
    }

    @Override
    public boolean equals(@androidx.annotation.Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The parent's equals must agree before the status code and list are compared.
        if (!super.equals(o)) return false;
        GetAvailabilityResponse that = (GetAvailabilityResponse) o;
        // A null field matches only null; non-null lists are compared element by element, in
        // order.
        return (statusCode != null ? statusCode.equals(that.statusCode) : that.statusCode == null) &&
                (availabilities != null ? availabilities.equals(that.availabilities) : that.availabilities == null);
    }

    @Override
    public int hashCode() {
        // Starts from the parent's hash so the result stays in step with equals.
        int result = super.hashCode();
        result = 31 * result + (statusCode != null ? statusCode.hashCode() : 0);
        result = 31 * result + (availabilities != null ? availabilities.hashCode() : 0);
        return result;
    }
}
