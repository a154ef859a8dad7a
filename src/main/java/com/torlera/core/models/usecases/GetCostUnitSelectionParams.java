/*
 * Carries four request inputs: three strings and a SourceType value that is one of two enum
 * constants. Setters return this for chaining, and equals, hashCode and toString use all four
 * fields.
 */
package com.torlera.core.models.usecases;

public class GetCostUnitSelectionParams {

    /**
     * The two constants are the only allowed source types; a null field means none was set.
     */
    public enum SourceType {

        ITEM,
        HEAD

    }

    private String identifier;
    private String selectedCostUnitType;
    private String currentValue;
    private SourceType sourceType;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetCostUnitSelectionParams params = (GetCostUnitSelectionParams) o;

        // Each string is compared null-safely: two nulls match, while exactly one null does not.
        if (identifier != null ? !identifier.equals(params.identifier) : params.identifier != null)
            return false;
        if (selectedCostUnitType != null ? !selectedCostUnitType.equals(params.selectedCostUnitType) : params.selectedCostUnitType != null)
            return false;
        if (currentValue != null ? !currentValue.equals(params.currentValue) : params.currentValue != null)
            return false;
        // Enum constants are singletons, so == is a correct comparison, and it also matches when
        // both sides are null.
        return sourceType == params.sourceType;

    }

    public String getCurrentValue() {
        return currentValue;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getSelectedCostUnitType() {
        return selectedCostUnitType;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    @Override
    public int hashCode() {
        int result = identifier != null ? identifier.hashCode() : 0;
        result = 31 * result + (selectedCostUnitType != null ? selectedCostUnitType.hashCode() : 0);
        result = 31 * result + (currentValue != null ? currentValue.hashCode() : 0);
        // Enum hashCode is identity-based in Java, so this hash is consistent only within one JVM
        // run and is not a value to persist or compare across processes.
        result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);
        return result;
    }

    public GetCostUnitSelectionParams setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
        return this;
    }

    public GetCostUnitSelectionParams setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public GetCostUnitSelectionParams setSelectedCostUnitType(String selectedCostUnitType) {
        this.selectedCostUnitType = selectedCostUnitType;
        return this;
    }

    public GetCostUnitSelectionParams setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    @Override
    public String toString() {
        return "GetCostUnitSelectionParams{" +
                "identifier='" + identifier + '\'' +
                ", selectedCostUnitType='" + selectedCostUnitType + '\'' +
                ", currentValue='" + currentValue + '\'' +
                ", sourceType=" + sourceType +
                '}';
    }
}
