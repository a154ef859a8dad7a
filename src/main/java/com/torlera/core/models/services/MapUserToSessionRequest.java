/*
 * Request that adds one boolean, userToSession, to the IntershopServiceRequest state. equals and
 * hashCode combine the superclass result with this flag.
 */
package com.torlera.core.models.services;

public class MapUserToSessionRequest extends IntershopServiceRequest {
    private boolean userToSession;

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

        MapUserToSessionRequest that = (MapUserToSessionRequest) o;

        // Reached only once the superclass fields have matched.
        return userToSession == that.userToSession;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // true adds 1 and false adds 0. For example, a superclass hash of 5 gives 156 when the
        // flag is set and 155 when it is not.
        result = 31 * result + (userToSession ? 1 : 0);
        return result;
    }

    public boolean isUserToSession() {
        return userToSession;
    }

    public void setUserToSession(boolean userToSession) {
        this.userToSession = userToSession;
    }

    @Override
    public String toString() {
        // Prints only the flag; inherited state is left out.
        return "MapUserToSessionRequest{" +
                "userToSession=" + userToSession +
                '}';
    }
}
