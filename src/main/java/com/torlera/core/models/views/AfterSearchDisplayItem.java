/*
 * Models the rows of a post-search list as one base type that holds a numeric view type and a
 * string identifier. Nested Header, Result and Footer subtypes add their own display data. Their
 * constructors set the view type, and the Header and Footer constructors also set an identifier
 * equal to that type as text, so a caller picks a row kind by choosing a subtype. Every setter
 * returns the receiver for chaining. Equality and hashing are by value, but each subtype decides
 * whether the base fields take part: Result includes them, while Header and Footer compare only
 * their own fields.
 */
package com.torlera.core.models.views;

import com.torlera.core.models.services.helpers.QuantityUnit;

import java.util.Objects;

public class AfterSearchDisplayItem {

    /**
     * Row kinds stored in viewType. The Header and Footer constructors also turn these into
     * identifier text, so header rows get "0" and footer rows get "2".
     */
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_RESULT = 1;
    public static final int VIEW_TYPE_FOOTER = 2;

    /**
     * Stays 0, the header value, until a constructor or setViewType assigns it.
     */
    private int viewType;
    /**
     * Starts as null. Header and Footer set it in their constructors, but Result rows get one only
     * through setViewIdentifier.
     */
    private String viewIdentifier;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AfterSearchDisplayItem)) return false;

        AfterSearchDisplayItem item = (AfterSearchDisplayItem) o;

        // Compares only viewType and viewIdentifier, and a null identifier matches only another
        // null identifier.
        if (viewType != item.viewType) return false;
        return viewIdentifier != null ? viewIdentifier.equals(item.viewIdentifier) : item.viewIdentifier == null;
    }

    public String getViewIdentifier() {
        return viewIdentifier;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public int hashCode() {
        // Starts from viewType and folds in the identifier hash with multiplier 31, counting null
        // as 0. For example, viewType 2 with identifier "2" gives 31*2+50 = 112.
        int result = viewType;
        result = 31 * result + (viewIdentifier != null ? viewIdentifier.hashCode() : 0);
        return result;
    }

    /**
     * Returns the base type, so in a chain any subtype setters must come before this call.
     */
    public AfterSearchDisplayItem setViewIdentifier(String viewIdentifier) {
        this.viewIdentifier = viewIdentifier;
        return this;
    }

    public AfterSearchDisplayItem setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    @Override
    public String toString() {
        return "AfterSearchDisplayItem{" +
                "viewType=" + viewType +
                ", viewIdentifier='" + viewIdentifier + '\'' +
                '}';
    }

    /**
     * Footer row with text, an icon string and a loading flag. The no-arg constructor fixes its
     * type and identifier, and every other constructor chains to it.
     */
    public static class Footer extends AfterSearchDisplayItem {

        private String icon;
        private String text;
        private boolean loading;

        public Footer() {
            // The identifier is the type number as text, "2", so all footers share the same
            // identifier.
            setViewType(VIEW_TYPE_FOOTER);
            setViewIdentifier(String.valueOf(VIEW_TYPE_FOOTER));
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Requires a Footer and compares only icon, text and loading. The constructor-fixed
            // viewType and viewIdentifier do not take part.
            if (!(o instanceof Footer)) return false;

            Footer footer = (Footer) o;

            if (loading != footer.loading) return false;
            if (icon != null ? !icon.equals(footer.icon) : footer.icon != null) return false;
            return text != null ? text.equals(footer.text) : footer.text == null;
        }

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        @Override
        public int hashCode() {
            // Folds icon, text and loading with multiplier 31, counting null strings as 0 and true
            // as 1. With both strings null and loading true, the fold gives 0, then 0, then 31*0+1
            // = 1.
            int result = icon != null ? icon.hashCode() : 0;
            result = 31 * result + (text != null ? text.hashCode() : 0);
            result = 31 * result + (loading ? 1 : 0);
            return result;
        }

        public boolean isLoading() {
            return loading;
        }

        public Footer setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public Footer setLoading(boolean loading) {
            this.loading = loading;
            return this;
        }

        public Footer setText(String text) {
            this.text = text;
            return this;
        }

        @Override
        public String toString() {
            return "Footer{" +
                    "icon='" + icon + '\'' +
                    ", text='" + text + '\'' +
                    ", loading=" + loading +
                    '}';
        }

        public Footer(String text, String icon) {
            // Runs the no-arg constructor first so the footer type and identifier are set. Loading
            // keeps its default value of false.
            this();
            this.text = text;
            this.icon = icon;
        }

        public Footer(String text, boolean loading) {
            // Chains the same way as the constructor above, but here icon stays null.
            this();
            this.text = text;
            this.loading = loading;
        }
    }

    /**
     * Header row holding the found-results text, which is the only input to its equals and
     * hashCode.
     */
    public static class Header extends AfterSearchDisplayItem {

        private String foundResultsText;

        public Header(String foundResultsText) {
            this.foundResultsText = foundResultsText;
            // Sets the type to 0 and the identifier to "0" after the text has been stored.
            setViewType(VIEW_TYPE_HEADER);
            setViewIdentifier(String.valueOf(VIEW_TYPE_HEADER));
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Header)) return false;

            Header header = (Header) o;

            return foundResultsText != null ? foundResultsText.equals(header.foundResultsText) : header.foundResultsText == null;
        }

        public String getFoundResultsText() {
            return foundResultsText;
        }

        @Override
        public int hashCode() {
            // Agrees with equals by hashing only foundResultsText, and gives 0 when the text is
            // null.
            return foundResultsText != null ? foundResultsText.hashCode() : 0;
        }

        public Header setFoundResultsText(String foundResultsText) {
            this.foundResultsText = foundResultsText;
            return this;
        }

        @Override
        public String toString() {
            return "Header{" +
                    "foundResultsText='" + foundResultsText + '\'' +
                    '}';
        }
    }

    /**
     * One hit row. It carries display strings, loading and disabled flags, two int amounts, a
     * quantity unit and an availability status.
     */
    public static class Result extends AfterSearchDisplayItem {

        private String title;
        private String subtitle;
        private String imageUrl;
        private String amountText;
        private String variationsText;
        private String productNumber;
        private String categoryId;
        private String categoryType;
        private String catalogId;
        private String addToCartIcon;
        private String price;
        private boolean isProductResult;
        private boolean priceLoading;
        private boolean availabilityLoading;
        private boolean addToCartDisabled;
        private int amount;
        private int pu;
        private QuantityUnit quantityUnit;
        private Status availabilityStatus;

        public Result() {
            // Sets only the type, so the identifier stays null until the caller sets one. Through
            // super.equals and super.hashCode, that identifier still affects equality and the
            // hash.
            setViewType(VIEW_TYPE_RESULT);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Requires an exact class match, unlike the instanceof checks in the base class,
            // Header and Footer.
            if (o == null || getClass() != o.getClass()) return false;
            // Lets the base class compare viewType and viewIdentifier before the Result fields are
            // checked.
            if (!super.equals(o)) return false;

            Result result = (Result) o;

            // Checks the primitive fields first, then each reference field through Objects.equals,
            // which treats two nulls as equal.
            if (isProductResult != result.isProductResult) return false;
            if (priceLoading != result.priceLoading) return false;
            if (availabilityLoading != result.availabilityLoading) return false;
            if (addToCartDisabled != result.addToCartDisabled) return false;
            if (amount != result.amount) return false;
            if (pu != result.pu) return false;
            if (!Objects.equals(title, result.title)) return false;
            if (!Objects.equals(subtitle, result.subtitle)) return false;
            if (!Objects.equals(imageUrl, result.imageUrl)) return false;
            if (!Objects.equals(amountText, result.amountText)) return false;
            if (!Objects.equals(variationsText, result.variationsText))
                return false;
            if (!Objects.equals(productNumber, result.productNumber))
                return false;
            if (!Objects.equals(categoryId, result.categoryId)) return false;
            if (!Objects.equals(categoryType, result.categoryType)) return false;
            if (!Objects.equals(catalogId, result.catalogId)) return false;
            if (!Objects.equals(addToCartIcon, result.addToCartIcon))
                return false;
            if (!Objects.equals(price, result.price)) return false;
            if (!Objects.equals(quantityUnit, result.quantityUnit))
                return false;
            return Objects.equals(availabilityStatus, result.availabilityStatus);

        }

        public String getAddToCartIcon() {
            return addToCartIcon;
        }

        public int getAmount() {
            return amount;
        }

        public String getAmountText() {
            return amountText;
        }

        public Status getAvailabilityStatus() {
            return availabilityStatus;
        }

        public String getCatalogId() {
            return catalogId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getProductNumber() {
            return productNumber;
        }

        public int getPu() {
            return pu;
        }

        public QuantityUnit getQuantityUnit() {
            return quantityUnit;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getVariationsText() {
            return variationsText;
        }

        @Override
        public int hashCode() {
            // Starts from the base hash so the type and identifier count. It then folds every
            // field that equals compares, in a fixed order, with multiplier 31. Int arithmetic
            // wraps on overflow.
            int result = super.hashCode();
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
            result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
            result = 31 * result + (amountText != null ? amountText.hashCode() : 0);
            result = 31 * result + (variationsText != null ? variationsText.hashCode() : 0);
            result = 31 * result + (productNumber != null ? productNumber.hashCode() : 0);
            result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
            result = 31 * result + (categoryType != null ? categoryType.hashCode() : 0);
            result = 31 * result + (catalogId != null ? catalogId.hashCode() : 0);
            result = 31 * result + (addToCartIcon != null ? addToCartIcon.hashCode() : 0);
            result = 31 * result + (price != null ? price.hashCode() : 0);
            result = 31 * result + (isProductResult ? 1 : 0);
            result = 31 * result + (priceLoading ? 1 : 0);
            result = 31 * result + (availabilityLoading ? 1 : 0);
            result = 31 * result + (addToCartDisabled ? 1 : 0);
            // Adds amount and pu as their raw int values. For example, if the running value is 1
            // and amount is 3, this step gives 31*1+3 = 34.
            result = 31 * result + amount;
            result = 31 * result + pu;
            result = 31 * result + (quantityUnit != null ? quantityUnit.hashCode() : 0);
            result = 31 * result + (availabilityStatus != null ? availabilityStatus.hashCode() : 0);
            return result;
        }

        public boolean isAddToCartDisabled() {
            return addToCartDisabled;
        }

        public boolean isAvailabilityLoading() {
            return availabilityLoading;
        }

        public boolean isPriceLoading() {
            return priceLoading;
        }

        public boolean isProductResult() {
            return isProductResult;
        }

        /**
         * Returns Result, so these setters can be chained in any order among themselves.
         */
        public Result setAddToCartDisabled(boolean addToCartDisabled) {
            this.addToCartDisabled = addToCartDisabled;
            return this;
        }

        public Result setAddToCartIcon(String addToCartIcon) {
            this.addToCartIcon = addToCartIcon;
            return this;
        }

        public Result setAmount(int amount) {
            this.amount = amount;
            return this;
        }

        public Result setAmountText(String amountText) {
            this.amountText = amountText;
            return this;
        }

        public Result setAvailabilityLoading(boolean availabilityLoading) {
            this.availabilityLoading = availabilityLoading;
            return this;
        }

        public Result setAvailabilityStatus(Status availabilityStatus) {
            this.availabilityStatus = availabilityStatus;
            return this;
        }

        public Result setCatalogId(String catalogId) {
            this.catalogId = catalogId;
            return this;
        }

        public Result setCategoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Result setCategoryType(String categoryType) {
            this.categoryType = categoryType;
            return this;
        }

        public Result setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Result setPrice(String price) {
            this.price = price;
            return this;
        }

        public Result setPriceLoading(boolean priceLoading) {
            this.priceLoading = priceLoading;
            return this;
        }

        public Result setProductNumber(String productNumber) {
            this.productNumber = productNumber;
            return this;
        }

        public Result setProductResult(boolean isProductResult) {
            this.isProductResult = isProductResult;
            return this;
        }

        public Result setPu(int pu) {
            this.pu = pu;
            return this;
        }

        public Result setQuantityUnit(QuantityUnit quantityUnit) {
            this.quantityUnit = quantityUnit;
            return this;
        }

        public Result setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Result setTitle(String title) {
            this.title = title;
            return this;
        }

        public Result setVariationsText(String variationsText) {
            this.variationsText = variationsText;
            return this;
        }

        @Override
        public String toString() {
            // Lists only the Result fields, leaving out viewType and viewIdentifier.
            return "Result{" +
                    "title='" + title + '\'' +
                    ", subtitle='" + subtitle + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", amountText='" + amountText + '\'' +
                    ", variationsText='" + variationsText + '\'' +
                    ", productNumber='" + productNumber + '\'' +
                    ", categoryId='" + categoryId + '\'' +
                    ", categoryType='" + categoryType + '\'' +
                    ", catalogId='" + catalogId + '\'' +
                    ", addToCartIcon='" + addToCartIcon + '\'' +
                    ", price='" + price + '\'' +
                    ", isProductResult=" + isProductResult +
                    ", priceLoading=" + priceLoading +
                    ", availabilityLoading=" + availabilityLoading +
                    ", addToCartDisabled=" + addToCartDisabled +
                    ", amount=" + amount +
                    ", pu=" + pu +
                    ", quantityUnit=" + quantityUnit +
                    ", availabilityStatus=" + availabilityStatus +
                    '}';
        }

    }
}
