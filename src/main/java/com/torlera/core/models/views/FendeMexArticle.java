/*
 * Holds the display data of one article: text and number fields, amount and price values,
 * serial-number flags and chemical-ban settings. Every setter returns the instance, so values can
 * be set in one chained expression. Most setters are written by hand; the four chemical-ban fields
 * get theirs from Lombok. equals, hashCode and toString all cover the same twenty-one fields, so
 * two instances match only when every field matches.
 */
package com.torlera.core.models.views;

import java.util.Objects;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Accessors(chain = true)
public class FendeMexArticle implements Serializable {

    private String amountText;
    private String articleNumber;
    @Getter private String articleNumberText;
    @Getter private String availabilityError;
    private String currency;
    @Getter private String designation;
    @Getter private String ean;
    @Getter private String imageUrl;
    @Getter private String name;
    @Getter private String priceText;
    @Getter private String serialNumber;
    @Getter private String serialNumberHint;
    @Getter private int amount;
    @Getter private int pu;
    /**
     * price is a float, so equality and hashing below go through Float.compare and
     * Float.floatToIntBits rather than ==.
     */
    @Getter private float price;
    @Getter private boolean amountChangeDisabled;
    @Getter private boolean serialNumberRequired;
    @Getter @Setter private boolean chemBanReg;
    @Getter @Setter private String chemBanRegHeading;
    @Getter @Setter private String chemBanRegHint;
    /**
     * Lombok treats the leading is of a boolean field as a prefix, so the generated accessors are
     * isAllowedToOrderChemBanReg() and setAllowedToOrderChemBanReg(boolean), the latter returning
     * this because of chain = true.
     */
    @Getter @Setter private boolean isAllowedToOrderChemBanReg;

    public String getAmountText() {

        return amountText;
    }

    public FendeMexArticle setAmountText(String amountText) {

        this.amountText = amountText;
        return this;
    }

    public String getArticleNumber() {

        return articleNumber;
    }

    public FendeMexArticle setArticleNumber(String articleNumber) {

        this.articleNumber = articleNumber;
        return this;
    }

    public String getAvailabilityError() {

        return availabilityError;
    }

    public FendeMexArticle setAvailabilityError(String availabilityError) {

        this.availabilityError = availabilityError;
        return this;
    }

    public String getCurrency() {

        return currency;
    }

    public FendeMexArticle setCurrency(String currency) {

        this.currency = currency;
        return this;
    }

    public String getDesignation() {

        return designation;
    }

    public FendeMexArticle setDesignation(String designation) {

        this.designation = designation;
        return this;
    }

    public String getEan() {

        return ean;
    }

    public FendeMexArticle setEan(String ean) {

        this.ean = ean;
        return this;
    }

    public String getImageUrl() {

        return imageUrl;
    }

    public FendeMexArticle setImageUrl(String imageUrl) {

        this.imageUrl = imageUrl;
        return this;
    }

    public String getName() {

        return name;
    }

    public FendeMexArticle setName(String name) {

        this.name = name;
        return this;
    }

    public String getPriceText() {

        return priceText;
    }

    public FendeMexArticle setPriceText(String priceText) {

        this.priceText = priceText;
        return this;
    }

    public String getSerialNumber() {

        return serialNumber;
    }

    public FendeMexArticle setSerialNumber(String serialNumber) {

        this.serialNumber = serialNumber;
        return this;
    }

    public FendeMexArticle setSerialNumberHint(String serialNumberHint) {

        this.serialNumberHint = serialNumberHint;
        return this;
    }

    public FendeMexArticle setArticleNumberText(String articleNumberText) {
        this.articleNumberText = articleNumberText;
        return this;
    }

    public FendeMexArticle setSerialNumberRequired(boolean serialNumberRequired) {
        this.serialNumberRequired = serialNumberRequired;
        return this;
    }

    public FendeMexArticle setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public FendeMexArticle setPu(int pu) {
        this.pu = pu;
        return this;
    }

    public FendeMexArticle setAmountChangeDisabled(boolean amountChangeDisabled) {
        this.amountChangeDisabled = amountChangeDisabled;
        return this;
    }

    public FendeMexArticle setPrice(float price) {
        this.price = price;
        return this;
    }


