/*
 * Holds the status string returned after deleting a subscription, together with the status strings
 * declared for that outcome.
 */
package com.torlera.core.models.services;

public class DeleteSubscriptionResponse extends IntershopServiceResponse {

    /**
     * These constants sit beside statusCode, but setStatusCode stores any string without checking
     * it against them, so callers comparing codes should use the constants.
     */
    public static final String OK = "OK";

    public static final String FEATURE_INACTIVE = "FEATURE_INACTIVE";
    public static final String ERROR_AUTHENTICATION = "ERROR_AUTHENTICATION";
    public static final String ERROR_SUBSCRIPTION_ACCESS = "ERROR_SUBSCRIPTION_ACCESS";
    public static final String ERROR_SUBSCRIPTION_NOT_FOUND = "ERROR_SUBSCRIPTION_NOT_FOUND";

    private String statusCode;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Inherited state must match before statusCode is compared, so equal codes alone do not
        // make two responses equal.
        if (!super.equals(o)) return false;

        DeleteSubscriptionResponse that = (DeleteSubscriptionResponse) o;

        return statusCode != null ? statusCode.equals(that.statusCode) : that.statusCode == null;
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public int hashCode() {
        // Seeds from the superclass hash to stay consistent with equals; with a null statusCode
        // the result is 31 times the inherited hash.
        int result = super.hashCode();
        result = 31 * result + (statusCode != null ? statusCode.hashCode() : 0);
        return result;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "DeleteSubscriptionResponse{" +
            "statusCode='" + statusCode + '\'' +
            '}';
    }
}
