/*
 * A plain data holder for a reply with a status code and an authorization code, plus named
 * constants for the status values the code can be compared with. Equality and hashing combine the
 * parent's result with both fields.
 */
package com.torlera.core.models.services;

import java.util.Objects;

public class GetAuthorizationCodeResponse extends IntershopServiceResponse {
    /**
     * These constants are not used by this class itself; statusCode is a free string and is never
     * checked against them here.
     */
    public static final String OK = "OK";

    public static final String UNSUPPORTED_RESPONSE_TYPE = "UNSUPPORTED_RESPONSE_TYPE";
    public static final String UNAUTHORIZED_CLIENT = "UNAUTHORIZED_CLIENT";
    public static final String ERROR_NOT_ACTIVE = "ERROR_NOT_ACTIVE";
    public static final String ERROR_AUTHENTICATION = "ERROR_AUTHENTICATION";

    private String statusCode;
    private String authorizationCode;

    public String getStatusCode() {
        return statusCode;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    @Override
    public String toString() {
        return "GetAuthorizationCodeResponse{" +
                "statusCode='" + statusCode + '\'' +
                ", authorizationCode='" + authorizationCode + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The parent's equals is consulted after the class check, so two replies with equal fields
        // but different parent state are unequal.
        if (!super.equals(o)) return false;
        GetAuthorizationCodeResponse that = (GetAuthorizationCodeResponse) o;
        return Objects.equals(statusCode, that.statusCode) &&
                Objects.equals(authorizationCode, that.authorizationCode);
    }

    @Override
    public int hashCode() {
        // Hash starts from the parent's hash; null fields add 0.
        int result = super.hashCode();
        result = 31 * result + (statusCode != null ? statusCode.hashCode() : 0);
        result = 31 * result + (authorizationCode != null ? authorizationCode.hashCode() : 0);
        return result;
    }
}
