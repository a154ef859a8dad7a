/*
 * Pairs a price string with a Status value; both come from the constructor and can be replaced
 * through chaining setters. equals and hashCode use both fields and delegate to Status for its
 * part, so they stay consistent only as far as Status keeps its own equals and hashCode
 * consistent.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.views.Status;

@SuppressWarnings({"WeakerAccess", "unused"})
public class GetPriceAndAvailabilityResult {

    // Kept as ready text; this class does no parsing or formatting of it.
    private String priceString;

    private Status availabilityStatus;

    public GetPriceAndAvailabilityResult(String priceString, Status availabilityStatus) {
        this.priceString = priceString;
        this.availabilityStatus = availabilityStatus;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null as well as unrelated types, and admits subclasses.
        if (!(obj instanceof GetPriceAndAvailabilityResult)) {
            return false;
        }

        GetPriceAndAvailabilityResult that = (GetPriceAndAvailabilityResult) obj;

        if (priceString != null ? !priceString.equals(that.priceString) : that.priceString != null) {
            return false;
        }
        // Delegates to Status.equals, so this comparison is only as strict as that class's
        // definition; two null statuses match.
        return availabilityStatus != null ? availabilityStatus.equals(that.availabilityStatus) : that.availabilityStatus == null;
    }

    public Status getAvailabilityStatus() {
        return availabilityStatus;
    }

    public String getPriceString() {
        return priceString;
    }

    @Override
    public int hashCode() {
        // Example: a null price and a null status hash to 0, so any two results with both fields
        // null share that hash, matching equals.
        int result = priceString != null ? priceString.hashCode() : 0;
        result = 31 * result + (availabilityStatus != null ? availabilityStatus.hashCode() : 0);
        return result;
    }

    public GetPriceAndAvailabilityResult setAvailabilityStatus(Status availabilityStatus) {
        this.availabilityStatus = availabilityStatus;
        return this;
    }

    public GetPriceAndAvailabilityResult setPriceString(String priceString) {
        this.priceString = priceString;
        return this;
    }

    @Override
    public String toString() {
        return "GetPriceAndAvailabilityResult{" +
                "priceString='" + priceString + '\'' +
                ", availabilityStatus=" + availabilityStatus +
                '}';
    }
}
