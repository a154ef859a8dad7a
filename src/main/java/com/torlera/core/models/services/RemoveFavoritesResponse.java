/*
 * Response holding a single statusCode string. equals, hashCode and toString are based only on
 * that field, so two responses with the same statusCode compare equal.
 */
package com.torlera.core.models.services;

public class RemoveFavoritesResponse extends IntershopServiceResponse {
    private String statusCode;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RemoveFavoritesResponse that = (RemoveFavoritesResponse) o;

        // Null-safe: two null status codes are equal, while null against a value is not.
        return statusCode != null ? statusCode.equals(that.statusCode) : that.statusCode == null;
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public int hashCode() {
        // Returns the String hash of statusCode, or 0 when it is null.
        return statusCode != null ? statusCode.hashCode() : 0;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "RemoveFavoritesResponse{" +
                "statusCode='" + statusCode + '\'' +
                '}';
    }
}
