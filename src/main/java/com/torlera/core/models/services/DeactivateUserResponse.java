/*
 * Response to a user deactivation call, reduced to one status code string that callers compare
 * against OK or ERROR_DEACTIVATE_USER. equals and hashCode include the parent's result, while
 * toString prints only the status code.
 */
package com.torlera.core.models.services;

public class DeactivateUserResponse extends IntershopServiceResponse {

    public static final String OK = "OK";
    public static final String ERROR_DEACTIVATE_USER = "ERROR_DEACTIVATE_USER";


    private String statusCode;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            }
            DeactivateUserResponse that = (DeactivateUserResponse) o;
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

    /**
     * Returns this so calls can be chained, e.g. new DeactivateUserResponse().setStatusCode(OK);
     * the other setters in this package return void.
     */
    public DeactivateUserResponse setStatusCode(String statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public String toString() {
        return "DeactivateUserResponse{statusCode='" + this.statusCode + '\'' + '}';
    }
}
