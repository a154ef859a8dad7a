/*
 * Response that holds a statusCode string, plus the constants OK, ERROR_AUTHENTICATION and
 * UPLOAD_TYPE_NOT_ACTIVE for its values. equals and hashCode combine the superclass state with
 * statusCode.
 */
package com.torlera.core.models.services;

import java.util.Objects;

@SuppressWarnings("FieldCanBeLocal")
public class RemoveUploadedFileResponse extends IntershopServiceResponse {

    /**
     * statusCode is a plain String, so compare it against these constants with equals rather than
     * ==.
     */
    public static final String OK = "OK";
    public static final String ERROR_AUTHENTICATION = "ERROR_AUTHENTICATION";
    public static final String UPLOAD_TYPE_NOT_ACTIVE = "UPLOAD_TYPE_NOT_ACTIVE";

    private String statusCode;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The superclass state must agree before statusCode is compared.
        if (!super.equals(o)) return false;
        RemoveUploadedFileResponse that = (RemoveUploadedFileResponse) o;
        return Objects.equals(statusCode, that.statusCode);
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null status adds 0, so with superclass hash h the result is then 31*h.
        result = 31 * result + (statusCode != null ? statusCode.hashCode() : 0);
        return result;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "RemoveUploadedFileResponse{" +
                "statusCode='" + statusCode + '\'' +
                '}';
    }
}
