/*
 * Holds, as a mutable bean, a quote response: status, currency, dates and header text as plain
 * strings, a PDF link, several flags and a list of Position lines. Each Position is a nested bean
 * with identifier strings, amount, packaging unit, pricePU and a quantity unit. Gson's
 * @SerializedName gives one Position field a JSON key that differs from its Java name. Both levels
 * implement value equality. The outer equals checks super.equals, then three flags, then the
 * strings, then the item list, whose List.equals calls Position.equals on each pair in order.
 */
package com.torlera.core.models.services;

import com.google.gson.annotations.SerializedName;
import com.torlera.core.models.services.helpers.QuantityUnit;

import java.util.List;

public class GetQuoteDetailResponse extends IntershopServiceResponse {
    /**
     * These are status strings a caller can compare with getStatusCode(). Nothing in this class
     * limits statusCode to them, so any string or null may be stored.
     */
    public static final String ERROR_RETRIEVE_QUOTE = "ERROR_RETRIEVE_QUOTE";
    public static final String ERROR_AUTHENTICATION = "ERROR_AUTHENTICATION";
    public static final String QUOTE_INACTIVE = "QUOTE_INACTIVE";
    public static final String OK = "OK";

    private String statusCode;
    private String currency;
    /**
     * date and validUntil are kept as raw strings and nothing parses them. equals compares the
     * text, so two spellings of the same day count as different.
     */
    private String date;
    private String validUntil;
    private String headerTextAdditional;
    private String quoteNo;
    private String pdfUrl;
    private boolean active;
    private boolean packageDeal;
    private boolean showFramedPricesInfoText;
    private boolean addToShoppingCartAllowed;
    /**
     * Holds the Position lines in list order; for equals, a null list and an empty list are
     * different.
     */
    private List<Position> items;

    /**
     * Checks in a fixed order and returns at the first difference: identity, exact class through
     * getClass() so subclasses never match, super.equals, the three compared booleans, the seven
     * Strings and finally the item list. The booleans come before the Strings, so a flag mismatch
     * returns without touching any String.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            } else {
                GetQuoteDetailResponse that = (GetQuoteDetailResponse)o;
                if (this.active != that.active) {
                    return false;
                } else if (this.packageDeal != that.packageDeal) {
                    return false;
                } else if (this.showFramedPricesInfoText != that.showFramedPricesInfoText) {
                    return false;
                } else {
                    // Each String follows the same pattern: if this side is non-null,
                    // String.equals decides; otherwise the other side must also be null. As a
                    // result, null and "" differ.
                    if (this.statusCode != null) {
                        if (!this.statusCode.equals(that.statusCode)) {
                            return false;
                        }
                    } else if (that.statusCode != null) {
                        return false;
                    }

                    if (this.currency != null) {
                        if (!this.currency.equals(that.currency)) {
                            return false;
                        }
                    } else if (that.currency != null) {
                        return false;
                    }

                    if (this.date != null) {
                        if (!this.date.equals(that.date)) {
                            return false;
                        }
                    } else if (that.date != null) {
                        return false;
                    }

                    if (this.validUntil != null) {
                        if (!this.validUntil.equals(that.validUntil)) {
                            return false;
                        }
                    } else if (that.validUntil != null) {
                        return false;
                    }

                    if (this.headerTextAdditional != null) {
                        if (!this.headerTextAdditional.equals(that.headerTextAdditional)) {
                            return false;
                        }
                    } else if (that.headerTextAdditional != null) {
                        return false;
                    }

                    if (this.quoteNo != null) {
                        if (!this.quoteNo.equals(that.quoteNo)) {
                            return false;
                        }
                    } else if (that.quoteNo != null) {
                        return false;
                    }

                    if (this.pdfUrl != null) {
                        if (!this.pdfUrl.equals(that.pdfUrl)) {
                            return false;
                        }
                    } else if (that.pdfUrl != null) {
                        return false;
                    }

                    // List.equals needs equal size and pairwise Position.equals in order, so the
                    // same lines in a different order make the responses unequal.
                    if (this.items != null) {
                        return this.items.equals(that.items);
                    } else {
                        return that.items == null;
                    }
                }
            }
        } else {
            return false;
        }
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getDate() {
        return this.date;
    }

    public String getHeaderTextAdditional() {
        return this.headerTextAdditional;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it modifies this response.
     */
    public List<Position> getItems() {
        return this.items;
    }

    public String getPdfUrl() {
        return this.pdfUrl;
    }

