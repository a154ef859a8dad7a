/*
 * Gathers the Stripe payment settings for one basket: the basket id, the client secret, account
 * and company details, the publishable key, country and currency codes, a merchant id, and whether
 * Google Pay uses its test environment. Callers build it with chained setters and read it with
 * getters. equals and hashCode cover all nine fields, so two configurations match only when every
 * value matches. No code, key or id is validated; each is stored as given.
 */
package com.torlera.core.models.presenters;

import java.util.Objects;

public class StripeConfiguration {

    /**
     * Public constants for a live and a test publishable key, readable without an instance. The
     * publishableKey field is set separately, through setPublishableKey.
     */
    public static final String PUBLISHABLE_LIVE_KEY = "YOUR_STRIPE_PUBLISHABLE_LIVE_KEY";
    public static final String PUBLISHABLE_TEST_KEY = "YOUR_STRIPE_PUBLISHABLE_TEST_KEY";

    private String basketUuid;
    private String clientSecret;
    private String accountId;
    private String companyName;
    private String publishableKey;
    private String countryCode;
    private String currencyCode;
    private String merchantId;
    /**
     * Defaults to false until setGooglePayTestEnvironment(true) is called. As the only primitive
     * field, it is checked first in equals.
     */
    private boolean googlePayTestEnvironment;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StripeConfiguration that = (StripeConfiguration) o;

        // Objects.equals treats two nulls as equal and a null against a value as unequal, so an
        // unset field matches only another unset field.
        if (googlePayTestEnvironment != that.googlePayTestEnvironment) return false;
        if (!Objects.equals(basketUuid, that.basketUuid)) return false;
        if (!Objects.equals(clientSecret, that.clientSecret)) return false;
        if (!Objects.equals(accountId, that.accountId)) return false;
        if (!Objects.equals(companyName, that.companyName)) return false;
        if (!Objects.equals(publishableKey, that.publishableKey)) return false;
        if (!Objects.equals(countryCode, that.countryCode)) return false;
        if (!Objects.equals(currencyCode, that.currencyCode)) return false;
        return Objects.equals(merchantId, that.merchantId);
    }

    public String getAccountId() {
        return accountId;
    }

    public String getBasketUuid() {
        return basketUuid;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPublishableKey() {
        return publishableKey;
    }

    @Override
    public int hashCode() {
        // Hashes the fields in the same order as equals, using the 31 multiplier, and the boolean
        // adds 1 or 0 last. Example: with all eight strings null and googlePayTestEnvironment
        // true, the strings leave 0, then 31*0+1 = 1.
        int result = basketUuid != null ? basketUuid.hashCode() : 0;
        result = 31 * result + (clientSecret != null ? clientSecret.hashCode() : 0);
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        result = 31 * result + (companyName != null ? companyName.hashCode() : 0);
        result = 31 * result + (publishableKey != null ? publishableKey.hashCode() : 0);
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        result = 31 * result + (currencyCode != null ? currencyCode.hashCode() : 0);
        result = 31 * result + (merchantId != null ? merchantId.hashCode() : 0);
        result = 31 * result + (googlePayTestEnvironment ? 1 : 0);
        return result;
    }

    public boolean isGooglePayTestEnvironment() {
        return googlePayTestEnvironment;
    }

    /**
     * Setters store values as given, including null, and return this so a full configuration can
     * be built in one expression.
     */
    public StripeConfiguration setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public StripeConfiguration setBasketUuid(String basketUuid) {
        this.basketUuid = basketUuid;
        return this;
    }

    public StripeConfiguration setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
        return this;
    }

    public StripeConfiguration setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public StripeConfiguration setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public StripeConfiguration setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public StripeConfiguration setGooglePayTestEnvironment(boolean googlePayTestEnvironment) {
        this.googlePayTestEnvironment = googlePayTestEnvironment;
        return this;
    }

    public StripeConfiguration setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    public StripeConfiguration setPublishableKey(String publishableKey) {
        this.publishableKey = publishableKey;
        return this;
    }

    @Override
    public String toString() {
        // Lists all nine fields in declaration order. A null string prints as null inside the
        // quotes.
        return "StripeConfiguration{" +
            "basketUuid='" + basketUuid + '\'' +
            ", clientSecret='" + clientSecret + '\'' +
            ", accountId='" + accountId + '\'' +
            ", companyName='" + companyName + '\'' +
            ", publishableKey='" + publishableKey + '\'' +
            ", countryCode='" + countryCode + '\'' +
            ", currencyCode='" + currencyCode + '\'' +
            ", merchantId='" + merchantId + '\'' +
            ", googlePayTestEnvironment=" + googlePayTestEnvironment +
            '}';
    }
}