    /**
     * Uses getClass() rather than instanceof, so an instance of a subclass never equals a
     * FendeMexArticle even with identical fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FendeMexArticle that = (FendeMexArticle) o;
        // Primitive fields are checked first, then each String with Objects.equals, where two
        // nulls match but null and any text do not. Float.compare treats two NaN prices as equal
        // and 0.0f and -0.0f as different; floatToIntBits in hashCode makes the same split, so
        // equal objects keep equal hashes.
        return amount == that.amount &&
                pu == that.pu &&
                Float.compare(that.price, price) == 0 &&
                amountChangeDisabled == that.amountChangeDisabled &&
                serialNumberRequired == that.serialNumberRequired &&
                chemBanReg == that.chemBanReg &&
                isAllowedToOrderChemBanReg == that.isAllowedToOrderChemBanReg &&
                Objects.equals(amountText, that.amountText) &&
                Objects.equals(articleNumber, that.articleNumber) &&
                Objects.equals(articleNumberText, that.articleNumberText) &&
                Objects.equals(availabilityError, that.availabilityError) &&
                Objects.equals(currency, that.currency) &&
                Objects.equals(designation, that.designation) &&
                Objects.equals(ean, that.ean) &&
                Objects.equals(imageUrl, that.imageUrl) &&
                Objects.equals(name, that.name) &&
                Objects.equals(priceText, that.priceText) &&
                Objects.equals(serialNumber, that.serialNumber) &&
                Objects.equals(serialNumberHint, that.serialNumberHint) &&
                chemBanReg == that.chemBanReg &&
                Objects.equals(chemBanRegHeading, that.chemBanRegHeading) &&
                Objects.equals(chemBanRegHint, that.chemBanRegHint);
    }

    /**
     * Folds each field in with the multiply-by-31 step, starting from amountText; a field added to
     * equals must be added here too, or equal objects could hash differently and be lost in
     * hash-based collections.
     */
    @Override
    public int hashCode() {
        int result = Objects.hashCode(amountText);
        result = 31 * result + Objects.hashCode(articleNumber);
        result = 31 * result + Objects.hashCode(articleNumberText);
        result = 31 * result + Objects.hashCode(availabilityError);
        result = 31 * result + Objects.hashCode(currency);
        result = 31 * result + Objects.hashCode(designation);
        result = 31 * result + Objects.hashCode(ean);
        result = 31 * result + Objects.hashCode(imageUrl);
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + Objects.hashCode(priceText);
        result = 31 * result + Objects.hashCode(serialNumber);
        result = 31 * result + Objects.hashCode(serialNumberHint);
        // amount and pu are added as plain ints; overflow in 31 * result wraps silently, which
        // only changes the hash value and breaks nothing.
        result = 31 * result + amount;
        result = 31 * result + pu;
        result = 31 * result + Float.floatToIntBits(price);
        // Boolean.hashCode yields 1231 for true and 1237 for false, so flipping one flag always
        // changes the sum at that step.
        result = 31 * result + Boolean.hashCode(amountChangeDisabled);
        result = 31 * result + Boolean.hashCode(serialNumberRequired);
        result = 31 * result + Boolean.hashCode(chemBanReg);
        result = 31 * result + Objects.hashCode(chemBanRegHeading);
        result = 31 * result + Objects.hashCode(chemBanRegHint);
        result = 31 * result + Boolean.hashCode(isAllowedToOrderChemBanReg);
        return result;
    }

    /**
     * String fields are wrapped in single quotes and primitives printed bare; a null String prints
     * as 'null', which looks the same as the text "null".
     */
    @Override
    public String toString() {
        return "FendeMexArticle{" +
                "amountText='" + amountText + '\'' +
                ", articleNumber='" + articleNumber + '\'' +
                ", articleNumberText='" + articleNumberText + '\'' +
                ", availabilityError='" + availabilityError + '\'' +
                ", currency='" + currency + '\'' +
                ", designation='" + designation + '\'' +
                ", ean='" + ean + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", name='" + name + '\'' +
                ", priceText='" + priceText + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", serialNumberHint='" + serialNumberHint + '\'' +
                ", amount=" + amount +
                ", pu=" + pu +
                ", price=" + price +
                ", amountChangeDisabled=" + amountChangeDisabled +
                ", serialNumberRequired=" + serialNumberRequired +
                ", chemBanReg=" + chemBanReg +
                ", chemBanRegHeading='" + chemBanRegHeading + '\'' +
                ", chemBanRegHint='" + chemBanRegHint + '\'' +
                ", isAllowedToOrderChemBanReg=" + isAllowedToOrderChemBanReg +
                '}';
    }
}
