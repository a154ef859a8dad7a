/*
 * Defines the row models a cart list is built from. A base class carries an integer row type and a
 * string identifier. Each nested subclass adds the fields for one kind of row: a cart line, an
 * error, a summary, a coupon entry, a validation message, a supplier heading, an empty placeholder
 * or a block of encore actions. A separate name/value pair sits inside the encore row. Every model
 * is a mutable bean filled through setters that mostly return the object itself, so a row can be
 * built in one chained expression. No constructor sets the type code, and nothing here checks that
 * a row's type matches its class. Equality and hashing begin with the base pair (type,
 * identifier), and each subclass then folds in every one of its own fields.
 */
package com.torlera.core.models.views;

import com.torlera.core.models.presenters.CartCouponState;
import com.torlera.core.models.services.helpers.QuantityUnit;
import com.torlera.core.models.services.helpers.ScalePriceInfo;

import java.util.Objects;

import java.io.Serializable;
import java.util.List;

/**
 * Base row holding the two values that every subclass's equals and hashCode build on by calling
 * super first. Serializable is declared here, so each subclass is marked serializable as well.
 */
public class CartDisplayItem implements Serializable {

    /**
     * Row-type codes kept in the type field. Because an int field starts at 0, a row whose type is
     * never set reports TYPE_CART whatever its class.
     */
    public static final int TYPE_CART = 0;
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_ENCORE = 2;
    public static final int TYPE_SUMMARY = 3;
    public static final int TYPE_COUPON = 4;
    public static final int TYPE_VALIDATION = 5;
    public static final int TYPE_SUPPLIER_TITLE = 6;
    public static final int TYPE_EMPTY_PLACEHOLDER = 7;

    /**
     * Fixed identifier string exposed for callers. Coupon rows given this identifier share the
     * identifier part of the base equality and hash, so rows built at different times can match on
     * that part.
     */
    public static final String ID_COUPON = "COUPON";

    /**
     * May be null. equals treats a null identifier as equal only to another null, and hashCode
     * hashes it as 0.
     */
    protected String identifier;
    /**
     * Expected to be one of the TYPE_ codes, but any int is accepted and stored unchanged.
     */
    protected int type;

    /**
     * Leaves type at 0 (TYPE_CART) and identifier null until the setters are called.
     */
    public CartDisplayItem() {

    }

    /**
     * Two rows are equal only when they have the exact same runtime class and the same type and
     * identifier. Using getClass instead of instanceof keeps an ErrorItem from ever equalling a
     * CartItem that shares its type and identifier, which keeps equals symmetric across the
     * subclasses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // A null argument or a different class ends the check before the cast below, so the cast
        // cannot fail.
        if (o == null || getClass() != o.getClass())
            return false;

        CartDisplayItem that = (CartDisplayItem) o;

        // The int is compared before the string because it is cheaper.
        if (type != that.type)
            return false;
        // Null-safe comparison: two null identifiers count as equal, and null against a non-null
        // value does not.
        return identifier != null ? identifier.equals(that.identifier) : that.identifier == null;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getType() {
        return type;
    }

    /**
     * Covers exactly the fields that equals compares, so equal rows always hash equally. Example:
     * type 3 with a null identifier starts from result 3 and then gives 31*3+0 = 93.
     */
    @Override
    public int hashCode() {
        int result = type;
        // The multiply-and-add wraps silently on int overflow, which is harmless for a hash value.
        result = 31 * result + (identifier != null ? identifier.hashCode() : 0);
        return result;
    }

    /**
     * Returns the base type, so in a chain on a subclass, subclass setters must come first. For
     * example, new ErrorItem().setIdentifier(id).setErrorMessage(m) does not compile. new
     * ErrorItem().setErrorMessage(m).setIdentifier(id) compiles but yields a CartDisplayItem that
     * needs a cast to be used as an ErrorItem.
     */
    public CartDisplayItem setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    /**
     * Same chaining rule as setIdentifier. The new value takes part in equals and hashCode at
     * once.
     */
    public CartDisplayItem setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Prints only the base pair. Every subclass overrides this, and none of the overrides prints
     * type or identifier, so log output from a subclass does not show them.
     */
    @Override
    public String toString() {
        return "CartDisplayItem{" +
                "type=" + type +
                ", id='" + identifier + '\'' +
                '}';
    }

    /**
     * Row for one cart position. It carries the quantity twice, as text in amount and as a number
     * in amountInt. It also holds many flags and texts for the row's controls. Nothing here keeps
     * the text and number forms of the quantity in step, so whoever fills the row must set both.
     * Every field takes part in equals and hashCode, so a row whose loading flag flips is no
     * longer equal to its earlier copy.
     */
    public static class CartItem extends CartDisplayItem {

