/*
 * Result of a delivery address deletion as a single status code string, with OK and four ERROR_
 * constants to compare it against. The field accepts any string. Equality and hashing include the
 * parent response's result.
 */
package com.torlera.core.models.services;

import java.util.Objects;

public class DeleteDeliveryAddressResponse extends IntershopServiceResponse {

    public static final String OK = "OK";
    public static final String ERROR_AUTHENTICATION = "ERROR_AUTHENTICATION";
    public static final String ERROR_FORBIDDEN = "ERROR_FORBIDDEN";
    public static final String ERROR_ADDRESS_NOT_FOUND = "ERROR_ADDRESS_NOT_FOUND";
    public static final String ERROR_READONLY_COMPANY_ADDRESS = "ERROR_READONLY_COMPANY_ADDRESS";

    private String statusCode;

    /**
     * Requires the same runtime class and a passing parent check before comparing statusCode with
     * Objects.equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            }
            DeleteDeliveryAddressResponse that = (DeleteDeliveryAddressResponse) o;
            return Objects.equals(this.statusCode, that.statusCode);
        } else {
            return false;
        }
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    /**
     * Folds the parent hash with statusCode's hash, or with 0 when it is null; for example, parent
     * hash 2 with a null status gives 62.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.statusCode != null ? this.statusCode.hashCode() : 0);
        return result;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String toString() {
        return "DeleteDeliveryAddressResponse{statusCode='" + this.statusCode + '\'' + '}';
    }
}
