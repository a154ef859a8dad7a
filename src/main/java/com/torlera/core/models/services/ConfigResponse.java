/*
 * Holds a configuration payload that Gson maps from JSON: a version string plus a list of
 * per-company settings. Each CompanyConfig in turn holds flags, strings, lists, a map and nested
 * value types, all declared here as nested classes. Gson fills fields by their own names, or by
 * the @SerializedName key where one is given, so JSON keys and field names must stay aligned. Keys
 * absent from the payload leave booleans false, the double at 0.0 and references null. Every type
 * overrides equals and hashCode field by field, so whole configurations or any nested part can be
 * compared by value. Most getters hand back the stored list or map itself, and every setter stores
 * the reference it is given.
 */
package com.torlera.core.models.services;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfigResponse {
    /**
     * Ordered list of per-company configs, null when the key is absent. Equality goes through
     * List.equals, which compares element by element in order, so the same companies listed in a
     * different order make two responses unequal.
     */
    List<CompanyConfig> supportedCompanies;
    String version;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // getClass() rather than instanceof means an instance of a subclass never equals a
        // ConfigResponse, which keeps equals symmetric. Every equals in this file uses this same
        // check, so the rule holds for all nested types too.
        if (o == null || getClass() != o.getClass())
            return false;

        ConfigResponse that = (ConfigResponse) o;

        // Objects.equals returns true when both sides are null, so two responses with no version
        // and no company list are equal. The version is checked first, and a mismatch there
        // returns without comparing the company list.
        if (!Objects.equals(version, that.version))
            return false;
        // This comparison descends into each CompanyConfig's own equals, so it can be costly for
        // long lists; any field left out of CompanyConfig.equals is also ignored here.
        return Objects.equals(supportedCompanies, that.supportedCompanies);
    }

    public List<CompanyConfig> getSupportedCompanies() {
        // Returns the stored list itself, not a copy, so changes a caller makes to it also change
        // what equals, hashCode and toString of this response see.
        return supportedCompanies;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, folded with the usual multiply-by-31 scheme, with
        // null contributing 0. For version "1" (hash 49) and no company list the result is 31 * 49
        // + 0 = 1519. A field added to equals must be added here as well, or two equal responses
        // could hash differently.
        int result = version != null ? version.hashCode() : 0;
        result = 31 * result + (supportedCompanies != null ? supportedCompanies.hashCode() : 0);
        return result;
    }

    public void setSupportedCompanies(List<CompanyConfig> supportedCompanies) {
        this.supportedCompanies = supportedCompanies;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Each CompanyConfig is printed through its own toString, so the output contains every
        // field of every company and grows with the size of the payload.
        return "ConfigResponse{" +
                "version='" + version + '\'' +
                ", supportedCompanies=" + supportedCompanies +
                '}';
    }

    /**
     * Holds an activation flag, two long limits and a list of allowed file types; CompanyConfig
     * keeps instances of it in a map under string keys. The two TYPE_ constants are public for
     * callers; nothing in this class reads them.
     */
    public static class AttachmentUpload {
        public static final String TYPE_BASKET = "BASKET";
        public static final String TYPE_COMPLAINT = "COMPLAINT";
        /**
         * Stays false when the JSON omits the key, as do the two limits, which stay 0.
         */
        private boolean activated;
        private long maxFileBytes;
        private long maxTotalBytes;
        /**
         * Compared with List.equals, so the same entries in another order, or with different
         * letter case, count as different. Null when the key is absent.
         */
        private List<String> allowedFileTypes;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AttachmentUpload that = (AttachmentUpload) o;

            if (activated != that.activated) return false;
            if (Float.compare(maxFileBytes, that.maxFileBytes) != 0) return false;
            if (Float.compare(maxTotalBytes, that.maxTotalBytes) != 0) return false;
            return Objects.equals(allowedFileTypes, that.allowedFileTypes);
        }

        public List<String> getAllowedFileTypes() {
            return allowedFileTypes;
        }

        public long getMaxFileBytes() {
            return maxFileBytes;
        }

        public long getMaxTotalBytes() {
            return maxTotalBytes;
        }

        @Override
        public int hashCode() {
            int result = (activated ? 1 : 0);
            result = 31 * result + (maxFileBytes != +0.0f ? Float.floatToIntBits(maxFileBytes) : 0);
            result = 31 * result + (maxTotalBytes != +0.0f ? Float.floatToIntBits(maxTotalBytes) : 0);
            result = 31 * result + (allowedFileTypes != null ? allowedFileTypes.hashCode() : 0);
            return result;
        }

        public boolean isActivated() {
            return activated;
        }

        public void setActivated(boolean activated) {
            this.activated = activated;
        }

        public void setAllowedFileTypes(List<String> allowedFileTypes) {
            this.allowedFileTypes = allowedFileTypes;
        }

        public void setMaxFileBytes(long maxFileBytes) {
            this.maxFileBytes = maxFileBytes;
        }

        public void setMaxTotalBytes(long maxTotalBytes) {
            this.maxTotalBytes = maxTotalBytes;
        }

        @Override
        public String toString() {
            return "AttachmentUpload{" +
                    "activated=" + activated +
                    ", maxFileBytes=" + maxFileBytes +
                    ", maxTotalBytes=" + maxTotalBytes +
                    ", allowedFileTypes=" + allowedFileTypes +
                    '}';
        }
    }

    /**
     * Groups three identifier strings, a visibility flag and a terms URL. All five fields take
     * part in equals, hashCode and toString, so a change in any one of them makes two configs
     * unequal.
     */
    public static class LoyaltyProgramConfig {
        /**
         * Three separate String fields declared on one line; each is still compared and hashed on
         * its own, and each maps to a JSON key of the same name.
         */
        private String domain, clientId, tenantId;
        private boolean visible;
        private String termsAndConditionsUrl;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (o == null || getClass() != o.getClass()) return false;

            LoyaltyProgramConfig that = (LoyaltyProgramConfig) o;

            // The boolean is checked before the strings. The order only changes how soon a
            // mismatch returns, not the result, since every field must match for true.
            if (visible != that.visible) return false;
            if (!Objects.equals(domain, that.domain))
                return false;
            if (!Objects.equals(clientId, that.clientId))
                return false;
            if (!Objects.equals(tenantId, that.tenantId))
                return false;
            return Objects.equals(termsAndConditionsUrl, that.termsAndConditionsUrl);

        }

        public String getClientId() {
            return clientId;
        }

        public String getDomain() {
            return domain;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getTermsAndConditionsUrl() {
            return termsAndConditionsUrl;
        }

        @Override
        public int hashCode() {
            // Combines the fields in declaration order, with visible adding 1 or 0. With only
            // domain "A" set (hash 65) the next step gives 31 * 65 + 0 = 2015, and the chain
            // continues from there. This 1/0 scheme differs from the Boolean.hashCode values used
            // in CompanyConfig, but each class stays consistent with its own equals.
            int result = domain != null ? domain.hashCode() : 0;
            result = 31 * result + (clientId != null ? clientId.hashCode() : 0);
            result = 31 * result + (tenantId != null ? tenantId.hashCode() : 0);
            result = 31 * result + (visible ? 1 : 0);
            result = 31 * result + (termsAndConditionsUrl != null ? termsAndConditionsUrl.hashCode() : 0);
            return result;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setTermsAndConditionsUrl(String termsAndConditionsUrl) {
            this.termsAndConditionsUrl = termsAndConditionsUrl;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        @Override
        public String toString() {
            return "LoyaltyProgramConfig{" +
                    "domain='" + domain + '\'' +
                    ", clientId='" + clientId + '\'' +
                    ", tenantId='" + tenantId + '\'' +
                    ", visible=" + visible +
                    ", termsAndConditionsUrl='" + termsAndConditionsUrl + '\'' +
                    '}';
        }
    }

    /**
     * A currency code with its description; LoyaltyProgramCurrency keeps a list of these per
     * language. Both fields take part in equality and hashing.
     */
    public static class Currency {
      private String currency;
      private String description;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (o == null || getClass() != o.getClass()) return false;

            // The local variable shadows the field name, which is why the next comparison spells
            // out this.currency for this object and currency.currency for the other one. Dropping
            // the this. prefix would compare the other object's field with itself.
            Currency currency = (Currency) o;

            if (!Objects.equals(this.currency, currency.currency))
                return false;
            return Objects.equals(description, currency.description);

        }

        public String getCurrency() {
            return currency;
        }

        public String getDescription() {
            return description;
        }

        @Override
        public int hashCode() {
            // For currency "A" (hash 65) and a null description the result is 31 * 65 + 0 = 2015;
            // swapping the two values gives a different hash, since position in the chain matters.
            int result = currency != null ? currency.hashCode() : 0;
            result = 31 * result + (description != null ? description.hashCode() : 0);
            return result;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        @Override
        public String toString() {
            return "Currency{" +
                    "currency='" + currency + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }

    /**
     * Pairs a language string with its list of Currency entries. Equality first compares the
     * language, then goes into each Currency's own equals in list order.
     */
    public static class LoyaltyProgramCurrency {
        private String language;
        private List<Currency> currencies;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (o == null || getClass() != o.getClass()) return false;

            LoyaltyProgramCurrency that = (LoyaltyProgramCurrency) o;

            if (!Objects.equals(language, that.language))
                return false;
            // A null list equals only another null list; an empty list does not equal null, so an
            // absent key and an empty JSON array give unequal objects.
            return Objects.equals(currencies, that.currencies);

        }

        public List<Currency> getCurrencies() {
            return currencies;
        }

        public String getLanguage() {
            return language;
        }

        @Override
        public int hashCode() {
            int result = language != null ? language.hashCode() : 0;
            result = 31 * result + (currencies != null ? currencies.hashCode() : 0);
            return result;
        }

        public void setCurrencies(List<Currency> currencies) {
            this.currencies = currencies;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        @Override
        public String toString() {
            return "LoyaltyProgramCurrency{" +
                    "language='" + language + '\'' +
                    ", currencies=" + currencies +
                    '}';
        }
    }

    /**
     * One platform string with its app token; Adjust keeps a list of these. Equality needs both
     * strings to match exactly, case included.
     */
    public static class AdjustAppToken {
        private String platform;
        private String appToken;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (o == null || getClass() != o.getClass()) return false;

            AdjustAppToken that = (AdjustAppToken) o;

            if (!Objects.equals(platform, that.platform))
                return false;
            return Objects.equals(appToken, that.appToken);

        }

        public String getAppToken() {
            return appToken;
        }

        public String getPlatform() {
            return platform;
        }

        @Override
        public int hashCode() {
            int result = platform != null ? platform.hashCode() : 0;
            result = 31 * result + (appToken != null ? appToken.hashCode() : 0);
            return result;
        }

        public void setAppToken(String appToken) {
            this.appToken = appToken;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        @Override
        public String toString() {
            return "AdjustAppToken{" +
                    "platform='" + platform + '\'' +
                    ", appToken='" + appToken + '\'' +
                    '}';
        }
    }

    /**
     * Wraps a single list of AdjustAppToken, so its equality, hash and string form are those of
     * the list.
     */
    public static class Adjust {
        private List<AdjustAppToken> appTokens;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (o == null || getClass() != o.getClass()) return false;

            Adjust that = (Adjust) o;

            return Objects.equals(appTokens, that.appTokens);

        }

        public List<AdjustAppToken> getAppTokens() {
            return appTokens;
        }

        @Override
        public int hashCode() {
            // Objects.hashCode returns 0 for a null list, which matches equals, where two null
            // lists are equal.
            return Objects.hashCode(appTokens);
        }

        public void setAppTokens(List<AdjustAppToken> appTokens) {
            this.appTokens = appTokens;
        }

        @Override
        public String toString() {
            return "Adjust{" +
                    "appTokens=" + appTokens +
                    '}';
        }
    }

    /**
     * Holds platform, appId and licenseKey strings; CompanyConfig keeps a list of these. All three
     * must match for two keys to be equal.
     */
    public static class BelritraKey {
        private String platform;
        private String appId;
        private String licenseKey;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (o == null || getClass() != o.getClass()) return false;

            BelritraKey that = (BelritraKey) o;

            if (!Objects.equals(platform, that.platform))
                return false;
            if (!Objects.equals(appId, that.appId))
                return false;
            return Objects.equals(licenseKey, that.licenseKey);

        }

        public String getAppId() {
            return appId;
        }

        public String getLicenseKey() {
            return licenseKey;
        }

        public String getPlatform() {
            return platform;
        }

        @Override
        public int hashCode() {
            // Folds the three strings in declaration order, with a null field adding 0 at its
            // step.
            int result = platform != null ? platform.hashCode() : 0;
            result = 31 * result + (appId != null ? appId.hashCode() : 0);
            result = 31 * result + (licenseKey != null ? licenseKey.hashCode() : 0);
            return result;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setLicenseKey(String licenseKey) {
            this.licenseKey = licenseKey;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        @Override
        public String toString() {
            return "BelritraKey{" +
                    "platform='" + platform + '\'' +
                    ", appId='" + appId + '\'' +
                    ", licenseKey='" + licenseKey + '\'' +
                    '}';
        }
    }

    /**
     * A code and name pair. Both fields sit on one declaration line and map to JSON keys of the
     * same names.
     */
    public static class Region {
        private String code, name;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Region region = (Region) o;

            // The ternary form behaves like Objects.equals: a null code matches only a null code,
            // and a non-null code is compared with String.equals.
            if (code != null ? !code.equals(region.code) : region.code != null) return false;
            return name != null ? name.equals(region.name) : region.name == null;

        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        @Override
        public int hashCode() {
            // With code "A" (hash 65) and a null name the result is 31 * 65 + 0 = 2015.
            int result = code != null ? code.hashCode() : 0;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            return result;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "Region{" +
                    "code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * A language with its ordered list of text strings. The fields are package-private without
     * annotations, which Gson still fills through reflection by their names.
     */
    public static class ContractAdditionalTexts {
        String language;
        List<String> texts;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ContractAdditionalTexts that = (ContractAdditionalTexts) o;

            if (language != null ? !language.equals(that.language) : that.language != null)
                return false;
            // List equality is ordered, so the same texts in another order make two entries
            // unequal.
            return texts != null ? texts.equals(that.texts) : that.texts == null;

        }

        public String getLanguage() {
            return language;
        }

        public List<String> getTexts() {
            return texts;
        }

        @Override
        public int hashCode() {
            int result = language != null ? language.hashCode() : 0;
            result = 31 * result + (texts != null ? texts.hashCode() : 0);
            return result;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setTexts(List<String> texts) {
            this.texts = texts;
        }

        @Override
        public String toString() {
            return "ContractAdditionalTexts{" +
                    "language='" + language + '\'' +
                    ", texts=" + texts +
                    '}';
        }
    }

    /**
     * Three strings per conversion entry: an id, a label and a type. Conversion groups lists of
     * these under three platform keys.
     */
    static class ConversionItem {
        private String googleConversionId;
        private String googleConversionLabel;
        private String type;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ConversionItem that = (ConversionItem) o;

            // Each of the three fields uses the null-safe ternary comparison, so null matches only
            // null.
            if (googleConversionId != null ? !googleConversionId.equals(that.googleConversionId) : that.googleConversionId != null)
                return false;
            if (googleConversionLabel != null ? !googleConversionLabel.equals(that.googleConversionLabel) : that.googleConversionLabel != null)
                return false;
            return type != null ? type.equals(that.type) : that.type == null;

        }

        public String getGoogleConversionId() {
            return googleConversionId;
        }

        public String getGoogleConversionLabel() {
            return googleConversionLabel;
        }

        public String getType() {
            return type;
        }

        @Override
        public int hashCode() {
            int result = googleConversionId != null ? googleConversionId.hashCode() : 0;
            result = 31 * result + (googleConversionLabel != null ? googleConversionLabel.hashCode() : 0);
            result = 31 * result + (type != null ? type.hashCode() : 0);
            return result;
        }

        public void setGoogleConversionId(String googleConversionId) {
            this.googleConversionId = googleConversionId;
        }

        public void setGoogleConversionLabel(String googleConversionLabel) {
            this.googleConversionLabel = googleConversionLabel;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "ConversionItem{" +
                    "googleConversionId='" + googleConversionId + '\'' +
                    ", googleConversionLabel='" + googleConversionLabel + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }

    /**
     * A name string, a link and a flag. Its setters return this, so calls can be chained, as in
     * new ContactPoint().setLink(l).setHideInProductDetail(true); most other nested types here
     * have void setters.
     */
    public static class ContactPoint {
        private String budiconName, link;
        private boolean hideInProductDetail;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ContactPoint that = (ContactPoint) o;

            // The flag is compared before the strings, so configs that differ only in it return
            // false straight away.
            if (hideInProductDetail != that.hideInProductDetail) return false;
            if (budiconName != null ? !budiconName.equals(that.budiconName) : that.budiconName != null)
                return false;
            return link != null ? link.equals(that.link) : that.link == null;

        }

        public String getBudiconName() {
            return budiconName;
        }

        public String getLink() {
            return link;
        }

        @Override
        public int hashCode() {
            // The flag is folded in last, adding 1 or 0 after the two string hashes.
            int result = budiconName != null ? budiconName.hashCode() : 0;
            result = 31 * result + (link != null ? link.hashCode() : 0);
            result = 31 * result + (hideInProductDetail ? 1 : 0);
            return result;
        }

        public boolean isHideInProductDetail() {
            return hideInProductDetail;
        }

        public ContactPoint setBudiconName(String budiconName) {
            this.budiconName = budiconName;
            return this;
        }

        public ContactPoint setHideInProductDetail(boolean hideInProductDetail) {
            this.hideInProductDetail = hideInProductDetail;
            return this;
        }

        public ContactPoint setLink(String link) {
            this.link = link;
            return this;
        }

        @Override
        public String toString() {
            return "ContactPoint{" +
                    "budiconName='" + budiconName + '\'' +
                    ", link='" + link + '\'' +
                    ", hideInProductDetail=" + hideInProductDetail +
                    '}';
        }
    }

    /**
     * Declared without static, so every instance belongs to an enclosing ConfigResponse; code in a
     * static context needs an outer instance, as in outer.new Conversion(), to create one. Holds
     * three lists of ConversionItem under the JSON keys ios, android and wp.
     */
    class Conversion {
        private List<ConversionItem> ios;
        private List<ConversionItem> android;
        private List<ConversionItem> wp;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Conversion that = (Conversion) o;

            // The enclosing instance plays no part in equality; only the three lists are compared,
            // each in order.
            if (ios != null ? !ios.equals(that.ios) : that.ios != null) return false;
            if (android != null ? !android.equals(that.android) : that.android != null)
                return false;
            return wp != null ? wp.equals(that.wp) : that.wp == null;

        }

        public List<ConversionItem> getAndroid() {
            return android;
        }

        public List<ConversionItem> getIos() {
            return ios;
        }

        public List<ConversionItem> getWp() {
            return wp;
        }

        @Override
        public int hashCode() {
            int result = ios != null ? ios.hashCode() : 0;
            result = 31 * result + (android != null ? android.hashCode() : 0);
            result = 31 * result + (wp != null ? wp.hashCode() : 0);
            return result;
        }

        public void setAndroid(List<ConversionItem> android) {
            this.android = android;
        }

        public void setIos(List<ConversionItem> ios) {
            this.ios = ios;
        }

        public void setWp(List<ConversionItem> wp) {
            this.wp = wp;
        }

        @Override
        public String toString() {
            return "Conversion{" +
                    "ios=" + ios +
                    ", android=" + android +
                    ", wp=" + wp +
                    '}';
        }
    }

    /**
     * A key with a start and an end, all held as raw strings. Nothing here parses them, so
     * comparisons are on the text, and the same day written in two formats makes two events
     * unequal.
     */
    public static class MarketingEvent {
        private String key, startDate, endDate;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            MarketingEvent that = (MarketingEvent) o;

            // All three strings must match; a null field matches only null.
            if (key != null ? !key.equals(that.key) : that.key != null) return false;
            if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null)
                return false;
            return endDate != null ? endDate.equals(that.endDate) : that.endDate == null;

        }

        public String getEndDate() {
            return endDate;
        }

        public String getKey() {
            return key;
        }

        public String getStartDate() {
            return startDate;
        }

        @Override
        public int hashCode() {
            int result = key != null ? key.hashCode() : 0;
            result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
            result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
            return result;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        @Override
        public String toString() {
            return "MarketingEvent{" +
                    "key='" + key + '\'' +
                    ", startDate='" + startDate + '\'' +
                    ", endDate='" + endDate + '\'' +
                    '}';
        }
    }

    /**
     * Adds a version string to UrlWithLanguage. CompanyConfig uses lists of it in two places.
     */
    public static class EncoreActionUrl extends UrlWithLanguage {
        private String version;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            // Runs after the getClass check, so both objects already have the same class;
            // super.equals repeats that check, which passes, and then compares the inherited
            // language and url.
            if (!super.equals(o)) return false;

            EncoreActionUrl that = (EncoreActionUrl) o;

            return version != null ? version.equals(that.version) : that.version == null;

        }

        public String getVersion() {
            return version;
        }

        @Override
        public int hashCode() {
            // Starts from the parent's hash so the inherited language and url count, then folds in
            // version. Leaving out the super call would let objects that differ only in url share
            // a hash more often, though equals would still tell them apart.
            int result = super.hashCode();
            result = 31 * result + (version != null ? version.hashCode() : 0);
            return result;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public String toString() {
            return "EncoreActionUrl{" +
                    "version='" + version + '\'' +
                    '}';
        }
    }

    /**
     * Base type for language-tagged URLs. The fields are protected so subclasses can assign them
     * directly, as the OrderSurveyUrl constructor does. CompanyConfig uses plain lists of this
     * type for several link groups.
     */
    public static class UrlWithLanguage {
        protected String language, url;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Because of the getClass check, a UrlWithLanguage never equals an EncoreActionUrl or
            // an OrderSurveyUrl, even when language and url are the same.
            if (o == null || getClass() != o.getClass()) return false;

            UrlWithLanguage that = (UrlWithLanguage) o;

            if (language != null ? !language.equals(that.language) : that.language != null)
                return false;
            return url != null ? url.equals(that.url) : that.url == null;

        }

        public String getLanguage() {
            return language;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int hashCode() {
            // For language "A" (hash 65) and a null url the result is 31 * 65 + 0 = 2015;
            // subclasses start their own hash from this value.
            int result = language != null ? language.hashCode() : 0;
            result = 31 * result + (url != null ? url.hashCode() : 0);
            return result;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "UrlWithLanguage{" +
                    "language='" + language + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Holds only a list of category ID strings; CompanyConfig keeps four separately named
     * instances of it.
     */
    public static class ApplicationConfig {
        private List<String> categoryIDs;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ApplicationConfig that = (ApplicationConfig) o;

            // Equal only when both lists are null or hold the same IDs in the same order.
            return categoryIDs != null ? categoryIDs.equals(that.categoryIDs) : that.categoryIDs == null;

        }

        public List<String> getCategoryIDs() {
            return categoryIDs;
        }

        @Override
        public int hashCode() {
            return categoryIDs != null ? categoryIDs.hashCode() : 0;
        }

        /**
         * Returns this so the call can be chained, unlike most setters in the file.
         */
        public ApplicationConfig setCategoryIDs(List<String> categoryIDs) {
            this.categoryIDs = categoryIDs;
            return this;
        }

        @Override
        public String toString() {
            return "ApplicationConfig{" +
                    "categoryIDs=" + categoryIDs +
                    '}';
        }
    }

    public static class CompanyConfig {
        private String name;
        private String countryISO;
        private String websiteUrl;
        private String webshopUrl;
        private String webshopRegexUrl;
        private String expirationDate;
        /**
         * Four String fields declared on one line; each is its own field with its own JSON key,
         * and each is compared, hashed and printed separately.
         */
        private String appDownloadUrlAndroid, appDownloadUrlIOS, careerUrl, videoUrl;

        private String defaultCurrency;
        private String countryCallingCode;
        private String companyID;
        private String companyFlagId;
        private String countlyUrl;
        private String countlyAppKey;
        private String analyticsID;
        private String facebookID;
        private String facebookClientToken;
        private String piwikUrl;
        private String piwikSiteId;
        private String customerOrderNumberLimit;
        private String stripeAccountId;
        private String appleMerchantId;
        /**
         * Holds an instance of the non-static inner class Conversion; equality and hashing use
         * Conversion's own methods.
         */
        private Conversion conversions;
        /**
         * The JSON key feedbackAndroid fills this field, so the longer Java name never appears in
         * the payload.
         */
        @SerializedName("feedbackAndroid")
        private String feedbackAddressAndroid;
        @SerializedName("feedbackApple")
        private String feedbackAddressiOS;

        /**
         * The JSON key isLive maps here; the getter is isLive() over a field named live.
         */
        @SerializedName("isLive")
        private boolean live;
        /**
         * No annotation, so Gson reads a JSON key literally named isAllowedToOrderChemBanReg. The
         * getter keeps that name, while the setter drops the is prefix.
         */
        private boolean isAllowedToOrderChemBanReg;
        /**
         * From here on, each has-prefixed JSON key fills a field without the prefix. A key missing
         * from the payload leaves its flag false.
         */
        @SerializedName("hasBranches")
        private boolean branches;
        @SerializedName("hasClickCollect")
        private boolean clickCollect;
        @SerializedName("hasSameDayDelivery")
        private boolean sameDay;
        @SerializedName("hasBuyBox")
        private boolean buyBox;
        @SerializedName("hasRecentOrders")
        private boolean recentOrders;
        @SerializedName("hasDalteRio")
        private boolean dalteRio;
        @SerializedName("hasTopseller")
        private boolean topsellers;
        @SerializedName("hasContacts")
        private boolean contacts;
        @SerializedName("hasRequestVisit")
        private boolean requestVisit;
        @SerializedName("hasSubscriptions")
        private boolean subscriptions;
        @SerializedName("hasApplicationWorlds")
        private boolean applicationWorlds;
        @SerializedName("hasServices")
        private boolean services;
        /**
         * No annotation, so the JSON key is disableScanner itself; the neighbouring
         * noBluetoothScanner comes from hasNoBluetoothScanner.
         */
        private boolean disableScanner;
        @SerializedName("hasNoBluetoothScanner")
        private boolean noBluetoothScanner;
        private boolean customerCardAsBarcode;
        @SerializedName("hasCouponCodes")
        private boolean couponCodes;
        @SerializedName("hasReco")
        private boolean reco;
        private boolean showBudicons;
        private boolean showOnlyMyBranches;

        /**
         * Stored as given; nothing here checks it against a set of allowed values.
         */
        private String categorySortDefault;

        /**
         * The three login flags come from enable-prefixed JSON keys and map to fields without the
         * prefix.
         */
        @SerializedName("enableMobileNumberLogin")
        private boolean mobileNumberLogin;
        @SerializedName("enableUsernameLogin")
        private boolean userNameLogin;
        @SerializedName("enableSingleLogin")
        private boolean singleLogin;

        /**
         * These flags have no annotations, so each reads the key equal to its field name,
         * including the two that start with has.
         */
        private boolean disablePositionTexts;
        private boolean hasTaxesOnCartPosition;
        private boolean hideExtraShippingCostHint;
        private boolean ordersWithoutPricesAreNotAllowed;
        private boolean hasWuerth24;
        private boolean showRequestedDeliveryDate;
        /**
         * The JSON key hidePrivacyDialog fills disableGDPR, so code reading isDisableGDPR() gets
         * that key's value.
         */
        @SerializedName("hidePrivacyDialog")
        private boolean disableGDPR;
        private boolean quoteVisible;
        private boolean showGrandTotalNetPrice;
        private boolean showTaxSummary;
        private boolean orderHistoryExtended;
        private boolean invoiceAvailable;
        private boolean showPricesInFendeMex;
        private boolean manuallyAddFendeMexProductDisabled;
        private boolean showOpeningDetail;
        private boolean routeIdVisibleAtCheckout;
        private boolean chatBotActive;
        private boolean showDefaultOrganizationAddress;
        private boolean receiptsPayable;
        private boolean searchForBranchAvailabilityEnabled;
        /**
         * Lists of nested value types; each is null when its key is absent and compares in order.
         */
        private List<SupportedLanguage> supportedLanguages;
        private List<ShippingCountry> shippingCountries;
        private List<ShippingAddressField> shippingAddressFields;
        private List<UrlWithLanguage> disclaimers;
        private List<UrlWithLanguage> gtcLinks;
        private List<UrlWithLanguage> privacyPolicies;
        private List<UrlWithLanguage> registerUrl;
        private List<EncoreActionUrl> encoreArticlesUrls;
        private List<EncoreActionUrl> encoreActionUrls;
        private List<MarketingEvent> marketingEvents;
        private List<String> applications;
        /**
         * Four ApplicationConfig slots, each read from a JSON key of the same name; a missing key
         * leaves its slot null.
         */
        private ApplicationConfig inAppItemDowel;
        private ApplicationConfig inAppItemWiper;
        private ApplicationConfig inAppItemGlue;
        private ApplicationConfig inAppItemTelvanor;
        /**
         * Several payment-type lists, each independent of the others and null when its key is
         * absent. An empty JSON array gives an empty list, which does not equal null.
         */
        private List<String> paymentTypes;
        private List<String> defaultDeliveryPaymentTypes;
        private List<String> clickCollectPaymentTypes;
        private List<String> buyBoxPaymentTypes;
        private List<String> sameDayPaymentTypes;
        private List<String> expressPaymentTypes;
        private List<String> s24PaymentTypes;
        private List<String> deliveryToBranchPaymentTypes;
        private List<String> wuerthPayPaymentTypes;

        private List<String> universalFinders;

        /**
         * Stored as the raw integers from JSON. The getter turns them into strings, while the
         * setter, equals and hashCode work on the integers.
         */
        private List<Integer> orderTypesWithRequiredTelephoneNumber;

        private String serviceHotline;
        private List<ContactPoint> contactPoints;
        private String powerdaysMaxDaysVisibility;
        private String defaultShopLocale;
        private List<OrderSurveyUrl> orderSurveyUrls;
        private List<ContractAdditionalTexts> contractAdditionalTexts;
        /**
         * A double, so any JSON number loads directly; absent, it stays 0.0.
         */
        private double sameDayPrice;
        private List<Region> regions;
        private List<String> deactivatedFeatures;
        private List<LoyaltyProgramCurrency> loyaltyProgramCurrencies;
        private LoyaltyProgramConfig loyaltyProgramConfig;
        private List<BelritraKey> belritraKeys;
        /**
         * Maps a string key to upload limits. Map.equals ignores entry order, unlike the list
         * fields around it.
         */
        private Map<String, AttachmentUpload> attachmentUploads;

        private Adjust adjust;

        /**
         * Compares every field: the flags first, then the double, then each reference with
         * Objects.equals, which treats two nulls as equal. The order changes only how soon a
         * mismatch returns. A new field must be added here, to hashCode and to toString, or it
         * will be ignored by them.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CompanyConfig that = (CompanyConfig) o;

            if (live != that.live) return false;
            if (isAllowedToOrderChemBanReg != that.isAllowedToOrderChemBanReg) return false;
            if (branches != that.branches) return false;
            if (clickCollect != that.clickCollect) return false;
            if (sameDay != that.sameDay) return false;
            if (buyBox != that.buyBox) return false;
            if (recentOrders != that.recentOrders) return false;
            if (dalteRio != that.dalteRio) return false;
            if (topsellers != that.topsellers) return false;
            if (contacts != that.contacts) return false;
            if (requestVisit != that.requestVisit) return false;
            if (subscriptions != that.subscriptions) return false;
            if (applicationWorlds != that.applicationWorlds) return false;
            if (services != that.services) return false;
            if (disableScanner != that.disableScanner) return false;
            if (noBluetoothScanner != that.noBluetoothScanner) return false;
            if (customerCardAsBarcode != that.customerCardAsBarcode) return false;
            if (couponCodes != that.couponCodes) return false;
            if (reco != that.reco) return false;
            if (showBudicons != that.showBudicons) return false;
            if (showOnlyMyBranches != that.showOnlyMyBranches) return false;
            if (mobileNumberLogin != that.mobileNumberLogin) return false;
            if (userNameLogin != that.userNameLogin) return false;
            if (singleLogin != that.singleLogin) return false;
            if (disablePositionTexts != that.disablePositionTexts) return false;
            if (hasTaxesOnCartPosition != that.hasTaxesOnCartPosition) return false;
            if (hideExtraShippingCostHint != that.hideExtraShippingCostHint) return false;
            if (ordersWithoutPricesAreNotAllowed != that.ordersWithoutPricesAreNotAllowed)
                return false;
            if (hasWuerth24 != that.hasWuerth24) return false;
            if (showRequestedDeliveryDate != that.showRequestedDeliveryDate) return false;
            if (disableGDPR != that.disableGDPR) return false;
            if (quoteVisible != that.quoteVisible) return false;
            if (showGrandTotalNetPrice != that.showGrandTotalNetPrice) return false;
            if (showTaxSummary != that.showTaxSummary) return false;
            if (orderHistoryExtended != that.orderHistoryExtended) return false;
            if (invoiceAvailable != that.invoiceAvailable) return false;
            if (showPricesInFendeMex != that.showPricesInFendeMex) return false;
            if (showOpeningDetail != that.showOpeningDetail) return false;
            if (routeIdVisibleAtCheckout != that.routeIdVisibleAtCheckout) return false;
            if (chatBotActive != that.chatBotActive) return false;
            if (showDefaultOrganizationAddress != that.showDefaultOrganizationAddress)
                return false;
            if (receiptsPayable != that.receiptsPayable) return false;
            if (searchForBranchAvailabilityEnabled != that.searchForBranchAvailabilityEnabled)
                return false;
            if (manuallyAddFendeMexProductDisabled != that.manuallyAddFendeMexProductDisabled)
                return false;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
            // Double.hashCode in hashCode, so equal configs keep equal hashes.
            if (Double.compare(that.sameDayPrice, sameDayPrice) != 0) return false;
            if (!Objects.equals(name, that.name)) return false;
            if (!Objects.equals(countryISO, that.countryISO)) return false;
            if (!Objects.equals(websiteUrl, that.websiteUrl)) return false;
            if (!Objects.equals(webshopUrl, that.webshopUrl)) return false;
            if (!Objects.equals(webshopRegexUrl, that.webshopRegexUrl)) return false;
            if (!Objects.equals(expirationDate, that.expirationDate)) return false;
            if (!Objects.equals(appDownloadUrlAndroid, that.appDownloadUrlAndroid)) return false;
            if (!Objects.equals(appDownloadUrlIOS, that.appDownloadUrlIOS)) return false;
            if (!Objects.equals(defaultCurrency, that.defaultCurrency)) return false;
            if (!Objects.equals(countryCallingCode, that.countryCallingCode)) return false;
            if (!Objects.equals(companyID, that.companyID)) return false;
            if (!Objects.equals(companyFlagId, that.companyFlagId)) return false;
            if (!Objects.equals(countlyUrl, that.countlyUrl)) return false;
            if (!Objects.equals(countlyAppKey, that.countlyAppKey)) return false;
            if (!Objects.equals(analyticsID, that.analyticsID)) return false;
            if (!Objects.equals(facebookID, that.facebookID)) return false;
            if (!Objects.equals(facebookClientToken, that.facebookClientToken)) return false;
            if (!Objects.equals(piwikUrl, that.piwikUrl)) return false;
            if (!Objects.equals(piwikSiteId, that.piwikSiteId)) return false;
            if (!Objects.equals(customerOrderNumberLimit, that.customerOrderNumberLimit))
                return false;
            if (!Objects.equals(stripeAccountId, that.stripeAccountId)) return false;
            if (!Objects.equals(appleMerchantId, that.appleMerchantId)) return false;
            // Conversion.equals compares only its three lists, not the enclosing response.
            if (!Objects.equals(conversions, that.conversions)) return false;
            if (!Objects.equals(feedbackAddressAndroid, that.feedbackAddressAndroid))
                return false;
            if (!Objects.equals(feedbackAddressiOS, that.feedbackAddressiOS)) return false;
            if (!Objects.equals(categorySortDefault, that.categorySortDefault)) return false;
            if (!Objects.equals(supportedLanguages, that.supportedLanguages)) return false;
            if (!Objects.equals(shippingCountries, that.shippingCountries)) return false;
            if (!Objects.equals(shippingAddressFields, that.shippingAddressFields)) return false;
            if (!Objects.equals(disclaimers, that.disclaimers)) return false;
            if (!Objects.equals(gtcLinks, that.gtcLinks)) return false;
            if (!Objects.equals(privacyPolicies, that.privacyPolicies)) return false;
            if (!Objects.equals(registerUrl, that.registerUrl)) return false;
            if (!Objects.equals(encoreArticlesUrls, that.encoreArticlesUrls)) return false;
            if (!Objects.equals(encoreActionUrls, that.encoreActionUrls)) return false;
            if (!Objects.equals(marketingEvents, that.marketingEvents)) return false;
            if (!Objects.equals(careerUrl, that.careerUrl)) return false;
            if (!Objects.equals(videoUrl, that.videoUrl)) return false;
            if (!Objects.equals(applications, that.applications)) return false;
            if (!Objects.equals(inAppItemDowel, that.inAppItemDowel)) return false;
            if (!Objects.equals(inAppItemWiper, that.inAppItemWiper)) return false;
            if (!Objects.equals(inAppItemGlue, that.inAppItemGlue)) return false;
            if (!Objects.equals(inAppItemTelvanor, that.inAppItemTelvanor))
                return false;
            if (!Objects.equals(paymentTypes, that.paymentTypes)) return false;
            if (!Objects.equals(defaultDeliveryPaymentTypes, that.defaultDeliveryPaymentTypes))
                return false;
            if (!Objects.equals(clickCollectPaymentTypes, that.clickCollectPaymentTypes))
                return false;
            if (!Objects.equals(buyBoxPaymentTypes, that.buyBoxPaymentTypes)) return false;
            if (!Objects.equals(sameDayPaymentTypes, that.sameDayPaymentTypes)) return false;
            if (!Objects.equals(expressPaymentTypes, that.expressPaymentTypes)) return false;
            if (!Objects.equals(s24PaymentTypes, that.s24PaymentTypes)) return false;
            if (!Objects.equals(deliveryToBranchPaymentTypes, that.deliveryToBranchPaymentTypes))
                return false;
            if (!Objects.equals(wuerthPayPaymentTypes, that.wuerthPayPaymentTypes)) return false;
            if (!Objects.equals(universalFinders, that.universalFinders)) return false;
            if (!Objects.equals(orderTypesWithRequiredTelephoneNumber, that.orderTypesWithRequiredTelephoneNumber))
                return false;
            if (!Objects.equals(serviceHotline, that.serviceHotline)) return false;
            if (!Objects.equals(contactPoints, that.contactPoints)) return false;
            if (!Objects.equals(powerdaysMaxDaysVisibility, that.powerdaysMaxDaysVisibility))
                return false;
            if (!Objects.equals(defaultShopLocale, that.defaultShopLocale)) return false;
            if (!Objects.equals(orderSurveyUrls, that.orderSurveyUrls)) return false;
            if (!Objects.equals(contractAdditionalTexts, that.contractAdditionalTexts))
                return false;
            if (!Objects.equals(regions, that.regions)) return false;
            if (!Objects.equals(deactivatedFeatures, that.deactivatedFeatures)) return false;
            if (!Objects.equals(loyaltyProgramCurrencies, that.loyaltyProgramCurrencies))
                return false;
            if (!Objects.equals(loyaltyProgramConfig, that.loyaltyProgramConfig)) return false;
            if (!Objects.equals(belritraKeys, that.belritraKeys)) return false;
            // Two maps with the same key-value pairs are equal whatever the order in which they
            // were filled.
            if (!Objects.equals(attachmentUploads, that.attachmentUploads))
                return false;
            if (!Objects.equals(adjust, that.adjust)) return false;

            // Reached only after every field matched.
            return true;
        }

        public Adjust getAdjust() {
            return adjust;
        }

        public String getAnalyticsID() {
            return analyticsID;
        }

        public String getAppDownloadUrlAndroid() {
            return appDownloadUrlAndroid;
        }

        public String getAppDownloadUrlIOS() {
            return appDownloadUrlIOS;
        }

        public String getAppleMerchantId() {
            return appleMerchantId;
        }

        public List<String> getApplications() {
            return applications;
        }

        /**
         * Returns the stored map itself; changes a caller makes to it show up in this config and
         * in its equals and hashCode.
         */
        public Map<String, AttachmentUpload> getAttachmentUploads() {
            return attachmentUploads;
        }

        public List<String> getBuyBoxPaymentTypes() {
            return buyBoxPaymentTypes;
        }

        public String getCareerUrl() {
            return careerUrl;
        }

        public String getCategorySortDefault() {
            return categorySortDefault;
        }

        public List<String> getClickCollectPaymentTypes() {
            return clickCollectPaymentTypes;
        }

        public String getCompanyFlagId() {
            return companyFlagId;
        }

        public String getCompanyID() {
            return companyID;
        }

        public List<ContactPoint> getContactPoints() {
            return contactPoints;
        }

        public List<ContractAdditionalTexts> getContractAdditionalTexts() {
            return contractAdditionalTexts;
        }

        public Conversion getConversions() {
            return conversions;
        }

        public String getCountlyAppKey() {
            return countlyAppKey;
        }

        public String getCountlyUrl() {
            return countlyUrl;
        }

        public String getCountryCallingCode() {
            return countryCallingCode;
        }

        public String getCountryISO() {
            return countryISO;
        }

        public String getCustomerOrderNumberLimit() {
            return customerOrderNumberLimit;
        }

        public List<String> getDeactivatedFeatures() {
            return deactivatedFeatures;
        }

        public String getDefaultCurrency() {
            return defaultCurrency;
        }

        public List<String> getDefaultDeliveryPaymentTypes() {
            return defaultDeliveryPaymentTypes;
        }

        public String getDefaultShopLocale() {
            return defaultShopLocale;
        }

        public List<String> getDeliveryToBranchPaymentTypes() {
            return deliveryToBranchPaymentTypes;
        }

        public List<UrlWithLanguage> getDisclaimers() {
            return disclaimers;
        }

        public List<EncoreActionUrl> getEncoreActionUrls() {
            return encoreActionUrls;
        }

        public List<EncoreActionUrl> getEncoreArticlesUrls() {
            return encoreArticlesUrls;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public List<String> getExpressPaymentTypes() {
            return expressPaymentTypes;
        }

        public String getFacebookClientToken() {
            return facebookClientToken;
        }

        public String getFacebookID() {
            return facebookID;
        }

        public String getFeedbackAddressAndroid() {
            return feedbackAddressAndroid;
        }

        public String getFeedbackAddressiOS() {
            return feedbackAddressiOS;
        }

        public List<UrlWithLanguage> getGtcLinks() {
            return gtcLinks;
        }

        public ApplicationConfig getInAppItemDowel() {
            return inAppItemDowel;
        }

        public ApplicationConfig getInAppItemTelvanor() {
            return inAppItemTelvanor;
        }

        public ApplicationConfig getInAppItemGlue() {
            return inAppItemGlue;
        }

        public ApplicationConfig getInAppItemWiper() {
            return inAppItemWiper;
        }

        /**
         * Returns the same field as getInAppItemTelvanor; only the case of "item" in the name
         * differs.
         */
        public ApplicationConfig getInAppitemTelvanor() {
            return inAppItemTelvanor;
        }

        public LoyaltyProgramConfig getLoyaltyProgramConfig() {
            return loyaltyProgramConfig;
        }

        public List<LoyaltyProgramCurrency> getLoyaltyProgramCurrencies() {
            return loyaltyProgramCurrencies;
        }

        public List<MarketingEvent> getMarketingEvents() {
            return marketingEvents;
        }

        public String getName() {
            return name;
        }

        public List<OrderSurveyUrl> getOrderSurveyUrls() {
            return orderSurveyUrls;
        }

        /**
         * Converts the stored integer codes into strings, returning a new list on every call, so
         * changes to the result leave the config untouched. Codes 1 to 7 map to fixed names, and
         * any other code is dropped without error. Order and duplicates are kept: [2, 9, 2, 5]
         * gives ["CAC", "CAC", "BuyBox"].
         */
        public List<String> getOrderTypesWithRequiredTelephoneNumber() {
            // A null list, as when the JSON key is absent, gives null rather than an empty list,
            // so callers must check for null.
            if (orderTypesWithRequiredTelephoneNumber == null) {
                return null;
            }
            List<String> orderTypes = new ArrayList<>();
            for (Integer orderType : orderTypesWithRequiredTelephoneNumber) {
                // Each == unboxes the Integer before comparing it with the int literal, so a null
                // element in the list throws NullPointerException here.
                if (orderType == 1) {
                    orderTypes.add("DEFAULT");
                } else if (orderType == 2) {
                    orderTypes.add("CAC");
                } else if (orderType == 3) {
                    orderTypes.add("SADA");
                } else if (orderType == 4) {
                    orderTypes.add("DEFAULT_APPROVAL");
                } else if (orderType == 5) {
                    // The output strings mix letter styles, with BuyBox against upper-case names,
                    // so callers comparing with them must use these exact spellings.
                    orderTypes.add("BuyBox");
                } else if (orderType == 6) {
                    orderTypes.add("CAC_APPROVAL");
                } else if (orderType == 7) {
                    orderTypes.add("BRANCH_OFFICE");
                }
            }
            // An empty input, or one with no codes from 1 to 7, yields an empty list, not null.
            return orderTypes;
        }

        public List<String> getPaymentTypes() {
            return paymentTypes;
        }

        public String getPiwikSiteId() {
            return piwikSiteId;
        }

        public String getPiwikUrl() {
            return piwikUrl;
        }

        public String getPowerdaysMaxDaysVisibility() {
            return powerdaysMaxDaysVisibility;
        }

        public List<UrlWithLanguage> getPrivacyPolicies() {
            return privacyPolicies;
        }

        public List<Region> getRegions() {
            return regions;
        }

        /**
         * Returns the same field as getRegisterUrls; the JSON key that fills it is registerUrl.
         */
        public List<UrlWithLanguage> getRegisterUrl() {
            return registerUrl;
        }

        /**
         * Same list as getRegisterUrl, so the two can be used in place of each other.
         */
        public List<UrlWithLanguage> getRegisterUrls() {
            return registerUrl;
        }

        public List<String> getS24PaymentTypes() {
            return s24PaymentTypes;
        }

        public List<String> getSameDayPaymentTypes() {
            return sameDayPaymentTypes;
        }

        public double getSameDayPrice() {
            return sameDayPrice;
        }

        public List<BelritraKey> getBelritraKeys() {
            return belritraKeys;
        }

        public String getServiceHotline() {
            return serviceHotline;
        }

        public List<ShippingAddressField> getShippingAddressFields() {
            return shippingAddressFields;
        }

        public List<ShippingCountry> getShippingCountries() {
            return shippingCountries;
        }

        public String getStripeAccountId() {
            return stripeAccountId;
        }

        public List<SupportedLanguage> getSupportedLanguages() {
            return supportedLanguages;
        }

        public List<String> getUniversalFinders() {
            return universalFinders;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getWebshopRegexUrl() {
            return webshopRegexUrl;
        }

        public String getWebshopUrl() {
            return webshopUrl;
        }

        public String getWebsiteUrl() {
            return websiteUrl;
        }

        public List<String> getWuerthPayPaymentTypes() {
            return wuerthPayPaymentTypes;
        }

        /**
         * Reads the same field as isHasTaxesOnCartPosition(); either name can be used.
         */
        public boolean hasTaxesOnCartPosition() {
            return hasTaxesOnCartPosition;
        }

        /**
         * Reads the same field as the is-prefixed getter for this flag; either name can be used.
         */
        public boolean hasWuerth24() {
            return hasWuerth24;
        }

        /**
         * Folds in the same fields equals checks: Objects.hashCode for references, giving 0 for
         * null, and Boolean.hashCode for flags, which adds 1231 for true and 1237 for false. With
         * only name "A" set, the first step gives 65 and the next, null, field gives 31 * 65 + 0 =
         * 2015. The int overflows freely along the chain, and the result stays deterministic.
         */
        @Override
        public int hashCode() {
            int result = Objects.hashCode(name);
            result = 31 * result + Objects.hashCode(countryISO);
            result = 31 * result + Objects.hashCode(websiteUrl);
            result = 31 * result + Objects.hashCode(webshopUrl);
            result = 31 * result + Objects.hashCode(webshopRegexUrl);
            result = 31 * result + Objects.hashCode(expirationDate);
            result = 31 * result + Objects.hashCode(appDownloadUrlAndroid);
            result = 31 * result + Objects.hashCode(appDownloadUrlIOS);
            result = 31 * result + Objects.hashCode(defaultCurrency);
            result = 31 * result + Objects.hashCode(countryCallingCode);
            result = 31 * result + Objects.hashCode(companyID);
            result = 31 * result + Objects.hashCode(companyFlagId);
            result = 31 * result + Objects.hashCode(countlyUrl);
            result = 31 * result + Objects.hashCode(countlyAppKey);
            result = 31 * result + Objects.hashCode(analyticsID);
            result = 31 * result + Objects.hashCode(facebookID);
            result = 31 * result + Objects.hashCode(facebookClientToken);
            result = 31 * result + Objects.hashCode(piwikUrl);
            result = 31 * result + Objects.hashCode(piwikSiteId);
            result = 31 * result + Objects.hashCode(customerOrderNumberLimit);
            result = 31 * result + Objects.hashCode(stripeAccountId);
            result = 31 * result + Objects.hashCode(appleMerchantId);
            result = 31 * result + Objects.hashCode(conversions);
            result = 31 * result + Objects.hashCode(feedbackAddressAndroid);
            result = 31 * result + Objects.hashCode(feedbackAddressiOS);
            result = 31 * result + Boolean.hashCode(live);
            result = 31 * result + Boolean.hashCode(isAllowedToOrderChemBanReg);
            result = 31 * result + Boolean.hashCode(branches);
            result = 31 * result + Boolean.hashCode(clickCollect);
            result = 31 * result + Boolean.hashCode(sameDay);
            result = 31 * result + Boolean.hashCode(buyBox);
            result = 31 * result + Boolean.hashCode(recentOrders);
            result = 31 * result + Boolean.hashCode(dalteRio);
            result = 31 * result + Boolean.hashCode(topsellers);
            result = 31 * result + Boolean.hashCode(contacts);
            result = 31 * result + Boolean.hashCode(requestVisit);
            result = 31 * result + Boolean.hashCode(subscriptions);
            result = 31 * result + Boolean.hashCode(applicationWorlds);
            result = 31 * result + Boolean.hashCode(services);
            result = 31 * result + Boolean.hashCode(disableScanner);
            result = 31 * result + Boolean.hashCode(noBluetoothScanner);
            result = 31 * result + Boolean.hashCode(customerCardAsBarcode);
            result = 31 * result + Boolean.hashCode(couponCodes);
            result = 31 * result + Boolean.hashCode(reco);
            result = 31 * result + Boolean.hashCode(showBudicons);
            result = 31 * result + Boolean.hashCode(showOnlyMyBranches);
            result = 31 * result + Objects.hashCode(categorySortDefault);
            result = 31 * result + Boolean.hashCode(mobileNumberLogin);
            result = 31 * result + Boolean.hashCode(userNameLogin);
            result = 31 * result + Boolean.hashCode(singleLogin);
            result = 31 * result + Boolean.hashCode(disablePositionTexts);
            result = 31 * result + Boolean.hashCode(hasTaxesOnCartPosition);
            result = 31 * result + Boolean.hashCode(hideExtraShippingCostHint);
            result = 31 * result + Boolean.hashCode(ordersWithoutPricesAreNotAllowed);
            result = 31 * result + Boolean.hashCode(hasWuerth24);
            result = 31 * result + Boolean.hashCode(showRequestedDeliveryDate);
            result = 31 * result + Boolean.hashCode(disableGDPR);
            result = 31 * result + Boolean.hashCode(quoteVisible);
            result = 31 * result + Boolean.hashCode(showGrandTotalNetPrice);
            result = 31 * result + Boolean.hashCode(showTaxSummary);
            result = 31 * result + Boolean.hashCode(orderHistoryExtended);
            result = 31 * result + Boolean.hashCode(invoiceAvailable);
            result = 31 * result + Boolean.hashCode(showPricesInFendeMex);
            result = 31 * result + Boolean.hashCode(showOpeningDetail);
            result = 31 * result + Boolean.hashCode(routeIdVisibleAtCheckout);
            result = 31 * result + Boolean.hashCode(chatBotActive);
            result = 31 * result + Boolean.hashCode(showDefaultOrganizationAddress);
            result = 31 * result + Boolean.hashCode(receiptsPayable);
            result = 31 * result + Boolean.hashCode(searchForBranchAvailabilityEnabled);
            result = 31 * result + Boolean.hashCode(manuallyAddFendeMexProductDisabled);
            result = 31 * result + Objects.hashCode(supportedLanguages);
            result = 31 * result + Objects.hashCode(shippingCountries);
            result = 31 * result + Objects.hashCode(shippingAddressFields);
            result = 31 * result + Objects.hashCode(disclaimers);
            result = 31 * result + Objects.hashCode(gtcLinks);
            result = 31 * result + Objects.hashCode(privacyPolicies);
            result = 31 * result + Objects.hashCode(registerUrl);
            result = 31 * result + Objects.hashCode(encoreArticlesUrls);
            result = 31 * result + Objects.hashCode(encoreActionUrls);
            result = 31 * result + Objects.hashCode(marketingEvents);
            result = 31 * result + Objects.hashCode(careerUrl);
            result = 31 * result + Objects.hashCode(videoUrl);
            result = 31 * result + Objects.hashCode(applications);
            result = 31 * result + Objects.hashCode(inAppItemDowel);
            result = 31 * result + Objects.hashCode(inAppItemWiper);
            result = 31 * result + Objects.hashCode(inAppItemGlue);
            result = 31 * result + Objects.hashCode(inAppItemTelvanor);
            result = 31 * result + Objects.hashCode(paymentTypes);
            result = 31 * result + Objects.hashCode(defaultDeliveryPaymentTypes);
            result = 31 * result + Objects.hashCode(clickCollectPaymentTypes);
            result = 31 * result + Objects.hashCode(buyBoxPaymentTypes);
            result = 31 * result + Objects.hashCode(sameDayPaymentTypes);
            result = 31 * result + Objects.hashCode(expressPaymentTypes);
            result = 31 * result + Objects.hashCode(s24PaymentTypes);
            result = 31 * result + Objects.hashCode(deliveryToBranchPaymentTypes);
            result = 31 * result + Objects.hashCode(wuerthPayPaymentTypes);
            result = 31 * result + Objects.hashCode(universalFinders);
            // Hashes the raw integer list, not the strings the getter returns, matching what
            // equals compares.
            result = 31 * result + Objects.hashCode(orderTypesWithRequiredTelephoneNumber);
            result = 31 * result + Objects.hashCode(serviceHotline);
            result = 31 * result + Objects.hashCode(contactPoints);
            result = 31 * result + Objects.hashCode(powerdaysMaxDaysVisibility);
            result = 31 * result + Objects.hashCode(defaultShopLocale);
            result = 31 * result + Objects.hashCode(orderSurveyUrls);
            result = 31 * result + Objects.hashCode(contractAdditionalTexts);
            // Double.hashCode mixes the 64-bit pattern of the price, consistent with
            // Double.compare in equals.
            result = 31 * result + Double.hashCode(sameDayPrice);
            result = 31 * result + Objects.hashCode(regions);
            result = 31 * result + Objects.hashCode(deactivatedFeatures);
            result = 31 * result + Objects.hashCode(loyaltyProgramCurrencies);
            result = 31 * result + Objects.hashCode(loyaltyProgramConfig);
            result = 31 * result + Objects.hashCode(belritraKeys);
            result = 31 * result + Objects.hashCode(attachmentUploads);
            result = 31 * result + Objects.hashCode(adjust);

            return result;
        }

        public boolean isAllowedToOrderChemBanReg() {
            return isAllowedToOrderChemBanReg;
        }

        public boolean isApplicationWorlds() {
            return applicationWorlds;
        }

        public boolean isBranches() {
            return branches;
        }

        public boolean isBuyBox() {
            return buyBox;
        }

        public boolean isChatBotActive() {
            return chatBotActive;
        }

        public boolean isClickCollect() {
            return clickCollect;
        }

        public boolean isContacts() {
            return contacts;
        }

        public boolean isCouponCodes() {
            return couponCodes;
        }

        public boolean isCustomerCardAsBarcode() {
            return customerCardAsBarcode;
        }

        public boolean isDisableGDPR() {
            return disableGDPR;
        }

        public boolean isDisablePositionTexts() {
            return disablePositionTexts;
        }

        public boolean isDisableScanner() {
            return disableScanner;
        }

        public boolean isHasTaxesOnCartPosition() {
            return hasTaxesOnCartPosition;
        }

        public boolean isHasWuerth24() {
            return hasWuerth24;
        }

        public boolean isHideExtraShippingCostHint() {
            return hideExtraShippingCostHint;
        }

        public boolean isInvoiceAvailable() {
            return invoiceAvailable;
        }

        public boolean isLive() {
            return live;
        }

        public boolean isManuallyAddFendeMexProductDisabled() {
            return manuallyAddFendeMexProductDisabled;
        }

        public boolean isMobileNumberLogin() {
            return mobileNumberLogin;
        }

        public boolean isNoBluetoothScanner() {
            return noBluetoothScanner;
        }

        public boolean isOrderHistoryExtended() {
            return orderHistoryExtended;
        }

        public boolean isDalteRio() {
            return dalteRio;
        }

        public boolean isOrdersWithoutPricesAreNotAllowed() {
            return ordersWithoutPricesAreNotAllowed;
        }

        public boolean isQuoteVisible() {
            return quoteVisible;
        }

        public boolean isReceiptsPayable() {
            return receiptsPayable;
        }

        public boolean isRecentOrders() {
            return recentOrders;
        }

        public boolean isReco() {
            return reco;
        }

        public boolean isRequestVisit() {
            return requestVisit;
        }

        public boolean isRouteIdVisibleAtCheckout() {
            return routeIdVisibleAtCheckout;
        }

        public boolean isSameDay() {
            return sameDay;
        }

        public boolean isSearchForBranchAvailabilityEnabled() {
            return searchForBranchAvailabilityEnabled;
        }

        public boolean isServices() {
            return services;
        }

        public boolean isShowBudicons() {
            return showBudicons;
        }

        public boolean isShowDefaultOrganizationAddress() {
            return showDefaultOrganizationAddress;
        }

        public boolean isShowGrandTotalNetPrice() {
            return showGrandTotalNetPrice;
        }

        public boolean isShowOnlyMyBranches() {
            return showOnlyMyBranches;
        }

        public boolean isShowOpeningDetail() {
            return showOpeningDetail;
        }

        public boolean isShowPricesInFendeMex() {
            return showPricesInFendeMex;
        }

        public boolean isShowRequestedDeliveryDate() {
            return showRequestedDeliveryDate;
        }

        public boolean isShowTaxSummary() {
            return showTaxSummary;
        }

        public boolean isSingleLogin() {
            return singleLogin;
        }

        public boolean isSubscriptions() {
            return subscriptions;
        }

        public boolean isTopsellers() {
            return topsellers;
        }

        public boolean isUserNameLogin() {
            return userNameLogin;
        }

        public void setAdjust(Adjust adjust) {
            this.adjust = adjust;
        }

        /**
         * The field keeps the is prefix, so the setter name drops it. Gson fills the field
         * directly from its JSON key and does not call this.
         */
        public void setAllowedToOrderChemBanReg(boolean allowedToOrderChemBanReg) {
            isAllowedToOrderChemBanReg = allowedToOrderChemBanReg;
        }

        public void setAnalyticsID(String analyticsID) {
            this.analyticsID = analyticsID;
        }

        public void setAppDownloadUrlAndroid(String appDownloadUrlAndroid) {
            this.appDownloadUrlAndroid = appDownloadUrlAndroid;
        }

        public void setAppDownloadUrlIOS(String appDownloadUrlIOS) {
            this.appDownloadUrlIOS = appDownloadUrlIOS;
        }

        public void setAppleMerchantId(String appleMerchantId) {
            this.appleMerchantId = appleMerchantId;
        }

        public void setApplicationWorlds(boolean applicationWorlds) {
            this.applicationWorlds = applicationWorlds;
        }

        public void setApplications(List<String> applications) {
            this.applications = applications;
        }

        public void setAttachmentUploads(Map<String, AttachmentUpload> attachmentUploads) {
            this.attachmentUploads = attachmentUploads;
        }

        public void setBranches(boolean branches) {
            this.branches = branches;
        }

        public void setBuyBox(boolean buyBox) {
            this.buyBox = buyBox;
        }

        public void setBuyBoxPaymentTypes(List<String> buyBoxPaymentTypes) {
            this.buyBoxPaymentTypes = buyBoxPaymentTypes;
        }

        public void setCareerUrl(String careerUrl) {
            this.careerUrl = careerUrl;
        }

        /**
         * Returns this so calls can be chained, as a scattered set of other setters here also do;
         * the rest return void, so a chain can't run through every setter.
         */
        public CompanyConfig setCategorySortDefault(String categorySortDefault) {
            this.categorySortDefault = categorySortDefault;
            return this;
        }

        public void setChatBotActive(boolean chatBotActive) {
            this.chatBotActive = chatBotActive;
        }

        public void setClickCollect(boolean clickCollect) {
            this.clickCollect = clickCollect;
        }

        public void setClickCollectPaymentTypes(List<String> clickCollectPaymentTypes) {
            this.clickCollectPaymentTypes = clickCollectPaymentTypes;
        }

        public void setCompanyFlagId(String companyFlagId) {
            this.companyFlagId = companyFlagId;
        }

        public void setCompanyID(String companyID) {
            this.companyID = companyID;
        }

        public CompanyConfig setContactPoints(List<ContactPoint> contactPoints) {
            this.contactPoints = contactPoints;
            return this;
        }

        public void setContacts(boolean contacts) {
            this.contacts = contacts;
        }

        public void setContractAdditionalTexts(List<ContractAdditionalTexts> contractAdditionalTexts) {
            this.contractAdditionalTexts = contractAdditionalTexts;
        }

        public void setConversions(Conversion conversions) {
            this.conversions = conversions;
        }

        public void setCountlyAppKey(String countlyAppKey) {
            this.countlyAppKey = countlyAppKey;
        }

        public void setCountlyUrl(String countlyUrl) {
            this.countlyUrl = countlyUrl;
        }

        public void setCountryCallingCode(String countryCallingCode) {
            this.countryCallingCode = countryCallingCode;
        }

        public void setCountryISO(String countryISO) {
            this.countryISO = countryISO;
        }

        public void setCouponCodes(boolean couponCodes) {
            this.couponCodes = couponCodes;
        }

        public void setCustomerCardAsBarcode(boolean customerCardAsBarcode) {
            this.customerCardAsBarcode = customerCardAsBarcode;
        }

        public CompanyConfig setCustomerOrderNumberLimit(String customerOrderNumberLimit) {
            this.customerOrderNumberLimit = customerOrderNumberLimit;
            return this;
        }

        public void setDeactivatedFeatures(List<String> deactivatedFeatures) {
            this.deactivatedFeatures = deactivatedFeatures;
        }

        public void setDefaultCurrency(String defaultCurrency) {
            this.defaultCurrency = defaultCurrency;
        }

        public void setDefaultDeliveryPaymentTypes(List<String> defaultDeliveryPaymentTypes) {
            this.defaultDeliveryPaymentTypes = defaultDeliveryPaymentTypes;
        }

        public CompanyConfig setDefaultShopLocale(String defaultShopLocale) {
            this.defaultShopLocale = defaultShopLocale;
            return this;
        }

        public void setDeliveryToBranchPaymentTypes(List<String> deliveryToBranchPaymentTypes) {
            this.deliveryToBranchPaymentTypes = deliveryToBranchPaymentTypes;
        }

        public void setDisableGDPR(boolean disableGDPR) {
            this.disableGDPR = disableGDPR;
        }

        public void setDisablePositionTexts(boolean disablePositionTexts) {
            this.disablePositionTexts = disablePositionTexts;
        }

        public void setDisableScanner(boolean disableScanner) {
            this.disableScanner = disableScanner;
        }

        public void setDisclaimers(List<UrlWithLanguage> disclaimers) {
            this.disclaimers = disclaimers;
        }

        public CompanyConfig setEncoreActionUrls(List<EncoreActionUrl> encoreActionUrls) {
            this.encoreActionUrls = encoreActionUrls;
            return this;
        }

        public void setEncoreArticlesUrls(List<EncoreActionUrl> encoreArticlesUrls) {
            this.encoreArticlesUrls = encoreArticlesUrls;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public void setExpressPaymentTypes(List<String> expressPaymentTypes) {
            this.expressPaymentTypes = expressPaymentTypes;
        }

        public void setFacebookClientToken(String facebookClientToken) {
            this.facebookClientToken = facebookClientToken;
        }

        public CompanyConfig setFacebookID(String facebookID) {
            this.facebookID = facebookID;
            return this;
        }

        public void setFeedbackAddressAndroid(String feedbackAddressAndroid) {
            this.feedbackAddressAndroid = feedbackAddressAndroid;
        }

        public void setFeedbackAddressiOS(String feedbackAddressiOS) {
            this.feedbackAddressiOS = feedbackAddressiOS;
        }

        public void setGtcLinks(List<UrlWithLanguage> gtcLinks) {
            this.gtcLinks = gtcLinks;
        }

        public void setHasTaxesOnCartPosition(boolean hasTaxesOnCartPosition) {
            this.hasTaxesOnCartPosition = hasTaxesOnCartPosition;
        }

        public void setHasWuerth24(boolean hasWuerth24) {
            this.hasWuerth24 = hasWuerth24;
        }

        public void setHideExtraShippingCostHint(boolean hideExtraShippingCostHint) {
            this.hideExtraShippingCostHint = hideExtraShippingCostHint;
        }

        public CompanyConfig setInAppItemDowel(ApplicationConfig inAppItemDowel) {
            this.inAppItemDowel = inAppItemDowel;
            return this;
        }

        public CompanyConfig setInAppItemTelvanor(ApplicationConfig inAppItemTelvanor) {
            this.inAppItemTelvanor = inAppItemTelvanor;
            return this;
        }

        public CompanyConfig setInAppItemGlue(ApplicationConfig inAppItemGlue) {
            this.inAppItemGlue = inAppItemGlue;
            return this;
        }

        public CompanyConfig setInAppItemWiper(ApplicationConfig inAppItemWiper) {
            this.inAppItemWiper = inAppItemWiper;
            return this;
        }

        /**
         * Writes the same field as setInAppItemTelvanor and likewise returns this.
         */
        public CompanyConfig setInAppitemTelvanor(ApplicationConfig inAppItemTelvanor) {
            this.inAppItemTelvanor = inAppItemTelvanor;
            return this;
        }

        public void setInvoiceAvailable(boolean invoiceAvailable) {
            this.invoiceAvailable = invoiceAvailable;
        }

        public void setLive(boolean live) {
            this.live = live;
        }

        public void setLoyaltyProgramConfig(LoyaltyProgramConfig loyaltyProgramConfig) {
            this.loyaltyProgramConfig = loyaltyProgramConfig;
        }

        public void setLoyaltyProgramCurrencies(List<LoyaltyProgramCurrency> loyaltyProgramCurrencies) {
            this.loyaltyProgramCurrencies = loyaltyProgramCurrencies;
        }

        public void setManuallyAddFendeMexProductDisabled(boolean manuallyAddFendeMexProductDisabled) {
            this.manuallyAddFendeMexProductDisabled = manuallyAddFendeMexProductDisabled;
        }

        public void setMarketingEvents(List<MarketingEvent> marketingEvents) {
            this.marketingEvents = marketingEvents;
        }

        public void setMobileNumberLogin(boolean mobileNumberLogin) {
            this.mobileNumberLogin = mobileNumberLogin;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNoBluetoothScanner(boolean noBluetoothScanner) {
            this.noBluetoothScanner = noBluetoothScanner;
        }

        public void setOrderHistoryExtended(boolean orderHistoryExtended) {
            this.orderHistoryExtended = orderHistoryExtended;
        }

        public CompanyConfig setOrderSurveyUrls(List<OrderSurveyUrl> orderSurveyUrls) {
            this.orderSurveyUrls = orderSurveyUrls;
            return this;
        }

        public void setDalteRio(boolean dalteRio) {
            this.dalteRio = dalteRio;
        }

        /**
         * Takes integers, the form that is stored and compared. The getter returns strings, so a
         * value read from it can't be passed straight back here.
         */
        public void setOrderTypesWithRequiredTelephoneNumber(List<Integer> orderTypesWithRequiredTelephoneNumber) {
            this.orderTypesWithRequiredTelephoneNumber = orderTypesWithRequiredTelephoneNumber;
        }

        public void setOrdersWithoutPricesAreNotAllowed(boolean ordersWithoutPricesAreNotAllowed) {
            this.ordersWithoutPricesAreNotAllowed = ordersWithoutPricesAreNotAllowed;
        }

        public void setPaymentTypes(List<String> paymentTypes) {
            this.paymentTypes = paymentTypes;
        }

        public void setPiwikSiteId(String piwikSiteId) {
            this.piwikSiteId = piwikSiteId;
        }

        public void setPiwikUrl(String piwikUrl) {
            this.piwikUrl = piwikUrl;
        }

        public void setPowerdaysMaxDaysVisibility(String powerdaysMaxDaysVisibility) {
            this.powerdaysMaxDaysVisibility = powerdaysMaxDaysVisibility;
        }

        public void setPrivacyPolicies(List<UrlWithLanguage> privacyPolicies) {
            this.privacyPolicies = privacyPolicies;
        }

        public void setQuoteVisible(boolean quoteVisible) {
            this.quoteVisible = quoteVisible;
        }

        public void setReceiptsPayable(boolean receiptsPayable) {
            this.receiptsPayable = receiptsPayable;
        }

        public void setRecentOrders(boolean recentOrders) {
            this.recentOrders = recentOrders;
        }

        public CompanyConfig setReco(boolean reco) {
            this.reco = reco;
            return this;
        }

        public void setRegions(List<Region> regions) {
            this.regions = regions;
        }

        /**
         * Writes the same field as setRegisterUrls; when both are called, the last one wins.
         */
        public void setRegisterUrl(List<UrlWithLanguage> registerUrl) {
            this.registerUrl = registerUrl;
        }

        /**
         * Writes the same field as setRegisterUrl.
         */
        public void setRegisterUrls(List<UrlWithLanguage> registerUrl) {
            this.registerUrl = registerUrl;
        }

        public void setRequestVisit(boolean requestVisit) {
            this.requestVisit = requestVisit;
        }

        public void setRouteIdVisibleAtCheckout(boolean routeIdVisibleAtCheckout) {
            this.routeIdVisibleAtCheckout = routeIdVisibleAtCheckout;
        }

        public void setS24PaymentTypes(List<String> s24PaymentTypes) {
            this.s24PaymentTypes = s24PaymentTypes;
        }

        public void setSameDay(boolean sameDay) {
            this.sameDay = sameDay;
        }

        public void setSameDayPaymentTypes(List<String> sameDayPaymentTypes) {
            this.sameDayPaymentTypes = sameDayPaymentTypes;
        }

        /**
         * Accepts any double, including negative values or NaN, with no range check.
         */
        public void setSameDayPrice(double sameDayPrice) { this.sameDayPrice = sameDayPrice; }

        public void setBelritraKeys(List<BelritraKey> belritraKeys) {
            this.belritraKeys = belritraKeys;
        }

        public void setSearchForBranchAvailabilityEnabled(boolean searchForBranchAvailabilityEnabled) {
            this.searchForBranchAvailabilityEnabled = searchForBranchAvailabilityEnabled;
        }

        public void setServiceHotline(String serviceHotline) {
            this.serviceHotline = serviceHotline;
        }

        public void setServices(boolean services) {
            this.services = services;
        }

        public void setShippingAddressFields(List<ShippingAddressField> shippingAddressFields) {
            this.shippingAddressFields = shippingAddressFields;
        }

        public void setShippingCountries(List<ShippingCountry> shippingCountries) {
            this.shippingCountries = shippingCountries;
        }

        public CompanyConfig setShowBudicons(boolean showBudicons) {
            this.showBudicons = showBudicons;
            return this;
        }

        public void setShowDefaultOrganizationAddress(boolean showDefaultOrganizationAddress) {
            this.showDefaultOrganizationAddress = showDefaultOrganizationAddress;
        }

        public void setShowGrandTotalNetPrice(boolean showGrandTotalNetPrice) {
            this.showGrandTotalNetPrice = showGrandTotalNetPrice;
        }

        public CompanyConfig setShowOnlyMyBranches(boolean showOnlyMyBranches) {
            this.showOnlyMyBranches = showOnlyMyBranches;
            return this;
        }

        public void setShowOpeningDetail(boolean showOpeningDetail) {
            this.showOpeningDetail = showOpeningDetail;
        }

        public void setShowPricesInFendeMex(boolean showPricesInFendeMex) {
            this.showPricesInFendeMex = showPricesInFendeMex;
        }

        public void setShowRequestedDeliveryDate(boolean showRequestedDeliveryDate) {
            this.showRequestedDeliveryDate = showRequestedDeliveryDate;
        }

        public void setShowTaxSummary(boolean showTaxSummary) {
            this.showTaxSummary = showTaxSummary;
        }

        public void setSingleLogin(boolean singleLogin) {
            this.singleLogin = singleLogin;
        }

        public void setStripeAccountId(String stripeAccountId) {
            this.stripeAccountId = stripeAccountId;
        }

        public void setSubscriptions(boolean subscriptions) {
            this.subscriptions = subscriptions;
        }

        public void setSupportedLanguages(List<SupportedLanguage> supportedLanguages) {
            this.supportedLanguages = supportedLanguages;
        }

        /**
         * Writes the same field as setHasTaxesOnCartPosition but returns this for chaining.
         */
        public CompanyConfig setTaxesOnCartPosition(boolean taxesOnCartPosition) {
            this.hasTaxesOnCartPosition = taxesOnCartPosition;
            return this;
        }

        public void setTopsellers(boolean topsellers) {
            this.topsellers = topsellers;
        }

        public void setUniversalFinders(List<String> universalFinders) {
            this.universalFinders = universalFinders;
        }

        public void setUserNameLogin(boolean userNameLogin) {
            this.userNameLogin = userNameLogin;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public CompanyConfig setWebshopRegexUrl(String webshopRegexUrl) {
            this.webshopRegexUrl = webshopRegexUrl;
            return this;
        }

        public void setWebshopUrl(String webshopUrl) {
            this.webshopUrl = webshopUrl;
        }

        public void setWebsiteUrl(String websiteUrl) {
            this.websiteUrl = websiteUrl;
        }

        /**
         * Writes the same field as the has-prefixed setter for this flag, here under the shorter
         * name.
         */
        public void setWuerth24(boolean wuerth24) {
            this.hasWuerth24 = wuerth24;
        }

        public void setWuerthPayPaymentTypes(List<String> wuerthPayPaymentTypes) {
            this.wuerthPayPaymentTypes = wuerthPayPaymentTypes;
        }

        @Override
        public String toString() {
            // Prints every field, nested values through their own toString, so the string can be
            // long for a full config. The order is close to declaration order and differs from
            // that of equals and hashCode.
            return "CompanyConfig{" +
                    "name='" + name + '\'' +
                    ", countryISO='" + countryISO + '\'' +
                    ", websiteUrl='" + websiteUrl + '\'' +
                    ", webshopUrl='" + webshopUrl + '\'' +
                    ", webshopRegexUrl='" + webshopRegexUrl + '\'' +
                    ", expirationDate='" + expirationDate + '\'' +
                    ", appDownloadUrlAndroid='" + appDownloadUrlAndroid + '\'' +
                    ", appDownloadUrlIOS='" + appDownloadUrlIOS + '\'' +
                    ", defaultCurrency='" + defaultCurrency + '\'' +
                    ", countryCallingCode='" + countryCallingCode + '\'' +
                    ", companyID='" + companyID + '\'' +
                    ", companyFlagId='" + companyFlagId + '\'' +
                    ", countlyUrl='" + countlyUrl + '\'' +
                    ", countlyAppKey='" + countlyAppKey + '\'' +
                    ", analyticsID='" + analyticsID + '\'' +
                    ", facebookID='" + facebookID + '\'' +
                    ", facebookClientToken='" + facebookClientToken + '\'' +
                    ", piwikUrl='" + piwikUrl + '\'' +
                    ", piwikSiteId='" + piwikSiteId + '\'' +
                    ", customerOrderNumberLimit='" + customerOrderNumberLimit + '\'' +
                    ", stripeAccountId='" + stripeAccountId + '\'' +
                    ", appleMerchantId='" + appleMerchantId + '\'' +
                    ", conversions=" + conversions +
                    ", feedbackAddressAndroid='" + feedbackAddressAndroid + '\'' +
                    ", feedbackAddressiOS='" + feedbackAddressiOS + '\'' +
                    ", live=" + live +
                    ", isAllowedToOrderChemBanReg=" + isAllowedToOrderChemBanReg +
                    ", branches=" + branches +
                    ", clickCollect=" + clickCollect +
                    ", sameDay=" + sameDay +
                    ", buyBox=" + buyBox +
                    ", recentOrders=" + recentOrders +
                    ", dalteRio=" + dalteRio +
                    ", topsellers=" + topsellers +
                    ", contacts=" + contacts +
                    ", requestVisit=" + requestVisit +
                    ", subscriptions=" + subscriptions +
                    ", applicationWorlds=" + applicationWorlds +
                    ", services=" + services +
                    ", disableScanner=" + disableScanner +
                    ", noBluetoothScanner=" + noBluetoothScanner +
                    ", customerCardAsBarcode=" + customerCardAsBarcode +
                    ", couponCodes=" + couponCodes +
                    ", reco=" + reco +
                    ", showBudicons=" + showBudicons +
                    ", showOnlyMyBranches=" + showOnlyMyBranches +
                    ", categorySortDefault='" + categorySortDefault + '\'' +
                    ", mobileNumberLogin=" + mobileNumberLogin +
                    ", userNameLogin=" + userNameLogin +
                    ", singleLogin=" + singleLogin +
                    ", disablePositionTexts=" + disablePositionTexts +
                    ", hasTaxesOnCartPosition=" + hasTaxesOnCartPosition +
                    ", hideExtraShippingCostHint=" + hideExtraShippingCostHint +
                    ", ordersWithoutPricesAreNotAllowed=" + ordersWithoutPricesAreNotAllowed +
                    ", hasWuerth24=" + hasWuerth24 +
                    ", showRequestedDeliveryDate=" + showRequestedDeliveryDate +
                    ", disableGDPR=" + disableGDPR +
                    ", quoteVisible=" + quoteVisible +
                    ", showGrandTotalNetPrice=" + showGrandTotalNetPrice +
                    ", showTaxSummary=" + showTaxSummary +
                    ", orderHistoryExtended=" + orderHistoryExtended +
                    ", invoiceAvailable=" + invoiceAvailable +
                    ", showPricesInFendeMex=" + showPricesInFendeMex +
                    ", showOpeningDetail=" + showOpeningDetail +
                    ", routeIdVisibleAtCheckout=" + routeIdVisibleAtCheckout +
                    ", chatBotActive=" + chatBotActive +
                    ", showDefaultOrganizationAddress=" + showDefaultOrganizationAddress +
                    ", receiptsPayable=" + receiptsPayable +
                    ", searchForBranchAvailabilityEnabled=" + searchForBranchAvailabilityEnabled +
                    ", manuallyAddFendeMexProductDisabled=" + manuallyAddFendeMexProductDisabled +
                    ", supportedLanguages=" + supportedLanguages +
                    ", shippingCountries=" + shippingCountries +
                    ", shippingAddressFields=" + shippingAddressFields +
                    ", disclaimers=" + disclaimers +
                    ", gtcLinks=" + gtcLinks +
                    ", privacyPolicies=" + privacyPolicies +
                    ", registerUrl=" + registerUrl +
                    ", encoreArticlesUrls=" + encoreArticlesUrls +
                    ", encoreActionUrls=" + encoreActionUrls +
                    ", marketingEvents=" + marketingEvents +
                    ", careerUrl='" + careerUrl + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", applications=" + applications +
                    ", inAppItemDowel=" + inAppItemDowel +
                    ", inAppItemWiper=" + inAppItemWiper +
                    ", inAppItemGlue=" + inAppItemGlue +
                    ", inAppItemTelvanor=" + inAppItemTelvanor +
                    ", paymentTypes=" + paymentTypes +
                    ", defaultDeliveryPaymentTypes=" + defaultDeliveryPaymentTypes +
                    ", clickCollectPaymentTypes=" + clickCollectPaymentTypes +
                    ", buyBoxPaymentTypes=" + buyBoxPaymentTypes +
                    ", sameDayPaymentTypes=" + sameDayPaymentTypes +
                    ", expressPaymentTypes=" + expressPaymentTypes +
                    ", s24PaymentTypes=" + s24PaymentTypes +
                    ", deliveryToBranchPaymentTypes=" + deliveryToBranchPaymentTypes +
                    ", wuerthPayPaymentTypes=" + wuerthPayPaymentTypes +
                    ", universalFinders=" + universalFinders +
                    ", orderTypesWithRequiredTelephoneNumber=" + orderTypesWithRequiredTelephoneNumber +
                    ", serviceHotline='" + serviceHotline + '\'' +
                    ", contactPoints=" + contactPoints +
                    ", powerdaysMaxDaysVisibility='" + powerdaysMaxDaysVisibility + '\'' +
                    ", defaultShopLocale='" + defaultShopLocale + '\'' +
                    ", orderSurveyUrls=" + orderSurveyUrls +
                    ", contractAdditionalTexts=" + contractAdditionalTexts +
                    ", sameDayPrice=" + sameDayPrice +
                    ", regions=" + regions +
                    ", deactivatedFeatures=" + deactivatedFeatures +
                    ", loyaltyProgramCurrencies=" + loyaltyProgramCurrencies +
                    ", loyaltyProgramConfig=" + loyaltyProgramConfig +
                    ", belritraKeys=" + belritraKeys +
                    ", attachmentUploads=" + attachmentUploads +
                    ", adjust=" + adjust +
                    '}';
        }
    }

    /**
     * Adds a display text and a display title to UrlWithLanguage. Equality and hashing include the
     * inherited language and url through super.
     */
    public static class OrderSurveyUrl extends UrlWithLanguage {
        private String displayText;
        private String displayTitle;

        /**
         * Declared explicitly because another constructor exists; without it Java would supply no
         * no-arg constructor, and new OrderSurveyUrl() would not compile.
         */
        public OrderSurveyUrl() {}

        /**
         * Sets the inherited protected fields directly. displayTitle stays null, so an instance
         * built here equals only another one whose title is also null.
         */
        public OrderSurveyUrl(String language, String url, String displayText) {
            this.language = language;
            this.url = url;
            this.displayText = displayText;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            // Compares the inherited language and url before the two display fields.
            if (!super.equals(o)) return false;

            OrderSurveyUrl that = (OrderSurveyUrl) o;

            if (displayText != null ? !displayText.equals(that.displayText) : that.displayText != null)
                return false;
            return displayTitle != null ? displayTitle.equals(that.displayTitle) : that.displayTitle == null;

        }

        public String getDisplayText() {
            return displayText;
        }

        public String getDisplayTitle() {
            return displayTitle;
        }

        @Override
        public int hashCode() {
            // Starts from the parent's hash of language and url, then folds in text and title in
            // that order.
            int result = super.hashCode();
            result = 31 * result + (displayText != null ? displayText.hashCode() : 0);
            result = 31 * result + (displayTitle != null ? displayTitle.hashCode() : 0);
            return result;
        }

        public void setDisplayText(String displayText) {
            this.displayText = displayText;
        }

        public void setDisplayTitle(String displayTitle) {
            this.displayTitle = displayTitle;
        }

        @Override
        public String toString() {
            return "OrderSurveyUrl{" +
                    ", displayText='" + displayText + '\'' +
                    ", displayTitle='" + displayTitle + '\'' +
                    '}';
        }
    }

    /**
     * Describes one address input: an internal name, a label, a type string, a validation regex
     * and a mandatory flag. The three TYPE_ constants give string values that type can be compared
     * against. The field itself is not restricted to them, and String.equals comparisons are
     * case-sensitive.
     */
    public static class ShippingAddressField {
        public static final String TYPE_TEXT = "text";
        public static final String TYPE_NUMBER = "number";
        public static final String TYPE_EMAIL = "email";
        private String internalName, label, type, validationRegex;
        private boolean mandatory;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ShippingAddressField that = (ShippingAddressField) o;

            if (mandatory != that.mandatory) return false;
            if (internalName != null ? !internalName.equals(that.internalName) : that.internalName != null)
                return false;
            if (label != null ? !label.equals(that.label) : that.label != null) return false;
            if (type != null ? !type.equals(that.type) : that.type != null) return false;
            // The regex is kept as text and never compiled here, so an invalid pattern shows up
            // only where a caller compiles it.
            return validationRegex != null ? validationRegex.equals(that.validationRegex) : that.validationRegex == null;

        }

        public String getInternalName() {
            return internalName;
        }

        public String getLabel() {
            return label;
        }

        public String getType() {
            return type;
        }

        public String getValidationRegex() {
            return validationRegex;
        }

        @Override
        public int hashCode() {
            int result = internalName != null ? internalName.hashCode() : 0;
            result = 31 * result + (label != null ? label.hashCode() : 0);
            result = 31 * result + (type != null ? type.hashCode() : 0);
            result = 31 * result + (validationRegex != null ? validationRegex.hashCode() : 0);
            // mandatory is folded in last, adding 1 or 0.
            result = 31 * result + (mandatory ? 1 : 0);
            return result;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public void setInternalName(String internalName) {
            this.internalName = internalName;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValidationRegex(String validationRegex) {
            this.validationRegex = validationRegex;
        }

        @Override
        public String toString() {
            return "ShippingAddressField{" +
                    "internalName='" + internalName + '\'' +
                    ", label='" + label + '\'' +
                    ", type='" + type + '\'' +
                    ", validationRegex='" + validationRegex + '\'' +
                    ", mandatory=" + mandatory +
                    '}';
        }
    }

    /**
     * Wraps one language string; a list of these compares entry by entry on that string, in order.
     */
    public static class SupportedLanguage {
        private String language;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SupportedLanguage that = (SupportedLanguage) o;

            return language != null ? language.equals(that.language) : that.language == null;

        }

        public String getLanguage() {
            return language;
        }

        @Override
        public int hashCode() {
            // The hash is that of the language string, or 0 when it is null.
            return language != null ? language.hashCode() : 0;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        @Override
        public String toString() {
            return "SupportedLanguage{" +
                    "language='" + language + '\'' +
                    '}';
        }
    }

    /**
     * A country code with a zipCodeRegex pattern; like validationRegex, the pattern is stored as
     * text and not compiled here.
     */
    public static class ShippingCountry {
        private String countryISO, zipCodeRegex;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ShippingCountry that = (ShippingCountry) o;

            // Both strings must match exactly; a null field matches only null.
            if (countryISO != null ? !countryISO.equals(that.countryISO) : that.countryISO != null)
                return false;
            return zipCodeRegex != null ? zipCodeRegex.equals(that.zipCodeRegex) : that.zipCodeRegex == null;

        }

        public String getCountryISO() {
            return countryISO;
        }

        public String getZipCodeRegex() {
            return zipCodeRegex;
        }

        @Override
        public int hashCode() {
            // For countryISO "A" (hash 65) and a null pattern the result is 31 * 65 + 0 = 2015.
            int result = countryISO != null ? countryISO.hashCode() : 0;
            result = 31 * result + (zipCodeRegex != null ? zipCodeRegex.hashCode() : 0);
            return result;
        }

        public void setCountryISO(String countryISO) {
            this.countryISO = countryISO;
        }

        public void setZipCodeRegex(String zipCodeRegex) {
            this.zipCodeRegex = zipCodeRegex;
        }

        @Override
        public String toString() {
            return "ShippingCountry{" +
                    "countryISO='" + countryISO + '\'' +
                    ", zipCodeRegex='" + zipCodeRegex + '\'' +
                    '}';
        }
    }
}
