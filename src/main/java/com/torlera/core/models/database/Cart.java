/*
 * Carries one cart line item: product identity, quantity, pricing, cost-center assignment, display
 * data and a disabled flag, filled through fluent setters that return the same instance. It
 * extends a request type from the services package, but equals, hashCode and toString use only the
 * twenty fields declared here, never calling super. equals and hashCode cover the same fields, so
 * two items given identical setter calls are equal and hash alike whatever their inherited state.
 */
package com.torlera.core.models.database;

import com.torlera.core.models.services.MobileManagementServiceRequest;

public class Cart extends MobileManagementServiceRequest {

    /**
     * Values intended for costCenterType; setCostCenterType accepts any int, and a fresh item
     * holds 0, which matches none of these three.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int COSTCENTERTYPE_COSTUNIT = 1;

    @SuppressWarnings("WeakerAccess")
    public static final int COSTCENTERTYPE_PROJECT = 2;

    @SuppressWarnings("WeakerAccess")
    public static final int COSTCENTERTYPE_CONTRACT = 3;

    /**
     * Only one of twenty compared fields, so two items sharing an id but differing in amount are
     * not equal.
     */
    private String id;

    private String productNumber;

    /**
     * Plain int with no range check; zero or negative amounts are stored as given.
     */
    private int amount;

    private String name;

    private String designation;

    private int packagingSize;

    private String articleNumber;

    private String ean;

    private String positionText;

    private String imageUrl;

    private String mediaCode;

    /**
     * Stored independently of priceCurrency, priceCondition and priceDate; setPrice does not
     * update them, so callers must keep the four in step.
     */
    private double price;

    private String priceCondition;

    /**
     * Folded into hashCode with the same XOR of its high and low 32 bits that is used for price.
     */
    private long priceDate;

    private String priceCurrency;

    private String taxInfo;

    private String costCenter;

    private int costCenterType;

    /**
     * Part of equality, so a disabled item is never equal to an otherwise identical enabled one.
     */
    private boolean disabled;

    private String availability;

