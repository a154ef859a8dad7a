/*
 * Standalone response type holding a statusCode string, with constants for the values OK and
 * ERROR_AUTHENTICATION. equals, hashCode and toString depend only on statusCode.
 */
package com.torlera.core.models.services;

@SuppressWarnings("JavaDoc")
public class RemoveProfilePictureResponse {
    /**
     * statusCode is a plain String, so test it against these constants with equals.
     */
    public static final String ERROR_AUTHENTICATION = "ERROR_AUTHENTICATION";
    public static final String OK = "OK";

    private String statusCode;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RemoveProfilePictureResponse that = (RemoveProfilePictureResponse) o;

        // Null-safe: two null status codes are equal.
        return statusCode != null ? statusCode.equals(that.statusCode) : that.statusCode == null;
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public int hashCode() {
        // Same value as the String hash of statusCode, or 0 when it is null.
        return statusCode != null ? statusCode.hashCode() : 0;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "RemoveProfilePictureResponse{" +
                "statusCode='" + statusCode + '\'' +
                '}';
    }
}