        private String imageUrl;
        private String name;
        private String designation;
        private String positionText;
        private String costCenter;
        private String costCenterType;
        /**
         * Text form of the quantity. It is independent of amountInt, and neither setter updates
         * the other.
         */
        private String amount;
        private String price;
        private String tax;
        private String articleNo;
        private String productNo;
        /**
         * Second identifier stored beside the inherited one. It takes part only in this class's
         * equality and hash, not in the base pair.
         */
        private String identifier2;
        private String quoteInfo;
        private String scalePriceText;
        private String uspText;
        private String availabilityLoadingText;
        /**
         * Numeric quantity, 0 until set. No bound or check against amountMin or packagingSize is
         * applied here.
         */
        private int amountInt;
        /**
         * Plain int with no validation. Any relation to amountInt or packagingSize is left to the
         * code that sets the fields.
         */
        private int amountMin;
        /**
         * Stays 0 until set, and 0 is accepted like any other value.
         */
        private int packagingSize;
        /**
         * Loading flags are part of equality, so the same position shown while loading and after
         * loading gives two unequal rows.
         */
        private boolean pricesLoading;
        private boolean availabilityLoading;
        /**
         * Read through isDisabled() and written through setDisabled(). isEncoreArticle and
         * isSupplementarySupplierItem follow the same pattern, with the is-prefix dropped from the
         * setter name.
         */
        private boolean isDisabled;
        private boolean isEncoreArticle;
        private boolean isSupplementarySupplierItem;
        private boolean fromQuote;
        private boolean packageDeal;
        /**
         * The flag and favoriteItemId below are stored separately, and nothing here keeps them
         * consistent.
         */
        private boolean favorite;
        private boolean deleteIconVisible;
        private boolean amountChangeDisabled;
        private String favoriteItemId;
        /**
         * Compared with Objects.equals, so Status's own equals decides whether two rows match on
         * availability.
         */
        private Status availability;
        private QuantityUnit quantityUnit;
        /**
         * Stored exactly as passed, with no copy. Later changes made through the caller's list
         * therefore change this row's equality and hash.
         */
        private List<String> additionCostItems;
        /**
         * Same ownership as additionCostItems: the caller's list is kept by reference and compared
         * element by element, in order.
         */
        private List<ScalePriceInfo> scalePriceInfos;
        private String hintMessage;
        private String hintTitle;
        /**
         * Written by a setter that returns nothing, unlike most setters in this class.
         */
        private boolean inLockTable;

        /**
         * All flags start false, ints at 0 and every reference null.
         */
        public CartItem() {

        }

        /**
         * super.equals handles identity, class and the base pair. Primitives are compared next
         * because they are cheap, then references through Objects.equals, which treats two nulls
         * as equal. Lists are compared in order, element by element, as List.equals defines.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            // Without this call, two rows with different identifiers but identical line data would
            // be equal.
            if (!super.equals(o))
                return false;

            CartItem item = (CartItem) o;

            if (amountInt != item.amountInt)
                return false;
            if (amountMin != item.amountMin)
                return false;
            if (packagingSize != item.packagingSize)
                return false;
            if (pricesLoading != item.pricesLoading)
                return false;
            if (availabilityLoading != item.availabilityLoading)
                return false;
            if (isDisabled != item.isDisabled)
                return false;
            if (isEncoreArticle != item.isEncoreArticle)
                return false;
            if (isSupplementarySupplierItem != item.isSupplementarySupplierItem)
                return false;
            if (fromQuote != item.fromQuote)
                return false;
            if (packageDeal != item.packageDeal)
                return false;
            if (favorite != item.favorite)
                return false;
            if (deleteIconVisible != item.deleteIconVisible)
                return false;
            if (amountChangeDisabled != item.amountChangeDisabled)
                return false;
            // inLockTable is checked here among the primitives but added last in hashCode. The
            // order differs, but both methods cover the same set of fields, which is what keeps
            // them consistent.
            if (inLockTable != item.inLockTable)
                return false;
            if (!Objects.equals(imageUrl, item.imageUrl))
                return false;
            if (!Objects.equals(name, item.name))
                return false;
            if (!Objects.equals(designation, item.designation))
                return false;
            if (!Objects.equals(positionText, item.positionText))
                return false;
            if (!Objects.equals(costCenter, item.costCenter))
                return false;
            if (!Objects.equals(costCenterType, item.costCenterType))
                return false;
            if (!Objects.equals(amount, item.amount))
                return false;
            if (!Objects.equals(price, item.price))
                return false;
            if (!Objects.equals(tax, item.tax))
                return false;
            if (!Objects.equals(articleNo, item.articleNo))
                return false;
            if (!Objects.equals(productNo, item.productNo))
                return false;
            if (!Objects.equals(identifier2, item.identifier2))
                return false;
            if (!Objects.equals(quoteInfo, item.quoteInfo))
                return false;
            if (!Objects.equals(scalePriceText, item.scalePriceText))
                return false;
            if (!Objects.equals(uspText, item.uspText))
                return false;
            if (!Objects.equals(availabilityLoadingText, item.availabilityLoadingText))
                return false;
            if (!Objects.equals(favoriteItemId, item.favoriteItemId))
                return false;
            if (!Objects.equals(availability, item.availability))
                return false;
            if (!Objects.equals(quantityUnit, item.quantityUnit))
                return false;
            // Two lists holding the same entries in a different order make the rows unequal.
            if (!Objects.equals(additionCostItems, item.additionCostItems))
                return false;
            if (!Objects.equals(scalePriceInfos, item.scalePriceInfos))
                return false;
            if (!Objects.equals(hintMessage, item.hintMessage))
                return false;
            if (!Objects.equals(hintTitle, item.hintTitle))
                return false;

            return true;
        }

        /**
         * Returns the stored list itself, so changes made through it also change this row.
         */
        public List<String> getAdditionCostItems() {
            return additionCostItems;
        }

