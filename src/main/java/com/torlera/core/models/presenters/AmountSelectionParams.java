/*
 * Bundles the inputs for choosing an amount: the selected and minimum amounts as ints, the
 * selected EAN, a quantity unit and a list of packaging units. Instances come from the implicit
 * no-argument constructor and are filled by chained setters. equals and hashCode cover all five
 * fields, so two parameter sets holding the same values compare equal.
 */
package com.torlera.core.models.presenters;

import com.torlera.core.models.services.helpers.QuantityUnit;

import java.util.List;

public class AmountSelectionParams {
    /**
     * Both int amounts are 0 until set, and the setters store whatever value they are given
     * without range checks.
     */
    private int selectedAmount;
    private int minimumAmount;
    private String selectedEan;
    private QuantityUnit quantityUnit;
    private List<PackagingUnit> packagingUnits;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AmountSelectionParams that = (AmountSelectionParams) o;

        // The primitive amounts are compared directly. The reference fields that follow use the
        // pattern where null matches only null.
        if (selectedAmount != that.selectedAmount) {
            return false;
        }
        if (minimumAmount != that.minimumAmount) {
            return false;
        }
        if (selectedEan != null ? !selectedEan.equals(that.selectedEan) : that.selectedEan != null) {
            return false;
        }
        if (quantityUnit != null ? !quantityUnit.equals(that.quantityUnit) : that.quantityUnit != null) {
            return false;
        }
        // The packaging-unit list is compared with List.equals, so the same units in a different
        // order make the objects unequal.
        return packagingUnits != null ? packagingUnits.equals(that.packagingUnits) : that.packagingUnits == null;
    }

    public int getMinimumAmount() {
        return minimumAmount;
    }

    public List<PackagingUnit> getPackagingUnits() {
        return packagingUnits;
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

    @Override
    public int hashCode() {
        // Starts from selectedAmount and folds the other four fields with multiplier 31. For
        // example, with selectedAmount 2, minimumAmount 1 and all references null, the steps are
        // 2, 63, 1953, 60543 and 1876833.
        int result = selectedAmount;
        result = 31 * result + minimumAmount;
        result = 31 * result + (selectedEan != null ? selectedEan.hashCode() : 0);
        result = 31 * result + (quantityUnit != null ? quantityUnit.hashCode() : 0);
        result = 31 * result + (packagingUnits != null ? packagingUnits.hashCode() : 0);
        return result;
    }

    public AmountSelectionParams setMinimumAmount(int minimumAmount) {
        this.minimumAmount = minimumAmount;
        return this;
    }

    /**
     * The list reference is stored as passed, so later changes the caller makes to that list also
     * change this object's equality and hash.
     */
    public AmountSelectionParams setPackagingUnits(List<PackagingUnit> packagingUnits) {
        this.packagingUnits = packagingUnits;
        return this;
    }

    public AmountSelectionParams setQuantityUnit(QuantityUnit quantityUnit) {
        this.quantityUnit = quantityUnit;
        return this;
    }

    public AmountSelectionParams setSelectedAmount(int selectedAmount) {
        this.selectedAmount = selectedAmount;
        return this;
    }

    public AmountSelectionParams setSelectedEan(String selectedEan) {
        this.selectedEan = selectedEan;
        return this;
    }

    @Override
    public String toString() {
        return "AmountSelectionParams{" +
                "selectedAmount=" + selectedAmount +
                ", minimumAmount=" + minimumAmount +
                ", selectedEan='" + selectedEan + '\'' +
                ", quantityUnit=" + quantityUnit +
                ", packagingUnits=" + packagingUnits +
                '}';
    }
}
