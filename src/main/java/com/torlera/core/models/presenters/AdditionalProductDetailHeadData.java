/*
 * Holds three service responses (article price, availability and packaging units) as one value
 * that starts empty and is filled through chained setters. Equality and the hash code are built
 * from all three references, and an unset field matches only an unset field in the other object.
 * Every field can be reassigned. An instance used as a key in a hash-based collection must
 * therefore not be changed afterwards, or lookups will miss it.
 */
package com.torlera.core.models.presenters;

import com.torlera.core.models.services.GetArticlesPriceResponse;
import com.torlera.core.models.services.GetAvailabilityResponse;
import com.torlera.core.models.services.GetPackagingUnitsResponse;

public class AdditionalProductDetailHeadData {
    private GetArticlesPriceResponse getArticlesPriceResponse;
    private GetAvailabilityResponse getAvailabilityResponse;
    private GetPackagingUnitsResponse getPackagingUnitsResponse;

    public AdditionalProductDetailHeadData() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AdditionalProductDetailHeadData that = (AdditionalProductDetailHeadData) o;

        // Each field check follows the same pattern: a null field matches only a null field in the
        // other object, and otherwise the field's own equals decides.
        if (getArticlesPriceResponse != null ? !getArticlesPriceResponse.equals(that.getArticlesPriceResponse) : that.getArticlesPriceResponse != null)
            return false;
        if (getAvailabilityResponse != null ? !getAvailabilityResponse.equals(that.getAvailabilityResponse) : that.getAvailabilityResponse != null)
            return false;
        return getPackagingUnitsResponse != null ? getPackagingUnitsResponse.equals(that.getPackagingUnitsResponse) : that.getPackagingUnitsResponse == null;
    }

    public GetArticlesPriceResponse getGetArticlesPriceResponse() {
        return getArticlesPriceResponse;
    }

    public GetAvailabilityResponse getGetAvailabilityResponse() {
        return getAvailabilityResponse;
    }

    public GetPackagingUnitsResponse getGetPackagingUnitsResponse() {
        return getPackagingUnitsResponse;
    }

    @Override
    public int hashCode() {
        // Folds the three fields in declaration order with multiplier 31, counting null as 0, so
        // an empty holder hashes to 0. The fields folded here must stay the same as those compared
        // in equals, so that equal objects hash alike.
        int result = getArticlesPriceResponse != null ? getArticlesPriceResponse.hashCode() : 0;
        result = 31 * result + (getAvailabilityResponse != null ? getAvailabilityResponse.hashCode() : 0);
        result = 31 * result + (getPackagingUnitsResponse != null ? getPackagingUnitsResponse.hashCode() : 0);
        return result;
    }

    /**
     * Each setter returns this, so a caller can fill the holder in one expression, such as new
     * AdditionalProductDetailHeadData().setGetArticlesPriceResponse(p).setGetAvailabilityResponse(a).
     */
    public AdditionalProductDetailHeadData setGetArticlesPriceResponse(GetArticlesPriceResponse getArticlesPriceResponse) {
        this.getArticlesPriceResponse = getArticlesPriceResponse;
        return this;
    }

    public AdditionalProductDetailHeadData setGetAvailabilityResponse(GetAvailabilityResponse getAvailabilityResponse) {
        this.getAvailabilityResponse = getAvailabilityResponse;
        return this;
    }

    public AdditionalProductDetailHeadData setGetPackagingUnitsResponse(GetPackagingUnitsResponse getPackagingUnitsResponse) {
        this.getPackagingUnitsResponse = getPackagingUnitsResponse;
        return this;
    }

    @Override
    public String toString() {
        return "AdditionalProductDetailHeadData{" +
                "getArticlesPriceResponse=" + getArticlesPriceResponse +
                ", getAvailabilityResponse=" + getAvailabilityResponse +
                ", getPackagingUnitsResponse=" + getPackagingUnitsResponse +
                '}';
    }
}