        public String getAmount() {
            return amount;
        }

        public int getAmountInt() {
            return amountInt;
        }

        public int getAmountMin() {
            return amountMin;
        }

        public String getArticleNo() {
            return articleNo;
        }

        public Status getAvailability() {
            return availability;
        }

        public String getAvailabilityLoadingText() {
            return availabilityLoadingText;
        }

        public String getCostCenter() {
            return costCenter;
        }

        public String getCostCenterType() {
            return costCenterType;
        }

        public String getDesignation() {
            return designation;
        }

        public String getFavoriteItemId() {
            return favoriteItemId;
        }

        public String getHintMessage() {
            return hintMessage;
        }

        public String getHintTitle() {
            return hintTitle;
        }

        public String getIdentifier2() {
            return identifier2;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public int getPackagingSize() {
            return packagingSize;
        }

        public String getPositionText() {
            return positionText;
        }

        public String getPrice() {
            return price;
        }

        public String getProductNo() {
            return productNo;
        }

        public QuantityUnit getQuantityUnit() {
            return quantityUnit;
        }

        public String getQuoteInfo() {
            return quoteInfo;
        }

        public List<ScalePriceInfo> getScalePriceInfos() {
            return scalePriceInfos;
        }

        public String getScalePriceText() {
            return scalePriceText;
        }

        public String getTax() {
            return tax;
        }

        public String getUspText() {
            return uspText;
        }

        /**
         * Starts from the base hash and folds in every field compared in equals, each step being
         * 31*result plus the part. Null references and false flags add 0, and true adds 1. All
         * fields are mutable, so changing one after the row is put into a HashSet, or used as a
         * HashMap key, leaves it under a stale hash where lookups miss it.
         */
        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (designation != null ? designation.hashCode() : 0);
            result = 31 * result + (positionText != null ? positionText.hashCode() : 0);
            result = 31 * result + (costCenter != null ? costCenter.hashCode() : 0);
            result = 31 * result + (costCenterType != null ? costCenterType.hashCode() : 0);
            result = 31 * result + (amount != null ? amount.hashCode() : 0);
            result = 31 * result + (price != null ? price.hashCode() : 0);
            result = 31 * result + (tax != null ? tax.hashCode() : 0);
            result = 31 * result + (articleNo != null ? articleNo.hashCode() : 0);
            result = 31 * result + (productNo != null ? productNo.hashCode() : 0);
            result = 31 * result + (identifier2 != null ? identifier2.hashCode() : 0);
            result = 31 * result + (quoteInfo != null ? quoteInfo.hashCode() : 0);
            result = 31 * result + (scalePriceText != null ? scalePriceText.hashCode() : 0);
            result = 31 * result + (uspText != null ? uspText.hashCode() : 0);
            result = 31 * result + (availabilityLoadingText != null ? availabilityLoadingText.hashCode() : 0);
            // Int fields are added directly, without further mixing.
            result = 31 * result + amountInt;
            result = 31 * result + amountMin;
            result = 31 * result + packagingSize;
            result = 31 * result + (pricesLoading ? 1 : 0);
            result = 31 * result + (availabilityLoading ? 1 : 0);
            result = 31 * result + (isDisabled ? 1 : 0);
            result = 31 * result + (isEncoreArticle ? 1 : 0);
            result = 31 * result + (isSupplementarySupplierItem ? 1 : 0);
            result = 31 * result + (fromQuote ? 1 : 0);
            result = 31 * result + (packageDeal ? 1 : 0);
            result = 31 * result + (favorite ? 1 : 0);
            result = 31 * result + (deleteIconVisible ? 1 : 0);
            result = 31 * result + (amountChangeDisabled ? 1 : 0);
            result = 31 * result + (favoriteItemId != null ? favoriteItemId.hashCode() : 0);
            result = 31 * result + (availability != null ? availability.hashCode() : 0);
            result = 31 * result + (quantityUnit != null ? quantityUnit.hashCode() : 0);
            result = 31 * result + (additionCostItems != null ? additionCostItems.hashCode() : 0);
            result = 31 * result + (scalePriceInfos != null ? scalePriceInfos.hashCode() : 0);
            result = 31 * result + (hintMessage != null ? hintMessage.hashCode() : 0);
            result = 31 * result + (hintTitle != null ? hintTitle.hashCode() : 0);
            result = 31 * result + (inLockTable ? 1 : 0);
            return result;
        }

