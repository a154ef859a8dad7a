/*
 * Reply to creating a shopping cart from a quote, holding only a string status code that callers
 * compare against the constants declared here.
 */
package com.torlera.core.models.services;

public class CreateShoppingCartFromQuoteResponse extends IntershopServiceResponse {
    /**
     * Values for statusCode, each spelled the same as its name. OK and ERROR_AUTHENTICATION share
     * text with the like-named constants in CreateShopOrderResponse, so comparing with either
     * class's copy gives the same result.
     */
    public static final String OK = "OK";
    public static final String ERROR_AUTHENTICATION = "ERROR_AUTHENTICATION";
    public static final String ERROR_ADDQUOTE = "ERROR_ADDQUOTE";
    public static final String QUOTES_INACTIVE = "QUOTES_INACTIVE";
    public static final String ERROR_PACKAGE_DEAL_FILTERED = "ERROR_PACKAGE_DEAL_FILTERED";
    public static final String ERROR_TRANSFER_COST_UNITS_FAILED = "ERROR_TRANSFER_COST_UNITS_FAILED";

    private String statusCode;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CreateShoppingCartFromQuoteResponse that = (CreateShoppingCartFromQuoteResponse) o;
        return statusCode != null ? statusCode.equals(that.statusCode) : that.statusCode == null;
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With statusCode null and a base hash of 0, the result is 31 * 0 + 0 = 0.
        result = 31 * result + (statusCode != null ? statusCode.hashCode() : 0);
        return result;
    }

    public void setStatusCode(String aStatusCode) {
        statusCode = aStatusCode;
    }

    @Override
    public String toString() {
        return "CreateShoppingCartFromQuoteResponse{" +
                "statusCode='" + statusCode + '\'' +
                '}';
    }
}
