/*
 * Reports the outcome of a cancel request as a single status string, with constants naming the
 * codes it may hold.
 */
package com.torlera.core.models.services;

import java.util.Objects;

public class CancelOrderResponse extends IntershopServiceResponse {

    /**
     * Compare statusCode against these with equals, since the field is a plain string and the
     * setter stores any value unchecked.
     */
    public static final String OK = "OK";
    public static final String ERROR_AUTHENTICATION = "ERROR_AUTHENTICATION";
    public static final String ERROR_RETRIEVING_ORDER = "ERROR_RETRIEVING_ORDER";
    public static final String ERROR_RETRIEVING_ORDER_BY_BASKET_ID = "ERROR_RETRIEVING_ORDER_BY_BASKETID";
    public static final String ERROR_NOT_CANCELABLE = "ERROR_NOT_CANCELABLE";
    public static final String NOT_SUPPORTED = "NOT_SUPPORTED";


    private String statusCode;

    public CancelOrderResponse() {
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Equal only for the exact same class, with matching inherited state and the same status code,
     * or both null.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            } else {
                CancelOrderResponse that = (CancelOrderResponse)o;
                return Objects.equals(this.statusCode, that.statusCode);
            }
        } else {
            return false;
        }
    }

    /**
     * Combines the inherited hash with the status hash, using the same fields as equals, so equal
     * objects hash alike.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.statusCode != null ? this.statusCode.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "CancelOrderResponse{statusCode='" + this.statusCode + '\'' + '}';
    }
}
