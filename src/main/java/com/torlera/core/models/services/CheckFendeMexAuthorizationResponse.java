/*
 * Carries the result of an authorization check as a status code and an allowed flag. The flag is
 * false until it is set, and equality and hashing build on the inherited response state.
 */
package com.torlera.core.models.services;

public class CheckFendeMexAuthorizationResponse extends IntershopServiceResponse {

    private String statusCode;
    private boolean allowed;

    public CheckFendeMexAuthorizationResponse() {
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public boolean isAllowed() {
        return this.allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * After the exact-class and superclass checks, compares the flag first and then the status
     * code, with null equal only to null.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            } else {
                CheckFendeMexAuthorizationResponse that = (CheckFendeMexAuthorizationResponse)o;
                if (this.allowed != that.allowed) {
                    return false;
                } else {
                    return this.statusCode != null ? this.statusCode.equals(that.statusCode) : that.statusCode == null;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * The flag adds 1 or 0; for example, a null status with allowed true gives 31 * (31 *
     * super.hashCode() + 0) + 1.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.statusCode != null ? this.statusCode.hashCode() : 0);
        result = 31 * result + (this.allowed ? 1 : 0);
        return result;
    }

    public String toString() {
        return "CheckFendeMexAuthorizationResponse{statusCode='" + this.statusCode + '\'' + ", allowed=" + this.allowed + '}';
    }
}