        public boolean isAmountChangeDisabled() {
            return amountChangeDisabled;
        }

        public boolean isAvailabilityLoading() {
            return availabilityLoading;
        }

        public boolean isDeleteIconVisible() {
            return deleteIconVisible;
        }

        public boolean isDisabled() {
            return isDisabled;
        }

        public boolean isEncoreArticle() {
            return isEncoreArticle;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public boolean isFromQuote() {
            return fromQuote;
        }

        public boolean isInLockTable() {
            return inLockTable;
        }

        public boolean isPackageDeal() {
            return packageDeal;
        }

        public boolean isPricesLoading() {
            return pricesLoading;
        }

        public boolean isSupplementarySupplierItem() {
            return isSupplementarySupplierItem;
        }

        public CartItem setAdditionCostItems(List<String> additionCostItems) {
            this.additionCostItems = additionCostItems;
            return this;
        }

        /**
         * Sets only the text form. Call setAmountInt as well when the numeric quantity changes.
         */
        public CartItem setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public CartItem setAmountChangeDisabled(boolean amountChangeDisabled) {
            this.amountChangeDisabled = amountChangeDisabled;
            return this;
        }

        /**
         * Sets only the number. The amount text is not derived from it.
         */
        public CartItem setAmountInt(int amountInt) {
            this.amountInt = amountInt;
            return this;
        }

        public CartItem setAmountMin(int amountMin) {
            this.amountMin = amountMin;
            return this;
        }

        public CartItem setArticleNo(String articleNo) {
            this.articleNo = articleNo;
            return this;
        }

        public CartItem setAvailability(Status availability) {
            this.availability = availability;
            return this;
        }

        public CartItem setAvailabilityLoading(boolean availabilityLoading) {
            this.availabilityLoading = availabilityLoading;
            return this;
        }

        public CartItem setAvailabilityLoadingText(String availabilityLoadingText) {
            this.availabilityLoadingText = availabilityLoadingText;
            return this;
        }

        public CartItem setCostCenter(String costCenter) {
            this.costCenter = costCenter;
            return this;
        }

        public CartItem setCostCenterType(String costCenterType) {
            this.costCenterType = costCenterType;
            return this;
        }

        public CartItem setDeleteIconVisible(boolean deleteIconVisible) {
            this.deleteIconVisible = deleteIconVisible;
            return this;
        }

        public CartItem setDesignation(String designation) {
            this.designation = designation;
            return this;
        }

        /**
         * Writes the is-prefixed field that isDisabled() returns.
         */
        public CartItem setDisabled(boolean disabled) {
            isDisabled = disabled;
            return this;
        }

        public CartItem setEncoreArticle(boolean encoreArticle) {
            isEncoreArticle = encoreArticle;
            return this;
        }

        public CartItem setFavorite(boolean favorite) {
            this.favorite = favorite;
            return this;
        }

        public CartItem setFavoriteItemId(String favoriteItemId) {
            this.favoriteItemId = favoriteItemId;
            return this;
        }

        public CartItem setFromQuote(boolean fromQuote) {
            this.fromQuote = fromQuote;
            return this;
        }

        public CartItem setHintMessage(String hintMessage) {
            this.hintMessage = hintMessage;
            return this;
        }

        /**
         * Returns void rather than this, so it cannot appear inside a setter chain and must be
         * called as a separate statement.
         */
        public void setHintTitle(String hintTitle) {
            this.hintTitle = hintTitle;
        }

        public CartItem setIdentifier2(String identifier2) {
            this.identifier2 = identifier2;
            return this;
        }

        public CartItem setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * Returns void like setHintTitle, so it also has to be called outside a chain.
         */
        public void setInLockTable(boolean inLockTable) {
            this.inLockTable = inLockTable;
        }

        public CartItem setName(String name) {
            this.name = name;
            return this;
        }

        public CartItem setPackageDeal(boolean packageDeal) {
            this.packageDeal = packageDeal;
            return this;
        }

        public CartItem setPackagingSize(int packagingSize) {
            this.packagingSize = packagingSize;
            return this;
        }

        public CartItem setPositionText(String positionText) {
            this.positionText = positionText;
            return this;
        }

        public CartItem setPrice(String price) {
            this.price = price;
            return this;
        }

        public CartItem setPricesLoading(boolean pricesLoading) {
            this.pricesLoading = pricesLoading;
            return this;
        }

        public CartItem setProductNo(String productNo) {
            this.productNo = productNo;
            return this;
        }

        public CartItem setQuantityUnit(QuantityUnit quantityUnit) {
            this.quantityUnit = quantityUnit;
            return this;
        }

        public CartItem setQuoteInfo(String quoteInfo) {
            this.quoteInfo = quoteInfo;
            return this;
        }

        /**
         * Keeps the given list by reference, so later edits to it show up in this row's equality
         * and hash.
         */
        public CartItem setScalePriceInfos(List<ScalePriceInfo> scalePriceInfos) {
            this.scalePriceInfos = scalePriceInfos;
            return this;
        }

        public CartItem setScalePriceText(String scalePriceText) {
            this.scalePriceText = scalePriceText;
            return this;
        }

        public CartItem setSupplementarySupplierItem(boolean supplementarySupplierItem) {
            isSupplementarySupplierItem = supplementarySupplierItem;
            return this;
        }

        public CartItem setTax(String tax) {
            this.tax = tax;
            return this;
        }

        public CartItem setUspText(String uspText) {
            this.uspText = uspText;
            return this;
        }

        /**
         * Prints every field of this class but not the inherited type and identifier. hintMessage
         * appears under the label hint.
         */
        @Override
        public String toString() {
            return "CartItem{" +
                    "imageUrl='" + imageUrl + '\'' +
                    ", name='" + name + '\'' +
                    ", designation='" + designation + '\'' +
                    ", positionText='" + positionText + '\'' +
                    ", costCenter='" + costCenter + '\'' +
                    ", costCenterType='" + costCenterType + '\'' +
                    ", amount='" + amount + '\'' +
                    ", price='" + price + '\'' +
                    ", tax='" + tax + '\'' +
                    ", articleNo='" + articleNo + '\'' +
                    ", productNo='" + productNo + '\'' +
                    ", identifier2='" + identifier2 + '\'' +
                    ", quoteInfo='" + quoteInfo + '\'' +
                    ", scalePriceText='" + scalePriceText + '\'' +
                    ", uspText='" + uspText + '\'' +
                    ", availabilityLoadingText='" + availabilityLoadingText + '\'' +
                    ", amountInt=" + amountInt +
                    ", amountMin=" + amountMin +
                    ", packagingSize=" + packagingSize +
                    ", pricesLoading=" + pricesLoading +
                    ", availabilityLoading=" + availabilityLoading +
                    ", isDisabled=" + isDisabled +
                    ", isEncoreArticle=" + isEncoreArticle +
                    ", isSupplementarySupplierItem=" + isSupplementarySupplierItem +
                    ", fromQuote=" + fromQuote +
                    ", packageDeal=" + packageDeal +
                    ", favorite=" + favorite +
                    ", deleteIconVisible=" + deleteIconVisible +
                    ", amountChangeDisabled=" + amountChangeDisabled +
                    ", favoriteItemId='" + favoriteItemId + '\'' +
                    ", availability=" + availability +
                    ", quantityUnit=" + quantityUnit +
                    ", additionCostItems=" + additionCostItems +
                    ", scalePriceInfos=" + scalePriceInfos +
                    ", hint='" + hintMessage + '\'' +
                    ", hintTitle='" + hintTitle + '\'' +
                    ", inLockTable=" + inLockTable +
                    '}';
        }
    }

