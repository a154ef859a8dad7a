/*
 * A plain data holder for a public key string and an expiration date string; unlike the other
 * replies it has no parent class. Equality and hashing use only these two fields.
 */
package com.torlera.core.models.services;

public class GetBuyBoxLoginCredentialsResponse {

    private String publicKey;
    /**
     * Kept as a raw string; nothing here parses it or checks it against the clock.
     */
    private String expirationDate;

    public String getPublicKey() {
        return publicKey;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    @Override
    public boolean equals(@androidx.annotation.Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GetBuyBoxLoginCredentialsResponse that = (GetBuyBoxLoginCredentialsResponse) o;
        // A null field matches only null on the other side.
        return (publicKey != null ? publicKey.equals(that.publicKey) : that.publicKey == null) &&
                (expirationDate != null ? expirationDate.equals(that.expirationDate) : that.expirationDate == null);
    }

    @Override
    public int hashCode() {
        // Starting at 0 means the first step adds only publicKey's hash, with null giving 0.
        int result = 0;
        result = 31 * result + (publicKey != null ? publicKey.hashCode() : 0);
        result = 31 * result + (expirationDate != null ? expirationDate.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GetBuyBoxLoginCredentialsResponse{" +
                "publicKey='" + publicKey + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                '}';
    }
}
