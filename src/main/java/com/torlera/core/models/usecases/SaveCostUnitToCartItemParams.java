/*
 * Holds three strings: an identifier, a cost unit and a cost unit type. All three are set through
 * the constructor, and the setters return this for chaining. equals and hashCode compare all three
 * null-safely.
 */
package com.torlera.core.models.usecases;

public class SaveCostUnitToCartItemParams {

    private String identifier;
    private String costUnit;
    private String costUnitType;

    /**
     * Stores the values without validation, so any of them may be null or empty.
     */
    public SaveCostUnitToCartItemParams(String identifier, String costUnit, String costUnitType) {
        this.identifier = identifier;
        this.costUnit = costUnit;
        this.costUnitType = costUnitType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SaveCostUnitToCartItemParams that = (SaveCostUnitToCartItemParams) o;

        // A null field equals only a null field. Otherwise String.equals compares the characters.
        if (identifier != null ? !identifier.equals(that.identifier) : that.identifier != null)
            return false;
        if (costUnit != null ? !costUnit.equals(that.costUnit) : that.costUnit != null)
            return false;
        return costUnitType != null ? costUnitType.equals(that.costUnitType) : that.costUnitType == null;
    }

    public String getCostUnit() {
        return costUnit;
    }

    public String getCostUnitType() {
        return costUnitType;
    }

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public int hashCode() {
        // Worked example: identifier "a" (hash 97) with the other two null gives 97, then 97*31 =
        // 3007, then 3007*31 = 93217.
        int result = identifier != null ? identifier.hashCode() : 0;
        result = 31 * result + (costUnit != null ? costUnit.hashCode() : 0);
        result = 31 * result + (costUnitType != null ? costUnitType.hashCode() : 0);
        return result;
    }

    public SaveCostUnitToCartItemParams setCostUnit(String costUnit) {
        this.costUnit = costUnit;
        return this;
    }

    public SaveCostUnitToCartItemParams setCostUnitType(String costUnitType) {
        this.costUnitType = costUnitType;
        return this;
    }

    public SaveCostUnitToCartItemParams setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    @Override
    public String toString() {
        // All three values are quoted, so a null cost unit prints as costUnit='null'.
        return "SaveCostUnitToCartItemParams{" +
               "identifier='" + identifier + '\'' +
               ", costUnit='" + costUnit + '\'' +
               ", costUnitType='" + costUnitType + '\'' +
               '}';
    }
}