    /**
     * Row with a heading and a message. The constructor does not preset the type, so callers set
     * TYPE_ERROR themselves; otherwise the row reports 0.
     */
    public static class ErrorItem extends CartDisplayItem {

        private String errorHeading;
        private String errorMessage;

        public ErrorItem() {

        }

        /**
         * Base pair first, then heading and message, each of which matches null only against null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            if (!super.equals(o))
                return false;

            ErrorItem errorItem = (ErrorItem) o;

            if (errorHeading != null ? !errorHeading.equals(errorItem.errorHeading) : errorItem.errorHeading != null)
                return false;
            return errorMessage != null ? errorMessage.equals(errorItem.errorMessage) : errorItem.errorMessage == null;
        }

        public String getErrorHeading() {
            return errorHeading;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        /**
         * Example: type 1 with identifier, heading and message all null. The base gives 31*1+0 =
         * 31, the heading step gives 31*31+0 = 961, and the message step gives 31*961+0 = 29791.
         */
        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (errorHeading != null ? errorHeading.hashCode() : 0);
            result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
            return result;
        }

        public ErrorItem setErrorHeading(String errorHeading) {
            this.errorHeading = errorHeading;
            return this;
        }

        public ErrorItem setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        @Override
        public String toString() {
            return "ErrorItem{" +
                    "errorHeading='" + errorHeading + '\'' +
                    ", errorMessage='" + errorMessage + '\'' +
                    '}';
        }
    }

    /**
     * Row wrapping a single CartSummary object. Its accessors are named getSummaryItem and
     * setSummaryItem, while the field itself is cartSummary.
     */
    public static class CartSummaryItem extends CartDisplayItem {

