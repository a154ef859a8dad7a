/*
 * Holds four inputs, two strings, a flag and an int, built through chaining setters on the default
 * constructor. equals, hashCode and toString cover all four; equals checks the primitive fields
 * first and matches null strings through Objects.equals.
 */
package com.torlera.core.models.usecases;

import java.util.Objects;

@SuppressWarnings("unused")
public class GetPackagingUnitsParams {

    private String ean;

    private String productNumber;

    /**
     * False unless setIncludeNotOrderable(true) is called.
     */
    private boolean includeNotOrderable;

    /**
     * Defaults to 0 when never set, and hashCode adds it in directly without any transformation.
     */
    private int unchangeablePackagingUnit;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetPackagingUnitsParams that = (GetPackagingUnitsParams) obj;
        // Primitives are compared before the strings; the order does not change the answer, since
        // every check must pass for equality.
        if (includeNotOrderable != that.includeNotOrderable) {
            return false;
        }
        if (unchangeablePackagingUnit != that.unchangeablePackagingUnit) {
            return false;
        }
        if (!Objects.equals(ean, that.ean)) {
            return false;
        }
        return Objects.equals(productNumber, that.productNumber);
    }

    public String getEan() {
        return ean;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public int getUnchangeablePackagingUnit() {
        return unchangeablePackagingUnit;
    }

    @Override
    public int hashCode() {
        // Example: both strings null, flag true and unchangeablePackagingUnit 3 give 0, 0, then
        // 31*0+1 = 1, then 31*1+3 = 34.
        int result = ean != null ? ean.hashCode() : 0;
        result = 31 * result + (productNumber != null ? productNumber.hashCode() : 0);
        result = 31 * result + (includeNotOrderable ? 1 : 0);
        result = 31 * result + unchangeablePackagingUnit;
        return result;
    }

    public boolean isIncludeNotOrderable() {
        return includeNotOrderable;
    }

    public GetPackagingUnitsParams setEan(String ean) {
        this.ean = ean;
        return this;
    }

    public GetPackagingUnitsParams setIncludeNotOrderable(boolean includeNotOrderable) {
        this.includeNotOrderable = includeNotOrderable;
        return this;
    }

    public GetPackagingUnitsParams setProductNumber(String productNumber) {
        this.productNumber = productNumber;
        return this;
    }

    public GetPackagingUnitsParams setUnchangeablePackagingUnit(int unchangeablePackagingUnit) {
        this.unchangeablePackagingUnit = unchangeablePackagingUnit;
        return this;
    }

    @Override
    public String toString() {
        return "GetPackagingUnitsParams{" +
                "ean='" + ean + '\'' +
                ", productNumber='" + productNumber + '\'' +
                ", includeNotOrderable=" + includeNotOrderable +
                ", unchangeablePackagingUnit=" + unchangeablePackagingUnit +
                '}';
    }
}
