/*
 * Holds the status string returned after deleting the shopping cart.
 */
package com.torlera.core.models.services;

public class DeleteShoppingCartResponse extends IntershopServiceResponse {

    private String statusCode;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only statusCode decides equality here, since nothing inherited is compared; getClass
        // must match exactly, so a subclass instance is never equal.
        if (o == null || getClass() != o.getClass()) return false;

        DeleteShoppingCartResponse that = (DeleteShoppingCartResponse) o;

        return statusCode != null ? statusCode.equals(that.statusCode) : that.statusCode == null;
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public int hashCode() {
        // Hashes statusCode alone to match equals; a null code hashes to 0.
        return statusCode != null ? statusCode.hashCode() : 0;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "DeleteShoppingCartResponse{" +
            "statusCode='" + statusCode + '\'' +
            '}';
    }

}
