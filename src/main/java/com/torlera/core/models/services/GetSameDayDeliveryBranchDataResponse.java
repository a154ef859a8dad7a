/*
 * Holds same-day delivery data per branch: the response carries a list of Branch entries, each
 * with a status code, an identifier and a list of Timeframe entries holding a price and three long
 * fields. All three types are plain mutable beans whose equals and hashCode descend through this
 * nesting. Two responses therefore compare equal only when every branch and every timeframe
 * matches, in list order. The setters keep the caller's list references rather than copying them,
 * so changing such a list afterwards changes equality and hash results.
 */
package com.torlera.core.models.services;

import java.util.List;

public class GetSameDayDeliveryBranchDataResponse extends IntershopServiceResponse {

    List<Branch> branches;

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Equality is decided by the branch lists alone, and hashCode hashes that same single
        // field, which keeps the two methods consistent with each other.
        if (o == null || getClass() != o.getClass()) return false;

        final GetSameDayDeliveryBranchDataResponse that = (GetSameDayDeliveryBranchDataResponse) o;

        return getBranches() != null ? getBranches().equals(that.getBranches()) : that.getBranches() == null;
    }

    public List<Branch> getBranches() {
        return branches;
    }

    @Override
    public int hashCode() {
        return getBranches() != null ? getBranches().hashCode() : 0;
    }

    public void setBranches(final List<Branch> branches) {
        this.branches = branches;
    }

    @Override
    public String toString() {
        return "GetSameDayDeliveryBranchDataResponse{" +
            "branches=" + branches +
            '}';
    }

    /**
     * One branch entry. equals checks statusCode, then branchID, then timeFrames, treating two
     * nulls as equal at each step and returning false at the first mismatch.
     */
    public static class Branch {
        private String statusCode;
        private String branchID;

        /**
         * Unlike the two private fields, timeFrames is package-private, so code in the same
         * package can assign it without going through the setter.
         */
        List<Timeframe> timeFrames;

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final Branch branch = (Branch) o;

            if (getStatusCode() != null ? !getStatusCode().equals(branch.getStatusCode()) : branch.getStatusCode() != null)
                return false;
            if (getBranchID() != null ? !getBranchID().equals(branch.getBranchID()) : branch.getBranchID() != null)
                return false;
            return getTimeFrames() != null ? getTimeFrames().equals(branch.getTimeFrames()) : branch.getTimeFrames() == null;
        }

        public String getBranchID() {
            return branchID;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public List<Timeframe> getTimeFrames() {
            return timeFrames;
        }

        @Override
        public int hashCode() {
            // Uses the 31-multiplier fold with 0 for null fields. For example, a statusCode hash
            // of 2 with a null branchID and null timeFrames gives (2*31+0)*31+0 = 1922.
            int result = getStatusCode() != null ? getStatusCode().hashCode() : 0;
            result = 31 * result + (getBranchID() != null ? getBranchID().hashCode() : 0);
            result = 31 * result + (getTimeFrames() != null ? getTimeFrames().hashCode() : 0);
            return result;
        }

        public void setBranchID(final String branchID) {
            this.branchID = branchID;
        }

        public void setStatusCode(final String statusCode) {
            this.statusCode = statusCode;
        }

        public void setTimeFrames(final List<Timeframe> timeFrames) {
            this.timeFrames = timeFrames;
        }

        @Override
        public String toString() {
            return "Branch{" +
                "statusCode='" + statusCode + '\'' +
                ", branchID='" + branchID + '\'' +
                ", timeFrames=" + timeFrames +
                '}';
        }
    }

    public static class Timeframe {
        private double price;
        private long lastOrderTime;
        private long deliveryFrom;
        private long deliveryTo;

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final Timeframe timeframe = (Timeframe) o;

            // Double.compare, unlike ==, makes NaN equal to NaN and 0.0 unequal to -0.0. This
            // matches the bit-based hash below, so equal timeframes always hash alike.
            if (Double.compare(timeframe.getPrice(), getPrice()) != 0) return false;
            if (getLastOrderTime() != timeframe.getLastOrderTime()) return false;
            if (getDeliveryFrom() != timeframe.getDeliveryFrom()) return false;
            return getDeliveryTo() == timeframe.getDeliveryTo();
        }

        public long getDeliveryFrom() {
            return deliveryFrom;
        }

        public long getDeliveryTo() {
            return deliveryTo;
        }

        public long getLastOrderTime() {
            return lastOrderTime;
        }

        public double getPrice() {
            return price;
        }

        @Override
        public int hashCode() {
            int result;
            long temp;
            temp = Double.doubleToLongBits(getPrice());
            // XOR of the high and low halves folds each 64-bit value into an int, the same result
            // Long.hashCode gives. For example, bits 0x0000000100000005 give 1 ^ 5 = 4.
            result = (int) (temp ^ (temp >>> 32));
            result = 31 * result + (int) (getLastOrderTime() ^ (getLastOrderTime() >>> 32));
            result = 31 * result + (int) (getDeliveryFrom() ^ (getDeliveryFrom() >>> 32));
            result = 31 * result + (int) (getDeliveryTo() ^ (getDeliveryTo() >>> 32));
            return result;
        }

        public void setDeliveryFrom(final long deliveryFrom) {
            this.deliveryFrom = deliveryFrom;
        }

        public void setDeliveryTo(final long deliveryTo) {
            this.deliveryTo = deliveryTo;
        }

        public void setLastOrderTime(final long lastOrderTime) {
            this.lastOrderTime = lastOrderTime;
        }

        public void setPrice(final double price) {
            this.price = price;
        }

        @Override
        public String toString() {
            return "Timeframe{" +
                "price=" + price +
                ", lastOrderTime=" + lastOrderTime +
                ", deliveryFrom=" + deliveryFrom +
                ", deliveryTo=" + deliveryTo +
                '}';
        }
    }
}
