/*
 * Holds the status string returned after deleting a subscription item, together with the status
 * strings declared for that outcome.
 */
package com.torlera.core.models.services;

public class DeleteSubscriptionItemResponse extends IntershopServiceResponse {

    /**
     * These constants sit beside statusCode, but setStatusCode stores any string without checking
     * it against them.
     */
    public static final String OK = "OK";

    public static final String FEATURE_INACTIVE = "FEATURE_INACTIVE";
    public static final String ERROR_AUTHENTICATION = "ERROR_AUTHENTICATION";
    /**
     * The stored value has no underscore between NOT and FOUND, so comparisons should use this
     * constant rather than a string spelled from its name.
     */
    public static final String ERROR_NOT_FOUND = "ERROR_NOTFOUND";
    public static final String ERROR_SUBSCRIPTION_NOT_VALID = "ERROR_SUBSCRIPTION_NOT_VALID";
    public static final String ERROR_SUBSCRIPTION_NOT_FOUND = "ERROR_SUBSCRIPTION_NOT_FOUND";

    private String statusCode;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Inherited state must match before statusCode is compared.
        if (!super.equals(o)) return false;

        DeleteSubscriptionItemResponse that = (DeleteSubscriptionItemResponse) o;

        return statusCode != null ? statusCode.equals(that.statusCode) : that.statusCode == null;
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Seeds from the superclass hash to stay consistent with equals; a null statusCode adds 0,
        // giving 31 times the inherited hash.
        result = 31 * result + (statusCode != null ? statusCode.hashCode() : 0);
        return result;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "DeleteSubscriptionItemResponse{" +
            "statusCode='" + statusCode + '\'' +
            '}';
    }
}
