/*
 * Gathers the inputs for an add-to-cart call: five optional String identifiers, a
 * multiple-packaging flag and two int counts. There is no explicit constructor, so a fresh
 * instance holds null strings, false and zeros until the chained setters fill it in. equals and
 * hashCode cover all eight fields, so two instances given the same setter values compare equal and
 * hash alike, for example as map keys or in assertions.
 */
package com.torlera.core.models.usecases;

@SuppressWarnings("unused")
public class AddToCartParams {

    private String ean;
    private String productNumber;
    private String categoryId;
    private String mediaCode;
    private String source;
    private boolean considerMultiplePackagingUnits;
    private int amount;
    private int pu;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The three primitive fields are compared first, so a mismatch in the flag, amount or pu
        // returns before any String is compared.
        if (!(obj instanceof AddToCartParams)) return false;
        AddToCartParams that = (AddToCartParams) obj;
        if (considerMultiplePackagingUnits != that.considerMultiplePackagingUnits) return false;
        if (amount != that.amount) return false;
        if (pu != that.pu) return false;
        // Each String check treats two nulls as equal and a null against a non-null as unequal.
        if (ean != null ? !ean.equals(that.ean) : that.ean != null) return false;
        if (productNumber != null ? !productNumber.equals(that.productNumber) : that.productNumber != null)
            return false;
        if (categoryId != null ? !categoryId.equals(that.categoryId) : that.categoryId != null)
            return false;
        if (mediaCode != null ? !mediaCode.equals(that.mediaCode) : that.mediaCode != null)
            return false;
        return source != null ? source.equals(that.source) : that.source == null;
    }

    public int getAmount() {
        return amount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getEan() {
        return ean;
    }

    public String getMediaCode() {
        return mediaCode;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public int getPu() {
        return pu;
    }

    public String getSource() {
        return source;
    }

    @Override
    public int hashCode() {
        // Strings are folded in first and the boolean and ints last. With every String null, the
        // flag false, amount 2 and pu 0, the value stays 0 through the flag, becomes 2 after
        // amount and 31 * 2 + 0 = 62 after pu.
        int result = ean != null ? ean.hashCode() : 0;
        result = 31 * result + (productNumber != null ? productNumber.hashCode() : 0);
        result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
        result = 31 * result + (mediaCode != null ? mediaCode.hashCode() : 0);
        result = 31 * result + (source != null ? source.hashCode() : 0);
        result = 31 * result + (considerMultiplePackagingUnits ? 1 : 0);
        result = 31 * result + amount;
        result = 31 * result + pu;
        return result;
    }

    public boolean isConsiderMultiplePackagingUnits() {
        return considerMultiplePackagingUnits;
    }

    /**
     * Setters accept any int, including zero and negatives, and return this so calls can be
     * chained.
     */
    public AddToCartParams setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public AddToCartParams setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public AddToCartParams setConsiderMultiplePackagingUnits(boolean considerMultiplePackagingUnits) {
        this.considerMultiplePackagingUnits = considerMultiplePackagingUnits;
        return this;
    }

    public AddToCartParams setEan(String ean) {
        this.ean = ean;
        return this;
    }

    public AddToCartParams setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
        return this;
    }

    public AddToCartParams setProductNumber(String productNumber) {
        this.productNumber = productNumber;
        return this;
    }

    public AddToCartParams setPu(int pu) {
        this.pu = pu;
        return this;
    }

    public AddToCartParams setSource(String source) {
        this.source = source;
        return this;
    }

    @Override
    public String toString() {
        // String values are wrapped in single quotes, so a null field prints as 'null' with the
        // quotes.
        return "AddToCartParams{" +
                "ean='" + ean + '\'' +
                ", productNumber='" + productNumber + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", mediaCode='" + mediaCode + '\'' +
                ", source='" + source + '\'' +
                ", considerMultiplePackagingUnits=" + considerMultiplePackagingUnits +
                ", amount=" + amount +
                ", pu=" + pu +
                '}';
    }

}
