/*
 * Holds the reply to creating a shop order: a status code and message, basket and transaction
 * identifiers, three URL strings and an optional nested secret/currency pair. Callers compare
 * statusCode against the string constants declared here, but nothing ties the field to that set,
 * so any other string is simply kept. The Gson annotation on the nested class shows the data is
 * bound from JSON. equals, hashCode and toString all walk the same nine fields after the inherited
 * state, so equality and hashing stay in step.
 */
package com.torlera.core.models.services;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CreateShopOrderResponse extends IntershopServiceResponse {
    /**
     * Status strings that callers compare against statusCode. OK and ERROR_AUTHENTICATION have the
     * same text as the like-named constants in CreateShoppingCartFromQuoteResponse, so either copy
     * matches.
     */
    public static final String ERROR_ALL_PLIS_VALIDATION = "ERROR_ALL_PLIS_VALIDATION";
    public static final String RUNNING = "RUNNING";
    public static final String SHOP_ORDER_OK = "SHOP_ORDER_OK";
    public static final String OK = "OK";

    /**
     * Each constant's value is spelled exactly like its name, so a status string read from a
     * response can be matched against these directly, with no mapping table.
     */
    public static final String ERROR_NO_ORDER_RIGHTS = "ERROR_NO_ORDER_RIGHTS";
    public static final String ERROR_CONNECTION = "ERROR_CONNECTION";
    public static final String ERROR_OWN_ORDER_NUMBERS_VALIDATION = "ERROR_OWN_ORDER_NUMBERS_VALIDATION";
    public static final String ERROR_BUDGET_VALIDATION = "ERROR_BUDGET_VALIDATION";
    public static final String ERROR_AVAILABILITY_VALIDATION = "ERROR_AVAILABILITY_VALIDATION";
    public static final String ERROR_PRICE_IN_BASKET_VALIDATION = "ERROR_PRICE_IN_BASKET_VALIDATION";
    public static final String ERROR_STOCK_VALIDATION = "ERROR_STOCK_VALIDATION";
    public static final String ERROR_ORDERING_LIMITS_VALIDATION = "ERROR_ORDERING_LIMITS_VALIDATION";
    public static final String ERROR_ERP = "ERROR_ERP";
    public static final String ERROR_REQUEST = "ERROR_REQUEST";
    public static final String ERROR_AUTHENTICATION = "ERROR_AUTHENTICATION";
    public static final String ERROR_ARTICLE = "ERROR_ARTICLE";
    public static final String ERROR_COUPON = "ERROR_COUPON";
    public static final String ERROR_COUPONS_VALIDATION = "ERROR_COUPONS_VALIDATION";
    public static final String ERROR_COST_UNIT_VALIDATION = "ERROR_COST_UNIT_VALIDATION";

    /**
     * Free-form status string that setStatusCode accepts with any value, including null or one
     * outside the constants above. Putting the constant first, as in OK.equals(getStatusCode()),
     * avoids a NullPointerException when the field is unset.
     */
    private String statusCode;
    private String statusMessage;
    private String mail1;
    private String basketUuid;
    private String transactionId;
    private String computopUrl;
    private String cicUrl;
    private String fiservUrl;
    /**
     * Null when absent. equals and hashCode handle that case, and toString prints the text null.
     */
    private StripeResponse stripeResponse;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof makes equality exact on type, so a subclass instance is
        // never equal to a plain CreateShopOrderResponse, and equals stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        // Inherited state must match too. hashCode also starts from super.hashCode, so skipping
        // this call would let two responses that differ only in base fields compare equal while
        // hashing differently.
        if (!super.equals(o)) return false;
        CreateShopOrderResponse that = (CreateShopOrderResponse) o;
        // Objects.equals treats two nulls as equal and a null against a non-null as unequal. The
        // nested object is compared through StripeResponse.equals.
        return Objects.equals(statusCode, that.statusCode) &&
                Objects.equals(statusMessage, that.statusMessage) &&
                Objects.equals(mail1, that.mail1) &&
                Objects.equals(basketUuid, that.basketUuid) &&
                Objects.equals(this.transactionId, that.transactionId ) &&
                Objects.equals(this.computopUrl, that.computopUrl ) &&
                Objects.equals(this.cicUrl, that.cicUrl ) &&
                Objects.equals(this.fiservUrl, that.fiservUrl ) &&
                Objects.equals(this.stripeResponse, that.stripeResponse );
    }

    public String getBasketUuid() {
        return basketUuid;
    }

    public String getCicUrl() {
        return cicUrl;
    }

    public String getComputopUrl() {
        return computopUrl;
    }

    public String getFiservUrl() {
        return fiservUrl;
    }

    public String getMail1() {
        return mail1;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public StripeResponse getStripeResponse() {
        return stripeResponse;
    }

    public String getTransactionId() {
        return transactionId;
    }

    @Override
    public int hashCode() {
        // Seeds with the inherited hash, then folds in the same nine fields that equals checks,
        // each as 31 * result + fieldHash with 0 for null; int overflow simply wraps. With a base
        // hash of 0 and every field null, each step gives 31 * 0 + 0, so the result is 0.
        int result = super.hashCode();
        result = 31 * result + (statusCode != null ? statusCode.hashCode() : 0);
        result = 31 * result + (statusMessage != null ? statusMessage.hashCode() : 0);
        result = 31 * result + (mail1 != null ? mail1.hashCode() : 0);
        result = 31 * result + (basketUuid != null ? basketUuid.hashCode() : 0);
        result = 31 * result + (transactionId != null ? transactionId.hashCode() : 0);
        result = 31 * result + (computopUrl != null ? computopUrl.hashCode() : 0);
        result = 31 * result + (cicUrl != null ? cicUrl.hashCode() : 0);
        result = 31 * result + (fiservUrl != null ? fiservUrl.hashCode() : 0);
        result = 31 * result + (stripeResponse != null ? stripeResponse.hashCode() : 0);
        return result;
    }

    public void setBasketUuid(String aBasketUuid) {
        basketUuid = aBasketUuid;
    }

    public void setCicUrl(String aCicUrl) {
        cicUrl = aCicUrl;
    }

    public void setComputopUrl(String aComputopUrl) {
        computopUrl = aComputopUrl;
    }

    public void setFiservUrl(String aFiservUrl) {
        fiservUrl = aFiservUrl;
    }

    public void setMail1(String aMail1) {
        mail1 = aMail1;
    }

    public void setStatusCode(String aStatusCode) {
        statusCode = aStatusCode;
    }

    public void setStatusMessage(String aStatusMessage) {
        statusMessage = aStatusMessage;
    }

    public void setStripeResponse(StripeResponse aStripeResponse) {
        stripeResponse = aStripeResponse;
    }

    public void setTransactionId(String aTransactionId) {
        transactionId = aTransactionId;
    }

    @Override
    public String toString() {
        // Builds a single-line dump of all fields. Strings are quoted, the nested object is
        // inlined through its own toString, and null values appear as the text null.
        return "CreateShopOrderResponse{" +
                "statusCode='" + statusCode + '\'' +
                ", statusMessage='" + statusMessage + '\'' +
                ", mail1='" + mail1 + '\'' +
                ", basketUuid='" + basketUuid + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", computopUrl='" + computopUrl + '\'' +
                ", cicUrl='" + cicUrl + '\'' +
                ", fiservUrl='" + fiservUrl + '\'' +
                ", stripeResponse=" + stripeResponse +
                '}';
    }

    /**
     * Nested value type holding a client secret and a currency. It extends nothing, so its equals
     * and hashCode start from its own two fields only.
     */
    public static class StripeResponse {
        /**
         * Gson reads and writes this field under the JSON key client_secret instead of its Java
         * name. currency has no annotation, so it is bound under its field name unless the Gson
         * instance sets a naming policy.
         */
        @SerializedName("client_secret")
        private String clientSecret;
        private String currency;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            StripeResponse that = (StripeResponse) o;
            return Objects.equals(clientSecret, that.clientSecret) &&
                    Objects.equals(currency, that.currency);
        }

        public String getClientSecret() {
            return clientSecret;
        }

        public String getCurrency() {
            return currency;
        }

        @Override
        public int hashCode() {
            // Starts from the clientSecret hash rather than a super hash, then adds currency as 31
            // * result + hash. Both fields null gives 0, and a null clientSecret with a currency
            // gives exactly that currency's hash.
            int result = clientSecret != null ? clientSecret.hashCode() : 0;
            result = 31 * result + (currency != null ? currency.hashCode() : 0);
            return result;
        }

        public void setClientSecret(String aClientSecret) {
            clientSecret = aClientSecret;
        }

        public void setCurrency(String aCurrency) {
            currency = aCurrency;
        }

        @Override
        public String toString() {
            return "StripeResponse{" +
                    "clientSecret='" + clientSecret + '\'' +
                    ", currency='" + currency + '\'' +
                    '}';
        }
    }
}
