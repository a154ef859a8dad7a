/*
 * Holds the data of a shopping-cart response as plain mutable beans, each with getters, setters,
 * value-based equals and hashCode, and a readable toString. The top-level response carries
 * cart-wide totals and texts, one Cart of Item entries, and a list of SupplierCart groups whose
 * entries are typed as BaseItem. Cart and SupplierCart share their totals, extra costs and footer
 * texts through BaseCart, and Item adds product details, a QuoteInfo and scale prices to the
 * fields of BaseItem. Each equals compares its parent's state first and then its own fields, and
 * each hashCode is built from the same set of fields that equals compares. All the nested classes
 * are static, so none of them holds a reference to an outer response.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.AdditionCostItem;
import com.torlera.core.models.services.helpers.Coupon;
import com.torlera.core.models.services.helpers.QuantityUnit;
import com.torlera.core.models.services.helpers.ScalePriceInfo;
import com.torlera.core.models.services.helpers.Vat;

import java.util.Objects;

import java.io.Serializable;
import java.util.List;

/**
 * Adds cart totals, identifiers and the nested cart structures to the state kept by
 * IntershopServiceResponse. Because it is Serializable, every value stored in its fields,
 * including the helper types and list elements, must also be serializable. Otherwise writing the
 * object fails with NotSerializableException.
 */
public class GetShoppingCartResponse extends IntershopServiceResponse implements Serializable {

    private String currency;
    private String statusCode;
    private String cartUUID;
    /**
     * The three totals are doubles that are compared bit-exactly through Double.compare. Two
     * totals that differ only by rounding, such as 0.1 + 0.2 against 0.3, therefore make two
     * responses unequal.
     */
    private double totalGrossPrice;
    private double totalNetPrice;
    private double totalNetPriceWithShipping;
    /**
     * The setter stores the list reference it is given as is, so a caller that later changes that
     * list also changes this response.
     */
    private List<AdditionCostItem> additionCostItems;
    /**
     * The one cart of Item entries. Its own BaseCart totals are kept separately from the totals
     * declared on this response.
     */
    private Cart cart;
    /**
     * Each supplier group carries its own totals through BaseCart and its own list of entries.
     */
    private List<SupplierCart> suppliers;
    private List<String> shippingFooterTexts;
    /**
     * Part of equality and hashing, so a response marked as cached never equals an otherwise
     * identical one that is not marked.
     */
    private boolean fromCache;

