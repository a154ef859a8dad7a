/*
 * Request that adds a single int, os, to the inherited IntershopServiceRequest state and includes
 * it in equals, hashCode and toString.
 */
package com.torlera.core.models.services;

public class LoginRequest extends IntershopServiceRequest {
    private int os;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        LoginRequest that = (LoginRequest) o;

        // Reached only after the superclass check above has passed, so both must agree.
        return os == that.os;
    }

    public int getOs() {
        return os;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // os is added as-is. For example, a superclass hash of 10 and os 2 give 31*10+2 = 312.
        result = 31 * result + os;
        return result;
    }

    public void setOs(int os) {
        this.os = os;
    }

    @Override
    public String toString() {
        return "LoginRequest{" +
                "os=" + os +
                '}';
    }
}