    public String getQuoteNo() {
        return this.quoteNo;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public String getValidUntil() {
        return this.validUntil;
    }

    /**
     * Folds in the seven Strings, the three flags as 1 or 0, and the list, starting from the
     * superclass hash and multiplying by 31 before each. These are the same eleven fields equals
     * compares. For example, with every field null or false the result is super.hashCode()
     * multiplied by 31 eleven times, wrapping on int overflow.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.statusCode != null ? this.statusCode.hashCode() : 0);
        result = 31 * result + (this.currency != null ? this.currency.hashCode() : 0);
        result = 31 * result + (this.date != null ? this.date.hashCode() : 0);
        result = 31 * result + (this.validUntil != null ? this.validUntil.hashCode() : 0);
        result = 31 * result + (this.headerTextAdditional != null ? this.headerTextAdditional.hashCode() : 0);
        result = 31 * result + (this.quoteNo != null ? this.quoteNo.hashCode() : 0);
        result = 31 * result + (this.pdfUrl != null ? this.pdfUrl.hashCode() : 0);
        // A flag adds 1 for true and 0 for false after the multiply. Three more multiplies follow,
        // so flipping active alone shifts the final hash by 31 cubed, or 29791.
        result = 31 * result + (this.active ? 1 : 0);
        result = 31 * result + (this.packageDeal ? 1 : 0);
        result = 31 * result + (this.showFramedPricesInfoText ? 1 : 0);
        result = 31 * result + (this.items != null ? this.items.hashCode() : 0);
        return result;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isPackageDeal() {
        return this.packageDeal;
    }

    public boolean isShowFramedPricesInfoText() {
        return this.showFramedPricesInfoText;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHeaderTextAdditional(String headerTextAdditional) {
        this.headerTextAdditional = headerTextAdditional;
    }

    /**
     * Keeps the caller's list itself, so adding or removing lines afterwards changes this
     * response's equals and hashCode.
     */
    public void setItems(List<Position> items) {
        this.items = items;
    }

    public void setPackageDeal(boolean packageDeal) {
        this.packageDeal = packageDeal;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setQuoteNo(String quoteNo) {
        this.quoteNo = quoteNo;
    }

    public void setShowFramedPricesInfoText(boolean showFramedPricesInfoText) {
        this.showFramedPricesInfoText = showFramedPricesInfoText;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }

    public String toString() {
        // Lists the same eleven fields equals uses, with Strings in single quotes. The items go
        // through List.toString, which calls each Position's toString.
        return "GetQuoteDetailResponse{statusCode='" + this.statusCode + '\'' + ", currency='" + this.currency + '\'' + ", date='" + this.date + '\'' + ", validUntil='" + this.validUntil + '\'' + ", headerTextAdditional='" + this.headerTextAdditional + '\'' + ", quoteNo='" + this.quoteNo + '\'' + ", pdfUrl='" + this.pdfUrl + '\'' + ", active=" + this.active + ", packageDeal=" + this.packageDeal + ", showFramedPricesInfoText=" + this.showFramedPricesInfoText + ", items=" + this.items + '}';
    }

    /**
     * Represents one quote line, holding identifier Strings, amount and packagingUnit as ints, a
     * double pricePU, a flag and a nested quantity unit. Its equals and hashCode use all twelve of
     * these fields. Position extends only Object, so nothing inherited takes part.
     */
    public static class Position {
        private String customerMaterialNumber;
        private String designation;
        private String ean;
        private String imageUrl;
        private String itemNo;
        private String productName;
        private String productNo;

        /**
         * Plain ints that nothing here checks for sign or range, so zero or negative values are
         * stored as given.
         */
        private int amount;
        private int packagingUnit;

        private double pricePU;

        /**
         * Gson uses the JSON key addToShoppingcartallowed for this field instead of a key taken
         * from the Java name. JSON keys are case-sensitive, so this exact casing has to match the
         * incoming data.
         */
        @SerializedName("addToShoppingcartallowed")
        private boolean addToShoppingCartAllowed;

        private QuantityUnit quantityUnit;

        /**
         * Compares the four primitives first, then the seven Strings with the null-safe pattern,
         * and the quantity unit last. The first difference returns false.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                Position position = (Position)o;
                if (this.amount != position.amount) {
                    return false;
                } else if (this.packagingUnit != position.packagingUnit) {
                    return false;
                } else if (Double.compare(position.pricePU, this.pricePU) != 0) {
                    return false;
                } else if (this.addToShoppingCartAllowed != position.addToShoppingCartAllowed) {
                    return false;
                } else {
                    if (this.customerMaterialNumber != null) {
                        if (!this.customerMaterialNumber.equals(position.customerMaterialNumber)) {
                            return false;
                        }
                    } else if (position.customerMaterialNumber != null) {
                        return false;
                    }

                    if (this.designation != null) {
                        if (!this.designation.equals(position.designation)) {
                            return false;
                        }
                    } else if (position.designation != null) {
                        return false;
                    }

                    if (this.ean != null) {
                        if (!this.ean.equals(position.ean)) {
                            return false;
                        }
                    } else if (position.ean != null) {
                        return false;
                    }

                    if (this.imageUrl != null) {
                        if (!this.imageUrl.equals(position.imageUrl)) {
                            return false;
                        }
                    } else if (position.imageUrl != null) {
                        return false;
                    }

                    if (this.itemNo != null) {
                        if (!this.itemNo.equals(position.itemNo)) {
                            return false;
                        }
                    } else if (position.itemNo != null) {
                        return false;
                    }

                    if (this.productName != null) {
                        if (!this.productName.equals(position.productName)) {
                            return false;
                        }
                    } else if (position.productName != null) {
                        return false;
                    }

                    if (this.productNo != null) {
                        if (!this.productNo.equals(position.productNo)) {
                            return false;
                        }
                    } else if (position.productNo != null) {
                        return false;
                    }

                    if (this.quantityUnit != null) {
                        return this.quantityUnit.equals(position.quantityUnit);
                    } else {
                        return position.quantityUnit == null;
                    }
                }
            } else {
                return false;
            }
        }

        public int getAmount() {
            return this.amount;
        }

        public String getCustomerMaterialNumber() {
            return this.customerMaterialNumber;
        }

        public String getDesignation() {
            return this.designation;
        }

        public String getEan() {
            return this.ean;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getItemNo() {
            return this.itemNo;
        }

        public int getPackagingUnit() {
            return this.packagingUnit;
        }

        public double getPricePU() {
            return this.pricePU;
        }

        public String getProductName() {
            return this.productName;
        }

        public String getProductNo() {
            return this.productNo;
        }

        public QuantityUnit getQuantityUnit() {
            return this.quantityUnit;
        }

        /**
         * Starts from the first field rather than from a superclass hash. ints are added as they
         * are, so amount 2 contributes 2 before the next multiply by 31.
         */
        public int hashCode() {
            int result = this.customerMaterialNumber != null ? this.customerMaterialNumber.hashCode() : 0;
            result = 31 * result + (this.designation != null ? this.designation.hashCode() : 0);
            result = 31 * result + (this.ean != null ? this.ean.hashCode() : 0);
            result = 31 * result + (this.imageUrl != null ? this.imageUrl.hashCode() : 0);
            result = 31 * result + (this.itemNo != null ? this.itemNo.hashCode() : 0);
            result = 31 * result + (this.productName != null ? this.productName.hashCode() : 0);
            result = 31 * result + (this.productNo != null ? this.productNo.hashCode() : 0);
            result = 31 * result + this.amount;
            result = 31 * result + this.packagingUnit;
            // Folds the 64 price bits into 32 by XOR-ing the high half onto the low half. Because
            // >>> binds tighter than ^, this is temp ^ (temp >>> 32). For 1.0 the bits are
            // 0x3FF0000000000000, and the fold gives 0x3FF00000, which is 1072693248.
            long temp = Double.doubleToLongBits(this.pricePU);
            result = 31 * result + (int)(temp ^ temp >>> 32);
            result = 31 * result + (this.addToShoppingCartAllowed ? 1 : 0);
            result = 31 * result + (this.quantityUnit != null ? this.quantityUnit.hashCode() : 0);
            return result;
        }

        public boolean isAddToShoppingCartAllowed() {
            return this.addToShoppingCartAllowed;
        }

        public void setAddToShoppingCartAllowed(boolean addToShoppingCartAllowed) {
            this.addToShoppingCartAllowed = addToShoppingCartAllowed;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCustomerMaterialNumber(String customerMaterialNumber) {
            this.customerMaterialNumber = customerMaterialNumber;
        }

        public void setDesignation(String designation) {
            this.designation = designation;
        }

        public void setEan(String ean) {
            this.ean = ean;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public void setPackagingUnit(int packagingUnit) {
            this.packagingUnit = packagingUnit;
        }

        public void setPricePU(double pricePU) {
            this.pricePU = pricePU;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductNo(String productNo) {
            this.productNo = productNo;
        }

        /**
         * Stores the reference. Since equals later calls quantityUnit.equals, Position equality
         * depends on how that type defines equality.
         */
        public void setQuantityUnit(QuantityUnit quantityUnit) {
            this.quantityUnit = quantityUnit;
        }

        /**
         * quantityUnit goes through its own toString. A null there prints as null without quotes,
         * while null Strings print as 'null' in quotes.
         */
        public String toString() {
            return "Position{customerMaterialNumber='" + this.customerMaterialNumber + '\'' + ", designation='" + this.designation + '\'' + ", ean='" + this.ean + '\'' + ", imageUrl='" + this.imageUrl + '\'' + ", itemNo='" + this.itemNo + '\'' + ", productName='" + this.productName + '\'' + ", productNo='" + this.productNo + '\'' + ", amount=" + this.amount + ", packagingUnit=" + this.packagingUnit + ", pricePU=" + this.pricePU + ", addToShoppingCartAllowed=" + this.addToShoppingCartAllowed + ", quantityUnit=" + this.quantityUnit + '}';
        }
    }
}