    /**
     * Primitive fields are checked first as a cheap early exit, then each String with null equal
     * only to null. Double.compare makes NaN equal NaN and 0.0 differ from -0.0, matching the
     * bit-based hash below.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Cart cart = (Cart) o;

        if (amount != cart.amount) return false;
        if (packagingSize != cart.packagingSize) return false;
        if (Double.compare(cart.price, price) != 0) return false;
        if (priceDate != cart.priceDate) return false;
        if (costCenterType != cart.costCenterType) return false;
        if (disabled != cart.disabled) return false;
        if (id != null ? !id.equals(cart.id) : cart.id != null) return false;
        if (productNumber != null ? !productNumber.equals(cart.productNumber) : cart.productNumber != null)
            return false;
        if (name != null ? !name.equals(cart.name) : cart.name != null) return false;
        if (designation != null ? !designation.equals(cart.designation) : cart.designation != null)
            return false;
        if (articleNumber != null ? !articleNumber.equals(cart.articleNumber) : cart.articleNumber != null)
            return false;
        if (ean != null ? !ean.equals(cart.ean) : cart.ean != null) return false;
        if (positionText != null ? !positionText.equals(cart.positionText) : cart.positionText != null)
            return false;
        if (imageUrl != null ? !imageUrl.equals(cart.imageUrl) : cart.imageUrl != null)
            return false;
        if (mediaCode != null ? !mediaCode.equals(cart.mediaCode) : cart.mediaCode != null)
            return false;
        if (priceCondition != null ? !priceCondition.equals(cart.priceCondition) : cart.priceCondition != null)
            return false;
        if (priceCurrency != null ? !priceCurrency.equals(cart.priceCurrency) : cart.priceCurrency != null)
            return false;
        if (taxInfo != null ? !taxInfo.equals(cart.taxInfo) : cart.taxInfo != null) return false;
        if (costCenter != null ? !costCenter.equals(cart.costCenter) : cart.costCenter != null)
            return false;
        return availability != null ? availability.equals(cart.availability) : cart.availability == null;
    }

    public int getAmount() {
        return amount;
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public String getAvailability() {
        return availability;
    }

    public String getCostCenter() {
        return costCenter;
    }

    public int getCostCenterType() {
        return costCenterType;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEan() {
        return ean;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMediaCode() {
        return mediaCode;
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

    public double getPrice() {
        return price;
    }

    public String getPriceCondition() {
        return priceCondition;
    }

    public String getPriceCurrency() {
        return priceCurrency;
    }

    public long getPriceDate() {
        return priceDate;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getTaxInfo() {
        return taxInfo;
    }

    /**
     * Standard 31-multiplier fold over exactly the fields equals checks, with null contributing 0.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (productNumber != null ? productNumber.hashCode() : 0);
        result = 31 * result + amount;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (designation != null ? designation.hashCode() : 0);
        result = 31 * result + packagingSize;
        result = 31 * result + (articleNumber != null ? articleNumber.hashCode() : 0);
        result = 31 * result + (ean != null ? ean.hashCode() : 0);
        result = 31 * result + (positionText != null ? positionText.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (mediaCode != null ? mediaCode.hashCode() : 0);
        // Long-valued fields are reduced by XORing the high 32 bits into the low ones and keeping
        // the low int: price 1.0 has bits 0x3FF0000000000000, the XOR gives 0x3FF000003FF00000,
        // and the cast keeps 0x3FF00000.
        long temp;
        temp = Double.doubleToLongBits(price);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (priceCondition != null ? priceCondition.hashCode() : 0);
        result = 31 * result + (int) (priceDate ^ (priceDate >>> 32));
        result = 31 * result + (priceCurrency != null ? priceCurrency.hashCode() : 0);
        result = 31 * result + (taxInfo != null ? taxInfo.hashCode() : 0);
        result = 31 * result + (costCenter != null ? costCenter.hashCode() : 0);
        result = 31 * result + costCenterType;
        result = 31 * result + (disabled ? 1 : 0);
        result = 31 * result + (availability != null ? availability.hashCode() : 0);
        return result;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /**
     * Each setter stores its value unchecked and returns this so calls chain; changing any field
     * while the item sits in a hash-based collection changes its hash and it can no longer be
     * found there.
     */
    public Cart setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public Cart setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
        return this;
    }

    public Cart setAvailability(String availability) {
        this.availability = availability;
        return this;
    }

    public Cart setCostCenter(String costCenter) {
        this.costCenter = costCenter;
        return this;
    }

    /**
     * No check against the COSTCENTERTYPE constants; any int is kept.
     */
    public Cart setCostCenterType(int costCenterType) {
        this.costCenterType = costCenterType;
        return this;
    }

    public Cart setDesignation(String designation) {
        this.designation = designation;
        return this;
    }

    public Cart setDisabled(boolean disabled) {
        this.disabled = disabled;
        return this;
    }

    public Cart setEan(String ean) {
        this.ean = ean;
        return this;
    }

    public Cart setId(String id) {
        this.id = id;
        return this;
    }

    public Cart setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public Cart setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
        return this;
    }

    public Cart setName(String name) {
        this.name = name;
        return this;
    }

    public Cart setPackagingSize(int packagingSize) {
        this.packagingSize = packagingSize;
        return this;
    }

    public Cart setPositionText(String positionText) {
        this.positionText = positionText;
        return this;
    }

    public Cart setPrice(double price) {
        this.price = price;
        return this;
    }

    public Cart setPriceCondition(String priceCondition) {
        this.priceCondition = priceCondition;
        return this;
    }

    public Cart setPriceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
        return this;
    }

    public Cart setPriceDate(long priceDate) {
        this.priceDate = priceDate;
        return this;
    }

    public Cart setProductNumber(String productNumber) {
        this.productNumber = productNumber;
        return this;
    }

    public Cart setTaxInfo(String taxInfo) {
        this.taxInfo = taxInfo;
        return this;
    }

    /**
     * Lists every field used by equals; strings are wrapped in single quotes, so a null prints as
     * 'null', the same as the literal text null.
     */
    @Override
    public String toString() {
        return "Cart{" +
                "id='" + id + '\'' +
                ", productNumber='" + productNumber + '\'' +
                ", amount=" + amount +
                ", name='" + name + '\'' +
                ", designation='" + designation + '\'' +
                ", packagingSize=" + packagingSize +
                ", articleNumber='" + articleNumber + '\'' +
                ", ean='" + ean + '\'' +
                ", positionText='" + positionText + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", mediaCode='" + mediaCode + '\'' +
                ", price=" + price +
                ", priceCondition='" + priceCondition + '\'' +
                ", priceDate=" + priceDate +
                ", priceCurrency='" + priceCurrency + '\'' +
                ", taxInfo='" + taxInfo + '\'' +
                ", costCenter='" + costCenter + '\'' +
                ", costCenterType=" + costCenterType +
                ", disabled=" + disabled +
                ", availability='" + availability + '\'' +
                '}';
    }
}