    /**
     * Checks cost the least first: identity, then exact class, then the parent's state, then
     * primitives, then references. Since the class must match exactly, an instance of a subclass
     * never equals an instance of this class.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            // Equality of the state inherited from IntershopServiceResponse is left to that
            // class's own equals.
            if (!super.equals(o)) {
                return false;
            } else {
                GetShoppingCartResponse that = (GetShoppingCartResponse)o;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This
                // matches the doubleToLongBits values used in hashCode, so equal objects still
                // hash alike.
                if (Double.compare(this.totalGrossPrice, that.totalGrossPrice) != 0) {
                    return false;
                } else if (Double.compare(this.totalNetPrice, that.totalNetPrice) != 0) {
                    return false;
                } else if (Double.compare(this.totalNetPriceWithShipping, that.totalNetPriceWithShipping) != 0) {
                    return false;
                } else if (this.fromCache != that.fromCache) {
                    return false;
                } else if (!Objects.equals(this.currency, that.currency)) {
                    return false;
                } else if (!Objects.equals(this.statusCode, that.statusCode)) {
                    return false;
                } else if (!Objects.equals(this.cartUUID, that.cartUUID)) {
                    return false;
                } else if (!Objects.equals(this.additionCostItems, that.additionCostItems)) {
                    return false;
                } else if (!Objects.equals(this.cart, that.cart)) {
                    return false;
                } else if (!Objects.equals(this.suppliers, that.suppliers)) {
                    return false;
                } else {
                    // The last comparison returns its result directly, since every earlier field
                    // has already matched.
                    return Objects.equals(this.shippingFooterTexts, that.shippingFooterTexts);
                }
            }
        } else {
            return false;
        }
    }

    public List<AdditionCostItem> getAdditionCostItems() {
        return additionCostItems;
    }

    public Cart getCart() {
        return cart;
    }

    public String getCartUUID() {
        return cartUUID;
    }

    public String getCurrency() {
        return currency;
    }

    public List<String> getShippingFooterTexts() {
        return shippingFooterTexts;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public List<SupplierCart> getSuppliers() {
        return suppliers;
    }

    public double getTotalGrossPrice() {
        return totalGrossPrice;
    }

    public double getTotalNetPrice() {
        return totalNetPrice;
    }

    public double getTotalNetPriceWithShipping() {
        return totalNetPriceWithShipping;
    }

    /**
     * Starts from the parent's hash and folds in each of the eleven fields that equals compares,
     * using multiply-by-31. The int arithmetic wraps on overflow without error.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.currency != null ? this.currency.hashCode() : 0);
        result = 31 * result + (this.statusCode != null ? this.statusCode.hashCode() : 0);
        result = 31 * result + (this.cartUUID != null ? this.cartUUID.hashCode() : 0);
        // A double is hashed by taking its 64-bit pattern and XOR-ing the upper 32 bits into the
        // lower 32. For example, 1.0 has the pattern 0x3FF0000000000000 and folds to 0x3FF00000,
        // which is 1072693248. A total of 0.0 folds to 0.
        long temp = Double.doubleToLongBits(this.totalGrossPrice);
        result = 31 * result + (int)(temp ^ temp >>> 32);
        temp = Double.doubleToLongBits(this.totalNetPrice);
        result = 31 * result + (int)(temp ^ temp >>> 32);
        temp = Double.doubleToLongBits(this.totalNetPriceWithShipping);
        result = 31 * result + (int)(temp ^ temp >>> 32);
        // A boolean contributes 1 for true and 0 for false. For example, with a running result of
        // 5, fromCache true gives 31 * 5 + 1 = 156.
        result = 31 * result + (this.fromCache ? 1 : 0);
        // A list hash depends on its current elements. Changing a stored list after this object is
        // placed in a hash-based collection leaves it under a stale hash.
        result = 31 * result + (this.additionCostItems != null ? this.additionCostItems.hashCode() : 0);
        result = 31 * result + (this.cart != null ? this.cart.hashCode() : 0);
        result = 31 * result + (this.suppliers != null ? this.suppliers.hashCode() : 0);
        result = 31 * result + (this.shippingFooterTexts != null ? this.shippingFooterTexts.hashCode() : 0);
        return result;
    }

    public boolean isFromCache() {
        return this.fromCache;
    }

    /**
     * Stores the given reference without copying, and null is accepted. equals and hashCode treat
     * null as a distinct value.
     */
    public void setAdditionCostItems(List<AdditionCostItem> additionCostItems) {
        this.additionCostItems = additionCostItems;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public void setCartUUID(String cartUUID) {
        this.cartUUID = cartUUID;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Only records the flag; nothing in this class reads it except equals, hashCode and toString.
     */
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setShippingFooterTexts(List<String> shippingFooterTexts) {
        this.shippingFooterTexts = shippingFooterTexts;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuppliers(List<SupplierCart> suppliers) {
        this.suppliers = suppliers;
    }

    public void setTotalGrossPrice(double totalGrossPrice) {
        this.totalGrossPrice = totalGrossPrice;
    }

    public void setTotalNetPrice(double totalNetPrice) {
        this.totalNetPrice = totalNetPrice;
    }

    public void setTotalNetPriceWithShipping(double totalNetPriceWithShipping) {
        this.totalNetPriceWithShipping = totalNetPriceWithShipping;
    }

    /**
     * Nested values print through their own toString, so the cart and supplier groups expand in
     * full. A field that is null prints as the word null.
     */
    public String toString() {
        return "GetShoppingCartResponse{currency='" + this.currency + "', statusCode='" + this.statusCode + "', cartUUID='" + this.cartUUID + "', totalGrossPrice=" + this.totalGrossPrice + ", totalNetPrice=" + this.totalNetPrice + ", totalNetPriceWithShipping=" + this.totalNetPriceWithShipping + ", fromCache=" + this.fromCache + ", additionCostItems=" + this.additionCostItems + ", cart=" + this.cart + ", suppliers=" + this.suppliers + ", shippingFooterTexts=" + this.shippingFooterTexts + "}";
    }

    /**
     * Describes a quote attached to one Item, with its numbers, validity and pricing fields. It
     * compares by value in the same null-aware way as the other beans, but it does not extend any
     * of them.
     */
    public static class QuoteInfo implements Serializable {
        private String itemNo;
        private String quoteNo;
        /**
         * Held as plain text, so equality is by exact characters and not by calendar date.
         */
        private String validUntilDate;
        private int numberOfPackingUnits;
        private int priceUnit;
        /**
         * A float, compared bit-exactly through Float.compare and hashed through floatToIntBits.
         */
        private float pricePerPriceUnit;
        private boolean packageDeal;

        /**
         * Compares the four primitive fields first, then the three strings with explicit null
         * checks. Two nulls count as equal, and null against a value counts as unequal.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                GetShoppingCartResponse.QuoteInfo quoteInfo = (GetShoppingCartResponse.QuoteInfo)o;
                if (this.numberOfPackingUnits != quoteInfo.numberOfPackingUnits) {
                    return false;
                } else if (this.priceUnit != quoteInfo.priceUnit) {
                    return false;
                } else if (Float.compare(quoteInfo.pricePerPriceUnit, this.pricePerPriceUnit) != 0) {
                    return false;
                } else if (this.packageDeal != quoteInfo.packageDeal) {
                    return false;
                } else if (this.itemNo != null) {
                    if (!this.itemNo.equals(quoteInfo.itemNo)) {
                        return false;
                    }
                } else if (quoteInfo.itemNo != null) {
                    return false;
                }

                if (this.quoteNo != null) {
                    if (!this.quoteNo.equals(quoteInfo.quoteNo)) {
                        return false;
                    }
                } else if (quoteInfo.quoteNo != null) {
                    return false;
                }

                // The final string check returns its result directly, and a null date only matches
                // a null date.
                if (this.validUntilDate != null) {
                    return this.validUntilDate.equals(quoteInfo.validUntilDate);
                } else {
                    return quoteInfo.validUntilDate == null;
                }
            } else {
                return false;
            }
        }

        public String getItemNo() {
            return this.itemNo;
        }

        public int getNumberOfPackingUnits() {
            return this.numberOfPackingUnits;
        }

        public float getPricePerPriceUnit() {
            return this.pricePerPriceUnit;
        }

        public int getPriceUnit() {
            return this.priceUnit;
        }

        public String getQuoteNo() {
            return this.quoteNo;
        }

        public String getValidUntilDate() {
            return this.validUntilDate;
        }

        /**
         * There is no parent state to include, so the hash starts from itemNo, or 0 when it is
         * null. It then folds in the other six fields that equals compares.
         */
        public int hashCode() {
            int result = this.itemNo != null ? this.itemNo.hashCode() : 0;
            result = 31 * result + (this.quoteNo != null ? this.quoteNo.hashCode() : 0);
            result = 31 * result + (this.validUntilDate != null ? this.validUntilDate.hashCode() : 0);
            result = 31 * result + this.numberOfPackingUnits;
            result = 31 * result + this.priceUnit;
            // Both 0.0F and -0.0F fail the != 0.0F test and contribute 0. Every other value
            // contributes its bit pattern, for example 1.0F gives floatToIntBits 1065353216.
            // Values that Float.compare calls equal therefore always hash alike.
            result = 31 * result + (this.pricePerPriceUnit != 0.0F ? Float.floatToIntBits(this.pricePerPriceUnit) : 0);
            // true adds 1 and false adds 0 after the multiply by 31.
            result = 31 * result + (this.packageDeal ? 1 : 0);
            return result;
        }

        public boolean isPackageDeal() {
            return this.packageDeal;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public void setNumberOfPackingUnits(int numberOfPackingUnits) {
            this.numberOfPackingUnits = numberOfPackingUnits;
        }

        public void setPackageDeal(boolean packageDeal) {
            this.packageDeal = packageDeal;
        }

        public void setPricePerPriceUnit(float pricePerPriceUnit) {
            this.pricePerPriceUnit = pricePerPriceUnit;
        }

        public void setPriceUnit(int priceUnit) {
            this.priceUnit = priceUnit;
        }

        public void setQuoteNo(String quoteNo) {
            this.quoteNo = quoteNo;
        }

        public void setValidUntilDate(String validUntilDate) {
            this.validUntilDate = validUntilDate;
        }

        public String toString() {
            return "QuoteInfo{itemNo='" + this.itemNo + "'" + ", quoteNo='" + this.quoteNo + "'" + ", validUntilDate='" + this.validUntilDate + "'" + ", numberOfPackingUnits=" + this.numberOfPackingUnits + ", priceUnit=" + this.priceUnit + ", pricePerPriceUnit=" + this.pricePerPriceUnit + ", packageDeal=" + this.packageDeal + "}";
        }
    }

    /**
     * A full cart entry that adds product, stock, tax, quote and scale-price details to the common
     * fields of BaseItem. Instances appear in Cart.items, and because the type widens, they can
     * also appear in SupplierCart.items.
     */
    public static class Item extends GetShoppingCartResponse.BaseItem implements Serializable {
        private String color;
        private String ean;
        private String imageUrl;
        private String mediaCode;
        /**
         * An int that is compared exactly and added as-is into the hash.
         */
        private int pu;
        /**
         * Both available quantities are floats, so fractional amounts are allowed. They are
         * compared bit-exactly.
         */
        private float availableQuantityInPackingUnits;
        private float availableQuantityInPieces;
        private Vat vat;
        /**
         * May be null. equals and hashCode both treat null as its own value.
         */
        private GetShoppingCartResponse.QuoteInfo quoteInfo;
        /**
         * Compared and hashed in order through List.equals and List.hashCode, and therefore
         * through each ScalePriceInfo's own equals.
         */
        private List<ScalePriceInfo> scalePriceInfos;

        /**
         * The exact-class test means an Item never equals a plain BaseItem that has the same base
         * fields, even inside a supplier group's mixed list.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            // BaseItem.equals repeats the class test, which passes here, and then compares all
            // twenty-two base fields. Only after that are the ten fields of this class checked.
            if (!super.equals(o)) {
                return false;
            }
            Item item = (Item) o;
            if (pu != item.pu) {
                return false;
            }
            // Float.compare is used for the quantities so that NaN and signed zero behave as they
            // do in hashCode.
            if (Float.compare(item.availableQuantityInPackingUnits, availableQuantityInPackingUnits) != 0) {
                return false;
            }
            if (Float.compare(item.availableQuantityInPieces, availableQuantityInPieces) != 0) {
                return false;
            }
            if (!Objects.equals(color, item.color)) {
                return false;
            }
            if (!Objects.equals(ean, item.ean)) {
                return false;
            }
            if (!Objects.equals(imageUrl, item.imageUrl)) {
                return false;
            }
            if (!Objects.equals(mediaCode, item.mediaCode)) {
                return false;
            }
            if (!Objects.equals(vat, item.vat)) {
                return false;
            }
            // Calls QuoteInfo.equals, which returns false if the other quote is null while this
            // one is set.
            if (!Objects.equals(quoteInfo, item.quoteInfo)) {
                return false;
            }
            // The last check returns directly, so reaching it means every other base and own field
            // matched.
            return Objects.equals(scalePriceInfos, item.scalePriceInfos);
        }

        public float getAvailableQuantityInPackingUnits() {
            return this.availableQuantityInPackingUnits;
        }

        public float getAvailableQuantityInPieces() {
            return this.availableQuantityInPieces;
        }

        public String getColor() {
            return this.color;
        }

        public String getEan() {
            return this.ean;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getMediaCode() {
            return this.mediaCode;
        }

        public int getPu() {
            return this.pu;
        }

        public GetShoppingCartResponse.QuoteInfo getQuoteInfo() {
            return this.quoteInfo;
        }

        public List<ScalePriceInfo> getScalePriceInfos() {
            return this.scalePriceInfos;
        }

        public Vat getVat() {
            return this.vat;
        }

        /**
         * Starts from BaseItem.hashCode so the base fields count. It then folds in the same ten
         * fields that equals compares here.
         */
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (this.color != null ? this.color.hashCode() : 0);
            result = 31 * result + (this.ean != null ? this.ean.hashCode() : 0);
            result = 31 * result + (this.imageUrl != null ? this.imageUrl.hashCode() : 0);
            result = 31 * result + (this.mediaCode != null ? this.mediaCode.hashCode() : 0);
            result = 31 * result + this.pu;
            // As in QuoteInfo, zero of either sign contributes 0 and any other value contributes
            // its float bits.
            result = 31 * result + (this.availableQuantityInPackingUnits != 0.0F ? Float.floatToIntBits(this.availableQuantityInPackingUnits) : 0);
            result = 31 * result + (this.availableQuantityInPieces != 0.0F ? Float.floatToIntBits(this.availableQuantityInPieces) : 0);
            result = 31 * result + (this.vat != null ? this.vat.hashCode() : 0);
            result = 31 * result + (this.quoteInfo != null ? this.quoteInfo.hashCode() : 0);
            result = 31 * result + (this.scalePriceInfos != null ? this.scalePriceInfos.hashCode() : 0);
            return result;
        }

        public void setAvailableQuantityInPackingUnits(float availableQuantityInPackingUnits) {
            this.availableQuantityInPackingUnits = availableQuantityInPackingUnits;
        }

        public void setAvailableQuantityInPieces(float availableQuantityInPieces) {
            this.availableQuantityInPieces = availableQuantityInPieces;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setEan(String ean) {
            this.ean = ean;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMediaCode(String mediaCode) {
            this.mediaCode = mediaCode;
        }

        /**
         * Stores the value without any range check, and negative numbers are accepted.
         */
        public void setPu(int pu) {
            this.pu = pu;
        }

        public void setQuoteInfo(GetShoppingCartResponse.QuoteInfo quoteInfo) {
            this.quoteInfo = quoteInfo;
        }

        public void setScalePriceInfos(List<ScalePriceInfo> scalePriceInfos) {
            this.scalePriceInfos = scalePriceInfos;
        }

        public void setVat(Vat vat) {
            this.vat = vat;
        }

        /**
         * Reads the protected BaseItem fields directly to list them before this class's own
         * fields. The private base fields can only be reached through their accessors, not by
         * field access here.
         */
        public String toString() {
            return "Item{article='" + this.article + "'" + ", condition='" + this.condition + "'" + ", costUnit='" + this.costUnit + "'" + ", costUnitType='" + this.costUnitType + "'" + ", currency='" + this.currency + "'" + ", designation='" + this.designation + "'" + ", itemUUID='" + this.itemUUID + "'" + ", matNo='" + this.matNo + "'" + ", name='" + this.name + "'" + ", product='" + this.product + "'" + ", availabilityStatus='" + this.availabilityStatus + "'" + ", text1='" + this.text1 + "'" + ", text2='" + this.text2 + "'" + ", text3='" + this.text3 + "'" + ", text4='" + this.text4 + "'" + ", count=" + this.count + ", price=" + this.price + ", quantityUnit=" + this.quantityUnit + ", additionCostItems=" + this.additionCostItems + ", color='" + this.color + "'" + ", ean='" + this.ean + "'" + ", imageUrl='" + this.imageUrl + "'" + ", mediaCode='" + this.mediaCode + "'" + ", pu=" + this.pu + ", availableQuantityInPackingUnits=" + this.availableQuantityInPackingUnits + ", availableQuantityInPieces=" + this.availableQuantityInPieces + ", vat=" + this.vat + ", quoteInfo=" + this.quoteInfo + ", scalePriceInfos=" + this.scalePriceInfos + "}";
        }
    }

    /**
     * The main cart: the shared BaseCart totals, extra costs and footer texts, plus coupons and
     * typed Item entries.
     */
    public static class Cart extends GetShoppingCartResponse.BaseCart implements Serializable {
        private List<Coupon> coupons;
        /**
         * Typed as Item, so each entry carries the full product details. This differs from
         * SupplierCart, whose list is typed as BaseItem.
         */
        private List<Item> items;

        /**
         * Delegates the totals, costs and footer texts to BaseCart.equals, then compares coupons
         * and items with explicit null handling.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                if (!super.equals(o)) {
                    return false;
                } else {
                    GetShoppingCartResponse.Cart cart = (GetShoppingCartResponse.Cart)o;
                    // When the coupons match, control falls through to the item comparison. A
                    // mismatch ends the check at once.
                    if (this.coupons != null) {
                        if (!this.coupons.equals(cart.coupons)) {
                            return false;
                        }
                    } else if (cart.coupons != null) {
                        return false;
                    }

                    // Item lists are compared in order, and each pair is compared through
                    // Item.equals.
                    if (this.items != null) {
                        return this.items.equals(cart.items);
                    } else {
                        return cart.items == null;
                    }
                }
            } else {
                return false;
            }
        }

        public List<Coupon> getCoupons() {
            return this.coupons;
        }

        public List<Item> getItems() {
            return this.items;
        }

        /**
         * Builds on BaseCart.hashCode so that the totals affect the hash, and then folds in
         * coupons and items.
         */
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (this.coupons != null ? this.coupons.hashCode() : 0);
            result = 31 * result + (this.items != null ? this.items.hashCode() : 0);
            return result;
        }

        public void setCoupons(List<Coupon> coupons) {
            this.coupons = coupons;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }

        /**
         * The text holds only coupons and items. BaseCart's totals and texts do not appear,
         * because this override replaces BaseCart.toString.
         */
        public String toString() {
            return "Cart{coupons=" + this.coupons + ", items=" + this.items + "}";
        }
    }

    /**
     * A per-supplier group that shares the BaseCart totals and texts and adds a name and its own
     * list of entries.
     */
    public static class SupplierCart extends GetShoppingCartResponse.BaseCart implements Serializable {
        private String name;
        /**
         * The element type is BaseItem, so the list may hold BaseItem and Item objects together.
         * Each pair is compared through the runtime class's equals, so a BaseItem and an Item in
         * the same position never match.
         */
        private List<GetShoppingCartResponse.BaseItem> items;

        /**
         * Same structure as Cart.equals: class test, then BaseCart state, then the name, then the
         * items.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                if (!super.equals(o)) {
                    return false;
                } else {
                    GetShoppingCartResponse.SupplierCart that = (GetShoppingCartResponse.SupplierCart)o;
                    // A null name only matches a null name, and matching names fall through to the
                    // list check.
                    if (this.name != null) {
                        if (!this.name.equals(that.name)) {
                            return false;
                        }
                    } else if (that.name != null) {
                        return false;
                    }

                    if (this.items != null) {
                        return this.items.equals(that.items);
                    } else {
                        return that.items == null;
                    }
                }
            } else {
                return false;
            }
        }

        public List<GetShoppingCartResponse.BaseItem> getItems() {
            return this.items;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Parent hash first, then name and items, which mirrors the order that equals compares
         * them in.
         */
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
            result = 31 * result + (this.items != null ? this.items.hashCode() : 0);
            return result;
        }

        public void setItems(List<GetShoppingCartResponse.BaseItem> items) {
            this.items = items;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Entries print through their runtime toString, so Item entries show their extra fields.
         */
        public String toString() {
            return "SupplierCart{name='" + this.name + "', items=" + this.items + "}";
        }
    }

    /**
     * Holds the cart-level totals, extra costs and footer texts that Cart and SupplierCart
     * inherit. Its equals uses an exact class test, so a Cart and a SupplierCart with the same
     * totals are never equal.
     */
    public static class BaseCart implements Serializable {
        private double totalNetPrice;
        private double totalGrossPrice;
        private double totalNetPriceWithShipping;
        private List<AdditionCostItem> additionCostItems;
        private List<String> shippingFooterTexts;

        /**
         * Compares the three totals with Double.compare, then the two lists with explicit null
         * checks.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                GetShoppingCartResponse.BaseCart baseCart = (GetShoppingCartResponse.BaseCart)o;
                if (Double.compare(baseCart.totalNetPrice, this.totalNetPrice) != 0) {
                    return false;
                } else if (Double.compare(baseCart.totalGrossPrice, this.totalGrossPrice) != 0) {
                    return false;
                } else if (Double.compare(baseCart.totalNetPriceWithShipping, this.totalNetPriceWithShipping) != 0) {
                    return false;
                } else if (this.additionCostItems != null) {
                    if (!this.additionCostItems.equals(baseCart.additionCostItems)) {
                        return false;
                    }
                } else if (baseCart.additionCostItems != null) {
                    return false;
                }

                // The last list decides the result directly, and null only matches null.
                if (this.shippingFooterTexts != null) {
                    return this.shippingFooterTexts.equals(baseCart.shippingFooterTexts);
                } else {
                    return baseCart.shippingFooterTexts == null;
                }
            } else {
                return false;
            }
        }

        public List<AdditionCostItem> getAdditionCostItems() {
            return this.additionCostItems;
        }

        public List<String> getShippingFooterTexts() {
            return this.shippingFooterTexts;
        }

        public double getTotalGrossPrice() {
            return this.totalGrossPrice;
        }

        public double getTotalNetPrice() {
            return this.totalNetPrice;
        }

        public double getTotalNetPriceWithShipping() {
            return this.totalNetPriceWithShipping;
        }

        /**
         * There is no parent here, so the hash starts from the folded bits of totalNetPrice. For
         * example, 0.0 gives 0 as the starting value, and 1.0 gives 1072693248.
         */
        public int hashCode() {
            long temp = Double.doubleToLongBits(this.totalNetPrice);
            int result = (int)(temp ^ temp >>> 32);
            temp = Double.doubleToLongBits(this.totalGrossPrice);
            result = 31 * result + (int)(temp ^ temp >>> 32);
            temp = Double.doubleToLongBits(this.totalNetPriceWithShipping);
            result = 31 * result + (int)(temp ^ temp >>> 32);
            // A null list adds 0. Otherwise the list hash is taken, which depends on every element
            // and on their order.
            result = 31 * result + (this.additionCostItems != null ? this.additionCostItems.hashCode() : 0);
            result = 31 * result + (this.shippingFooterTexts != null ? this.shippingFooterTexts.hashCode() : 0);
            return result;
        }

        public void setAdditionCostItems(List<AdditionCostItem> additionCostItems) {
            this.additionCostItems = additionCostItems;
        }

        public void setShippingFooterTexts(List<String> shippingFooterTexts) {
            this.shippingFooterTexts = shippingFooterTexts;
        }

        public void setTotalGrossPrice(double totalGrossPrice) {
            this.totalGrossPrice = totalGrossPrice;
        }

        public void setTotalNetPrice(double totalNetPrice) {
            this.totalNetPrice = totalNetPrice;
        }

        public void setTotalNetPriceWithShipping(double totalNetPriceWithShipping) {
            this.totalNetPriceWithShipping = totalNetPriceWithShipping;
        }

        /**
         * Lists print through their own toString, or as the word null when unset.
         */
        public String toString() {
            return "BaseCart{totalNetPrice=" + this.totalNetPrice + ", totalGrossPrice=" + this.totalGrossPrice + ", totalNetPriceWithShipping=" + this.totalNetPriceWithShipping + ", additionCostItems=" + this.additionCostItems + ", shippingFooterTexts=" + this.shippingFooterTexts + "}";
        }
    }

    /**
     * Holds the fields common to every cart entry, in both the main cart and the supplier groups.
     * Most fields are protected so that Item can read them directly, while the two flags are
     * private.
     */
    public static class BaseItem implements Serializable {
        protected String article;
        protected String condition;
        protected String costUnit;
        protected String costUnitType;
        protected String currency;
        protected String designation;
        protected String itemUUID;
        protected String matNo;
        protected String name;
        protected String product;
        protected String text1;
        protected String text2;
        protected String text3;
        protected String text4;
        /**
         * count is an int and price is a double. Both take part in equality and hashing, and
         * neither has a range check in its setter.
         */
        protected int count;
        protected double price;
        protected QuantityUnit quantityUnit;
        protected List<AdditionCostItem> additionCostItems;
        protected String availabilityStatus;
        protected String availabilityText;
        /**
         * These two flags are private, so subclasses reach them only through isPriceVisible and
         * isOrderable.
         */
        private boolean priceVisible;
        private boolean orderable;

        /**
         * Compares all twenty-two fields: the four primitives first, then eighteen references
         * through null-safe Objects.equals. The exact-class test means an instance of a subclass
         * is never equal to a BaseItem.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            BaseItem baseItem = (BaseItem) o;
            if (count != baseItem.count) {
                return false;
            }
            // Double.compare on the price keeps NaN and signed zero consistent with the
            // doubleToLongBits value hashed below.
            if (Double.compare(baseItem.price, price) != 0) {
                return false;
            }
            if (priceVisible != baseItem.priceVisible) {
                return false;
            }
            if (orderable != baseItem.orderable) {
                return false;
            }
            // Objects.equals treats two nulls as equal, and null against any value as unequal.
            if (!Objects.equals(article, baseItem.article)) {
                return false;
            }
            if (!Objects.equals(condition, baseItem.condition)) {
                return false;
            }
            if (!Objects.equals(costUnit, baseItem.costUnit)) {
                return false;
            }
            if (!Objects.equals(costUnitType, baseItem.costUnitType)) {
                return false;
            }
            if (!Objects.equals(currency, baseItem.currency)) {
                return false;
            }
            if (!Objects.equals(designation, baseItem.designation)) {
                return false;
            }
            if (!Objects.equals(itemUUID, baseItem.itemUUID)) {
                return false;
            }
            if (!Objects.equals(matNo, baseItem.matNo)) {
                return false;
            }
            if (!Objects.equals(name, baseItem.name)) {
                return false;
            }
            if (!Objects.equals(product, baseItem.product)) {
                return false;
            }
            if (!Objects.equals(availabilityStatus, baseItem.availabilityStatus)) {
                return false;
            }
            if (!Objects.equals(availabilityText, baseItem.availabilityText)) {
                return false;
            }
            if (!Objects.equals(text1, baseItem.text1)) {
                return false;
            }
            if (!Objects.equals(text2, baseItem.text2)) {
                return false;
            }
            if (!Objects.equals(text3, baseItem.text3)) {
                return false;
            }
            if (!Objects.equals(text4, baseItem.text4)) {
                return false;
            }
            // Calls QuantityUnit.equals when the quantity unit is set.
            if (!Objects.equals(quantityUnit, baseItem.quantityUnit)) {
                return false;
            }
            // The cost list is compared in order, element by element, and the result is returned
            // directly.
            return Objects.equals(additionCostItems, baseItem.additionCostItems);
        }

        public List<AdditionCostItem> getAdditionCostItems() {
            return this.additionCostItems;
        }

        public String getArticle() {
            return this.article;
        }

        public String getAvailabilityStatus() {
            return this.availabilityStatus;
        }

        public String getAvailabilityText() {
            return this.availabilityText;
        }

        public String getCondition() {
            return this.condition;
        }

        public String getCostUnit() {
            return this.costUnit;
        }

        public String getCostUnitType() {
            return this.costUnitType;
        }

        public int getCount() {
            return this.count;
        }

        public String getCurrency() {
            return this.currency;
        }

        public String getDesignation() {
            return this.designation;
        }

        public String getItemUUID() {
            return this.itemUUID;
        }

        public String getMatNo() {
            return this.matNo;
        }

        public String getName() {
            return this.name;
        }

        public double getPrice() {
            return this.price;
        }

        public String getProduct() {
            return this.product;
        }

        public QuantityUnit getQuantityUnit() {
            return this.quantityUnit;
        }

        public String getText1() {
            return this.text1;
        }

        public String getText2() {
            return this.text2;
        }

        public String getText3() {
            return this.text3;
        }

        public String getText4() {
            return this.text4;
        }

        /**
         * Folds in the same twenty-two fields that equals compares, in a different order, which
         * keeps the two methods consistent. The int arithmetic wraps on overflow.
         */
        public int hashCode() {
            int result = this.article != null ? this.article.hashCode() : 0;
            result = 31 * result + (this.condition != null ? this.condition.hashCode() : 0);
            result = 31 * result + (this.costUnit != null ? this.costUnit.hashCode() : 0);
            result = 31 * result + (this.costUnitType != null ? this.costUnitType.hashCode() : 0);
            result = 31 * result + (this.currency != null ? this.currency.hashCode() : 0);
            result = 31 * result + (this.designation != null ? this.designation.hashCode() : 0);
            result = 31 * result + (this.itemUUID != null ? this.itemUUID.hashCode() : 0);
            result = 31 * result + (this.matNo != null ? this.matNo.hashCode() : 0);
            result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
            result = 31 * result + (this.product != null ? this.product.hashCode() : 0);
            result = 31 * result + (this.availabilityStatus != null ? this.availabilityStatus.hashCode() : 0);
            result = 31 * result + (this.availabilityText != null ? this.availabilityText.hashCode() : 0);
            result = 31 * result + (this.text1 != null ? this.text1.hashCode() : 0);
            result = 31 * result + (this.text2 != null ? this.text2.hashCode() : 0);
            result = 31 * result + (this.text3 != null ? this.text3.hashCode() : 0);
            result = 31 * result + (this.text4 != null ? this.text4.hashCode() : 0);
            // The int count is added as-is. For example, with a running result of 2 and a count of
            // 3, the step gives 31 * 2 + 3 = 65.
            result = 31 * result + this.count;
            // The price is folded from 64 bits to 32 as above, so 1.0 contributes 1072693248 and
            // 0.0 contributes 0.
            long temp = Double.doubleToLongBits(this.price);
            result = 31 * result + (int)(temp ^ temp >>> 32);
            result = 31 * result + (this.quantityUnit != null ? this.quantityUnit.hashCode() : 0);
            result = 31 * result + (this.additionCostItems != null ? this.additionCostItems.hashCode() : 0);
            // Each flag adds 1 when true and 0 when false.
            result = 31 * result + (this.priceVisible ? 1 : 0);
            result = 31 * result + (this.orderable ? 1 : 0);
            return result;
        }

        public boolean isOrderable() {
            return this.orderable;
        }

        public boolean isPriceVisible() {
            return this.priceVisible;
        }

        /**
         * Stores the reference as given. Later changes to the list through another reference show
         * up in equals and hashCode.
         */
        public void setAdditionCostItems(List<AdditionCostItem> additionCostItems) {
            this.additionCostItems = additionCostItems;
        }

        public void setArticle(String article) {
            this.article = article;
        }

        public void setAvailabilityStatus(String availabilityStatus) {
            this.availabilityStatus = availabilityStatus;
        }

        public void setAvailabilityText(String availabilityText) {
            this.availabilityText = availabilityText;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public void setCostUnit(String costUnit) {
            this.costUnit = costUnit;
        }

        public void setCostUnitType(String costUnitType) {
            this.costUnitType = costUnitType;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setDesignation(String designation) {
            this.designation = designation;
        }

        public void setItemUUID(String itemUUID) {
            this.itemUUID = itemUUID;
        }

        public void setMatNo(String matNo) {
            this.matNo = matNo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderable(boolean orderable) {
            this.orderable = orderable;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPriceVisible(boolean priceVisible) {
            this.priceVisible = priceVisible;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setQuantityUnit(QuantityUnit quantityUnit) {
            this.quantityUnit = quantityUnit;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public void setText3(String text3) {
            this.text3 = text3;
        }

        public void setText4(String text4) {
            this.text4 = text4;
        }

        /**
         * Lists all twenty-two fields. String fields are quoted and null values print as the word
         * null.
         */
        public String toString() {
            return "BaseItem{article='" + this.article + "'" + ", condition='" + this.condition + "'" + ", costUnit='" + this.costUnit + "'" + ", costUnitType='" + this.costUnitType + "'" + ", currency='" + this.currency + "'" + ", designation='" + this.designation + "'" + ", itemUUID='" + this.itemUUID + "'" + ", matNo='" + this.matNo + "'" + ", name='" + this.name + "'" + ", product='" + this.product + "'" + ", availabilityStatus='" + this.availabilityStatus + "'" + ", availabilityText='" + this.availabilityText + "'" + ", text1='" + this.text1 + "'" + ", text2='" + this.text2 + "'" + ", text3='" + this.text3 + "'" + ", text4='" + this.text4 + "'" + ", count=" + this.count + ", price=" + this.price + ", quantityUnit=" + this.quantityUnit + ", additionCostItems=" + this.additionCostItems + ", priceVisible=" + this.priceVisible + ", orderable=" + this.orderable + "}";
        }
    }
}
