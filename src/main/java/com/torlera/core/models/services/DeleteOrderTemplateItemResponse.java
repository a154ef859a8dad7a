/*
 * Carries the outcome of deleting an order template item as one status code string, with OK,
 * ERROR_UNKNOWN and ERROR_TEMPLATE_NOT_FOUND as the values to compare it against. equals and
 * hashCode fold in the parent response, while toString shows only statusCode.
 */
package com.torlera.core.models.services;

public class DeleteOrderTemplateItemResponse extends IntershopServiceResponse {

    public static final String OK = "OK";
    public static final String ERROR_UNKNOWN = "ERROR_UNKNOWN";
    public static final String ERROR_TEMPLATE_NOT_FOUND = "ERROR_TEMPLATE_NOT_FOUND";

    private String statusCode;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            }
            DeleteOrderTemplateItemResponse that = (DeleteOrderTemplateItemResponse) o;
            // A null status matches only null; otherwise String.equals applies, so case matters.
            return this.statusCode != null ? this.statusCode.equals(that.statusCode) : that.statusCode == null;
        } else {
            return false;
        }
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.statusCode != null ? this.statusCode.hashCode() : 0);
        return result;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String toString() {
        return "DeleteOrderTemplateItemResponse{statusCode='" + this.statusCode + '\'' + '}';
    }
}