        private CartSummary cartSummary;

        public CartSummaryItem() {

        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            if (!super.equals(o))
                return false;

            CartSummaryItem that = (CartSummaryItem) o;

            // Delegates to CartSummary.equals, so whether two summary rows match depends on how
            // that class defines equality. A null summary matches only a null one.
            return cartSummary != null ? cartSummary.equals(that.cartSummary) : that.cartSummary == null;
        }

        public CartSummary getSummaryItem() {
            return cartSummary;
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            // Uses CartSummary.hashCode, so the rule that equal rows hash equally holds only if
            // CartSummary keeps its own equals and hashCode consistent.
            result = 31 * result + (cartSummary != null ? cartSummary.hashCode() : 0);
            return result;
        }

        public CartSummaryItem setSummaryItem(CartSummary cartSummary) {
            this.cartSummary = cartSummary;
            return this;
        }

        /**
         * The wrapped object is printed under the label summaryItem.
         */
        @Override
        public String toString() {
            return "CartSummaryItem{" +
                    "summaryItem=" + cartSummary +
                    '}';
        }
    }

    /**
     * Row for coupon entry. It holds label texts, the text currently typed in, the coupon code
     * currently applied and a display mode taken from CartCouponState.
     */
    public static class CartCouponItem extends CartDisplayItem {

        private String title;
        private String placeholder;
        private String buttonTitle;
        /**
         * The typed text and the applied code below are separate fields. Both take part in
         * equality, so typing alone changes the row.
         */
        private String inputText;
        private String currentCouponCode;
        private CartCouponState.CouponDisplayMode displayMode;

        public CartCouponItem() {

        }

        /**
         * Base pair first, then the five strings with null-safe comparison, then the display mode.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            if (!super.equals(o))
                return false;

            CartCouponItem that = (CartCouponItem) o;

            if (title != null ? !title.equals(that.title) : that.title != null)
                return false;
            if (placeholder != null ? !placeholder.equals(that.placeholder) : that.placeholder != null)
                return false;
            if (buttonTitle != null ? !buttonTitle.equals(that.buttonTitle) : that.buttonTitle != null)
                return false;
            if (inputText != null ? !inputText.equals(that.inputText) : that.inputText != null)
                return false;
            if (currentCouponCode != null ? !currentCouponCode.equals(that.currentCouponCode) : that.currentCouponCode != null)
                return false;
            // Compared with ==, that is by reference, while hashCode uses displayMode.hashCode().
            // The two agree for types with a single instance per value, as enum constants have.
            return displayMode == that.displayMode;

        }

        public String getButtonTitle() {
            return buttonTitle;
        }

        public String getCurrentCouponCode() {
            return currentCouponCode;
        }

        public CartCouponState.CouponDisplayMode getDisplayMode() {
            return displayMode;
        }

        public String getInputText() {
            return inputText;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Folds in the five strings in declaration order, then the display mode, with null
         * counting as 0.
         */
        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (placeholder != null ? placeholder.hashCode() : 0);
            result = 31 * result + (buttonTitle != null ? buttonTitle.hashCode() : 0);
            result = 31 * result + (inputText != null ? inputText.hashCode() : 0);
            result = 31 * result + (currentCouponCode != null ? currentCouponCode.hashCode() : 0);
            result = 31 * result + (displayMode != null ? displayMode.hashCode() : 0);
            return result;
        }

        public CartCouponItem setButtonTitle(String buttonTitle) {
            this.buttonTitle = buttonTitle;
            return this;
        }

        public CartCouponItem setCurrentCouponCode(String currentCouponCode) {
            this.currentCouponCode = currentCouponCode;
            return this;
        }

        public CartCouponItem setDisplayMode(CartCouponState.CouponDisplayMode displayMode) {
            this.displayMode = displayMode;
            return this;
        }

        public CartCouponItem setInputText(String inputText) {
            this.inputText = inputText;
            return this;
        }

