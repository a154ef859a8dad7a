/*
 * Reports the outcome of creating an order template from a quote as a single status string, with
 * constants naming the codes it may hold. Equality and hashing add the inherited response state.
 */
package com.torlera.core.models.services;

public class CreateOrderTemplateFromQuoteResponse extends IntershopServiceResponse {

    /**
     * Compare statusCode to these with equals. ERROR_TEMPLATE_EXIST is a separate code from the
     * general ERROR, and the setter enforces neither.
     */
    public static final String OK = "OK";
    public static final String ERROR_AUTHENTICATION = "ERROR_AUTHENTICATION";
    public static final String ERROR_TEMPLATE_EXIST = "ERROR_TEMPLATE_EXIST";
    public static final String ERROR = "ERROR";
    public static final String NOT_SUPPORTED = "NOT_SUPPORTED";


    private String statusCode;

    public CreateOrderTemplateFromQuoteResponse() {
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Equal only for the same runtime class, with matching inherited state and status code, null
     * matching only null.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            } else {
                CreateOrderTemplateFromQuoteResponse that = (CreateOrderTemplateFromQuoteResponse)o;
                return this.statusCode != null ? this.statusCode.equals(that.statusCode) : that.statusCode == null;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.statusCode != null ? this.statusCode.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "CreateOrderTemplateFromQuoteResponse{statusCode='" + this.statusCode + '\'' + '}';
    }
}
