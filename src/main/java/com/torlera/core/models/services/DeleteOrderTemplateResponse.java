/*
 * Carries the outcome of deleting an order template as one status string, on top of the state held
 * by IntershopServiceResponse.
 */
package com.torlera.core.models.services;

public class DeleteOrderTemplateResponse extends IntershopServiceResponse {

    /**
     * These status strings are declared alongside statusCode, but setStatusCode stores any string
     * without checking it against them.
     */
    public static final String OK = "OK";
    public static final String ERROR_TEMPLATE_NOT_FOUND = "ERROR_TEMPLATE_NOT_FOUND";
    public static final String ERROR_UNKNOWN = "ERROR_UNKNOWN";

    private String statusCode;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Inherited state must match before statusCode is compared, so two responses with equal
        // codes but different superclass state are unequal.
        if (!super.equals(o)) return false;

        DeleteOrderTemplateResponse response = (DeleteOrderTemplateResponse) o;

        return statusCode != null ? statusCode.equals(response.statusCode) : response.statusCode == null;
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public int hashCode() {
        // Seeds from the superclass hash to stay consistent with equals; a null statusCode adds 0,
        // so the result is then 31 times the inherited hash.
        int result = super.hashCode();
        result = 31 * result + (statusCode != null ? statusCode.hashCode() : 0);
        return result;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "DeleteOrderTemplateResponse{" +
            "statusCode='" + statusCode + '\'' +
            '}';
    }
}