        public CartCouponItem setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public CartCouponItem setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public String toString() {
            return "CartCouponItem{" +
                    "title='" + title + '\'' +
                    ", placeholder='" + placeholder + '\'' +
                    ", buttonTitle='" + buttonTitle + '\'' +
                    ", inputText='" + inputText + '\'' +
                    ", currentCouponCode='" + currentCouponCode + '\'' +
                    ", displayMode=" + displayMode +
                    '}';
        }
    }

    /**
     * Message row whose validationType holds one of the two codes below. Left unset, it stays 0,
     * which is VALIDATION_TYPE_ERROR.
     */
    public static class CartValidationItem extends CartDisplayItem {

        public static final int VALIDATION_TYPE_ERROR = 0;
        public static final int VALIDATION_TYPE_WARNING = 1;

        private String message;
        /**
         * Plain string carried with the message. Nothing here checks it against the identifier of
         * any other row.
         */
        private String referenceId;
        private int validationType;

        public CartValidationItem() {

        }

        /**
         * The int is checked first, then message and referenceId, each of which matches null only
         * against null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            if (!super.equals(o))
                return false;

            CartValidationItem that = (CartValidationItem) o;

            if (validationType != that.validationType)
                return false;
            if (message != null ? !message.equals(that.message) : that.message != null)
                return false;
            return referenceId != null ? referenceId.equals(that.referenceId) : that.referenceId == null;
        }

        public String getMessage() {
            return message;
        }

        public String getReferenceId() {
            return referenceId;
        }

        public int getValidationType() {
            return validationType;
        }

        /**
         * Example: type 5 with null identifier, message and referenceId, and validationType 1. The
         * base gives 155, the message step gives 4805, the referenceId step gives 148955, and the
         * last step gives 31*148955+1 = 4617606.
         */
        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (message != null ? message.hashCode() : 0);
            result = 31 * result + (referenceId != null ? referenceId.hashCode() : 0);
            result = 31 * result + validationType;
            return result;
        }

        public CartValidationItem setMessage(String message) {
            this.message = message;
            return this;
        }

        public CartValidationItem setReferenceId(String referenceId) {
            this.referenceId = referenceId;
            return this;
        }

        /**
         * Any int is stored unchanged; it is not limited to the two codes above.
         */
        public CartValidationItem setValidationType(int validationType) {
            this.validationType = validationType;
            return this;
        }

        @Override
        public String toString() {
            return "CartValidationItem{" +
                    "message='" + message + '\'' +
                    ", referenceId='" + referenceId + '\'' +
                    ", validationType=" + validationType +
                    '}';
        }
    }

    /**
     * Heading row made of a name and a detail string. Both take part in equality with null
     * matching only null.
     */
    public static class SupplierCartTitle extends CartDisplayItem {

        private String name;
        private String detail;

        public SupplierCartTitle() {

        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            if (!super.equals(o))
                return false;

            SupplierCartTitle supplierCartTitle = (SupplierCartTitle) o;

            if (name != null ? !name.equals(supplierCartTitle.name) : supplierCartTitle.name != null)
                return false;
            return detail != null ? detail.equals(supplierCartTitle.detail) : supplierCartTitle.detail == null;
        }

        public String getDetail() {
            return detail;
        }

        public String getName() {
            return name;
        }

        @Override
        public int hashCode() {
            // Starts from the base hash and then adds name and detail in that order, with null
            // counting as 0.
            int result = super.hashCode();
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (detail != null ? detail.hashCode() : 0);
            return result;
        }

        public SupplierCartTitle setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public SupplierCartTitle setName(String name) {
            this.name = name;
            return this;
        }

        @Override
        public String toString() {
            return "SupplierCartTitle{" +
                    "name='" + name + '\'' +
                    ", detail='" + detail + '\'' +
                    '}';
        }
    }

    /**
     * Placeholder row with an icon string, a title, a message and a height flag. All four join the
     * base pair in equality and hash.
     */
    public static class EmptyPlaceholderItem extends CartDisplayItem {

        private String icon;
        private String title;
        private String message;
        private boolean fullHeight;

        public EmptyPlaceholderItem() {

        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            if (!super.equals(o))
                return false;

            EmptyPlaceholderItem that = (EmptyPlaceholderItem) o;

            // The boolean is compared first, then the three strings through Objects.equals.
            if (fullHeight != that.fullHeight)
                return false;
            if (!Objects.equals(icon, that.icon))
                return false;
            if (!Objects.equals(title, that.title))
                return false;
            return Objects.equals(message, that.message);

        }

        public String getIcon() {
            return icon;
        }

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (icon != null ? icon.hashCode() : 0);
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (message != null ? message.hashCode() : 0);
            // A true fullHeight adds 1 and false adds 0, matching the flag's part in equals.
            result = 31 * result + (fullHeight ? 1 : 0);
            return result;
        }

        public boolean isFullHeight() {
            return fullHeight;
        }

        /**
         * Defaults to false until set, and changing it makes the row unequal to an otherwise
         * identical one.
         */
        public EmptyPlaceholderItem setFullHeight(boolean fullHeight) {
            this.fullHeight = fullHeight;
            return this;
        }

        public EmptyPlaceholderItem setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public EmptyPlaceholderItem setMessage(String message) {
            this.message = message;
            return this;
        }

        public EmptyPlaceholderItem setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public String toString() {
            return "EmptyPlaceholderItem{" +
                    "icon='" + icon + '\'' +
                    ", title='" + title + '\'' +
                    ", message='" + message + '\'' +
                    ", fullHeight=" + fullHeight +
                    '}';
        }
    }

    /**
     * Row with two image URLs, a description, a button title with an enabled flag, a reward type
     * string and a list of EncoreItem name/value pairs. Every one of these joins the base pair in
     * equality and hash.
     */
    public static class EncoreActionsItem extends CartDisplayItem {

        private String imageUrl;
        private String darkImageUrl;
        private String description;
        private String buttonTitle;
        private String rewardType;
        private List<EncoreItem> encoreItems;
        /**
         * Starts false, so the button state must be set explicitly.
         */
        private boolean isButtonEnabled;

        public EncoreActionsItem() {

        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            if (!super.equals(o))
                return false;

            EncoreActionsItem that = (EncoreActionsItem) o;

            // The flag is compared first, then the five strings through Objects.equals, then the
            // list.
            if (isButtonEnabled != that.isButtonEnabled)
                return false;
            if (!Objects.equals(imageUrl, that.imageUrl))
                return false;
            if (!Objects.equals(darkImageUrl, that.darkImageUrl))
                return false;
            if (!Objects.equals(description, that.description))
                return false;
            if (!Objects.equals(buttonTitle, that.buttonTitle))
                return false;
            if (!Objects.equals(rewardType, that.rewardType))
                return false;
            // List.equals compares the EncoreItem elements in order using EncoreItem.equals, so
            // the same pairs in a different order make the rows unequal.
            return Objects.equals(encoreItems, that.encoreItems);

        }

        public String getButtonTitle() {
            return buttonTitle;
        }

        public String getDarkImageUrl() {
            return darkImageUrl;
        }

        public String getDescription() {
            return description;
        }

        public List<EncoreItem> getEncoreItems() {
            return encoreItems;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getRewardType() {
            return rewardType;
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
            result = 31 * result + (darkImageUrl != null ? darkImageUrl.hashCode() : 0);
            result = 31 * result + (description != null ? description.hashCode() : 0);
            result = 31 * result + (buttonTitle != null ? buttonTitle.hashCode() : 0);
            result = 31 * result + (rewardType != null ? rewardType.hashCode() : 0);
            // The list's hash is built from its elements' hashCode values, so it changes whenever
            // an entry's name or value changes.
            result = 31 * result + (encoreItems != null ? encoreItems.hashCode() : 0);
            result = 31 * result + (isButtonEnabled ? 1 : 0);
            return result;
        }

        public boolean isButtonEnabled() {
            return isButtonEnabled;
        }

        /**
         * Writes the is-prefixed field that isButtonEnabled() returns.
         */
        public EncoreActionsItem setButtonEnabled(boolean buttonEnabled) {
            isButtonEnabled = buttonEnabled;
            return this;
        }

        public EncoreActionsItem setButtonTitle(String buttonTitle) {
            this.buttonTitle = buttonTitle;
            return this;
        }

        public EncoreActionsItem setDarkImageUrl(String darkImageUrl) {
            this.darkImageUrl = darkImageUrl;
            return this;
        }

        public EncoreActionsItem setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * Keeps the caller's list by reference. Edits made to it later change this row's equality
         * and hash.
         */
        public EncoreActionsItem setEncoreItems(List<EncoreItem> encoreItems) {
            this.encoreItems = encoreItems;
            return this;
        }

        public EncoreActionsItem setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public EncoreActionsItem setRewardType(String rewardType) {
            this.rewardType = rewardType;
            return this;
        }

        @Override
        public String toString() {
            return "EncoreActionsItem{" +
                    "imageUrl='" + imageUrl + '\'' +
                    ", darkImageUrl='" + darkImageUrl + '\'' +
                    ", description='" + description + '\'' +
                    ", buttonTitle='" + buttonTitle + '\'' +
                    ", rewardType='" + rewardType + '\'' +
                    ", encoreItems=" + encoreItems +
                    ", isButtonEnabled=" + isButtonEnabled +
                    '}';
        }
    }

    /**
     * Name/value pair used as a list entry inside EncoreActionsItem. It does not extend
     * CartDisplayItem and has no type or identifier, so its equality rests only on its two
     * strings.
     */
    public static class EncoreItem {

        private String name;
        private String value;

        public EncoreItem() {

        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            // As in the row classes, the exact runtime class is required, so a subclass instance
            // never equals a plain EncoreItem.
            if (o == null || getClass() != o.getClass())
                return false;

            EncoreItem that = (EncoreItem) o;

            if (name != null ? !name.equals(that.name) : that.name != null)
                return false;
            return value != null ? value.equals(that.value) : that.value == null;

        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        /**
         * There is no super hash here, so the name's hash is the seed. With both fields null the
         * result is 0, and a null name with a value v gives 31*0 plus v's hash, which is just v's
         * hash.
         */
        @Override
        public int hashCode() {
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }

        public EncoreItem setName(String name) {
            this.name = name;
            return this;
        }

        public EncoreItem setValue(String value) {
            this.value = value;
            return this;
        }

        /**
         * The value field is printed under the label ean rather than under its own field name.
         */
        @Override
        public String toString() {
            return "EncoreItem{" +
                    "name='" + name + '\'' +
                    ", ean='" + value + '\'' +
                    '}';
        }
    }
}
