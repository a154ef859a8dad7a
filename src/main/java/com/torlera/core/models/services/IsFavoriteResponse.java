/*
 * Response holding a favorite flag and a statusCode string, plus constants for the status values
 * OK, ERROR_AUTHENTICATION and ERROR_NO_PRODUCT. equals and hashCode start from the superclass
 * result and add both fields.
 */
package com.torlera.core.models.services;

@SuppressWarnings("JavaDoc")
public class IsFavoriteResponse extends IntershopServiceResponse {
    /**
     * statusCode is a plain String, so compare it with these constants using equals rather than
     * ==.
     */
    public static final String ERROR_AUTHENTICATION = "ERROR_AUTHENTICATION";
    public static final String ERROR_NO_PRODUCT = "ERROR_NO_PRODUCT";
    public static final String OK = "OK";

    private boolean favorite;
    private String statusCode;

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

        IsFavoriteResponse that = (IsFavoriteResponse) o;

        // The primitive flag is compared directly, and the null-safe statusCode check follows.
        if (favorite != that.favorite) {
            return false;
        }
        return statusCode != null ? statusCode.equals(that.statusCode) : that.statusCode == null;
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (statusCode != null ? statusCode.hashCode() : 0);
        // true adds 1 and false adds 0. With superclass hash h and statusCode hash s, a favorite
        // gives 31*(31*h+s)+1.
        result = 31 * result + (favorite ? 1 : 0);
        return result;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        // Inherited state does not appear in the output.
        return "IsFavoriteResponse{" +
                "statusCode='" + statusCode + '\'' +
                ", favorite=" + favorite +
                '}';
    }
}
