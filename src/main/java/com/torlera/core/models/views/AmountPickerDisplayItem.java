/*
 * Holds, as one mutable Serializable value, what an amount picker shows: five titles, a quantity
 * unit, a list of packaging units, the selected ean, and the selected and minimum amounts. Every
 * setter stores its argument and returns the same instance, so a caller can fill an item in one
 * chained expression. equals, hashCode and toString each cover the same ten fields, so two items
 * filled with equal values compare equal and hash alike.
 */
package com.torlera.core.models.views;

import com.torlera.core.models.presenters.PackagingUnit;
import com.torlera.core.models.services.helpers.QuantityUnit;

import java.io.Serializable;
import java.util.List;

/**
 * Has no explicit constructor, so a new instance starts with every reference null and both amounts
 * at zero until setters run.
 */
public class AmountPickerDisplayItem implements Serializable {

    private String title;
    private String positiveTitle;
    private String negativeTitle;
    private String amountTitle;
    private String packagingUnitTitle;
    private QuantityUnit quantityUnit;
    /**
     * Kept by reference as passed to the setter, so changing the list later also changes what
     * equals and hashCode see.
     */
    private List<PackagingUnit> packagingUnits;
    private String selectedEan;
    /**
     * Both amounts are stored as given, and nothing here checks them against each other or against
     * any range.
     */
    private int selectedAmount;
    private int minimumAmount;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain AmountPickerDisplayItem, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        AmountPickerDisplayItem that = (AmountPickerDisplayItem) o;

        // The two ints are compared first. Each reference field then uses a null-safe check, where
        // two nulls count as equal and null never equals a non-null value.
        if (selectedAmount != that.selectedAmount) return false;
        if (minimumAmount != that.minimumAmount) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (positiveTitle != null ? !positiveTitle.equals(that.positiveTitle) : that.positiveTitle != null)
            return false;
        if (negativeTitle != null ? !negativeTitle.equals(that.negativeTitle) : that.negativeTitle != null)
            return false;
        if (amountTitle != null ? !amountTitle.equals(that.amountTitle) : that.amountTitle != null)
            return false;
        if (packagingUnitTitle != null ? !packagingUnitTitle.equals(that.packagingUnitTitle) : that.packagingUnitTitle != null)
            return false;
        if (quantityUnit != null ? !quantityUnit.equals(that.quantityUnit) : that.quantityUnit != null)
            return false;
        // List.equals compares elements pairwise in order, so the same packaging units in a
        // different order make two items unequal.
        if (packagingUnits != null ? !packagingUnits.equals(that.packagingUnits) : that.packagingUnits != null)
            return false;
        return selectedEan != null ? selectedEan.equals(that.selectedEan) : that.selectedEan == null;

    }

    public String getAmountTitle() {
        return amountTitle;
    }

    public int getMinimumAmount() {
        return minimumAmount;
    }

    public String getNegativeTitle() {
        return negativeTitle;
    }

    public String getPackagingUnitTitle() {
        return packagingUnitTitle;
    }

    public List<PackagingUnit> getPackagingUnits() {
        return packagingUnits;
    }

    public String getPositiveTitle() {
        return positiveTitle;
    }

    public QuantityUnit getQuantityUnit() {
        return quantityUnit;
    }

    public int getSelectedAmount() {
        return selectedAmount;
    }

    public String getSelectedEan() {
        return selectedEan;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Combines the same ten fields as equals, with null adding 0 and each step multiplying by
        // 31. With every reference null, selectedAmount 2 and minimumAmount 1, the result stays 0
        // through selectedEan, then becomes 31*0+2 = 2 and finally 31*2+1 = 63.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (positiveTitle != null ? positiveTitle.hashCode() : 0);
        result = 31 * result + (negativeTitle != null ? negativeTitle.hashCode() : 0);
        result = 31 * result + (amountTitle != null ? amountTitle.hashCode() : 0);
        result = 31 * result + (packagingUnitTitle != null ? packagingUnitTitle.hashCode() : 0);
        result = 31 * result + (quantityUnit != null ? quantityUnit.hashCode() : 0);
        result = 31 * result + (packagingUnits != null ? packagingUnits.hashCode() : 0);
        result = 31 * result + (selectedEan != null ? selectedEan.hashCode() : 0);
        result = 31 * result + selectedAmount;
        result = 31 * result + minimumAmount;
        return result;
    }

    /**
     * Like every setter here, returns this for chaining and assigns the argument without checking
     * or copying it.
     */
    public AmountPickerDisplayItem setAmountTitle(String amountTitle) {
        this.amountTitle = amountTitle;
        return this;
    }

    public AmountPickerDisplayItem setMinimumAmount(int minimumAmount) {
        this.minimumAmount = minimumAmount;
        return this;
    }

    public AmountPickerDisplayItem setNegativeTitle(String negativeTitle) {
        this.negativeTitle = negativeTitle;
        return this;
    }

    public AmountPickerDisplayItem setPackagingUnitTitle(String packagingUnitTitle) {
        this.packagingUnitTitle = packagingUnitTitle;
        return this;
    }

    public AmountPickerDisplayItem setPackagingUnits(List<PackagingUnit> packagingUnits) {
        this.packagingUnits = packagingUnits;
        return this;
    }

    public AmountPickerDisplayItem setPositiveTitle(String positiveTitle) {
        this.positiveTitle = positiveTitle;
        return this;
    }

    public AmountPickerDisplayItem setQuantityUnit(QuantityUnit quantityUnit) {
        this.quantityUnit = quantityUnit;
        return this;
    }

    public AmountPickerDisplayItem setSelectedAmount(int selectedAmount) {
        this.selectedAmount = selectedAmount;
        return this;
    }

    public AmountPickerDisplayItem setSelectedEan(String selectedEan) {
        this.selectedEan = selectedEan;
        return this;
    }

    public AmountPickerDisplayItem setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null title prints as 'null'. The unit
        // and the list print unquoted through their own toString, and the ints print as numbers.
        return "AmountPickerDisplayItem{" +
                "title='" + title + '\'' +
                ", positiveTitle='" + positiveTitle + '\'' +
                ", negativeTitle='" + negativeTitle + '\'' +
                ", amountTitle='" + amountTitle + '\'' +
                ", packagingUnitTitle='" + packagingUnitTitle + '\'' +
                ", quantityUnit=" + quantityUnit +
                ", packagingUnits=" + packagingUnits +
                ", selectedEan='" + selectedEan + '\'' +
                ", selectedAmount=" + selectedAmount +
                ", minimumAmount=" + minimumAmount +
                '}';
    }
}
