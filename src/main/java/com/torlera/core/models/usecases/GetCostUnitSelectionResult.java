/*
 * Holds five mutable values: a title, a default value, a type string, an input kind from a
 * three-value enum and a list of display items. No constructor is declared, so every field starts
 * null and is filled through setters that return this, which lets one chained expression build the
 * object. equals and hashCode read the same five fields, so two results match only when all five
 * match. Changing any field after the object is stored in a hash-based collection changes its
 * hash.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.views.DisplayItem;

import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class GetCostUnitSelectionResult {

    // The three input kinds; nothing in this class checks that listOptions is set for the list
    // kinds or left empty for TEXT_INPUT.
    public enum InputType {
        TEXT_INPUT,

        COST_UNIT_LIST,

        COST_CENTER_LIST
    }

    private String title;

    private String defaultValue;

    private String costUnitType;

    private InputType inputType;

    // The setter stores the caller's list as given, with no copy, so later changes to that list
    // show up here and in equals and hashCode.
    private List<DisplayItem> listOptions;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass rather than instanceof, so a subclass instance never equals a plain instance,
        // even when every field matches.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        GetCostUnitSelectionResult that = (GetCostUnitSelectionResult) obj;

        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (defaultValue != null ? !defaultValue.equals(that.defaultValue) : that.defaultValue != null) {
            return false;
        }
        if (costUnitType != null ? !costUnitType.equals(that.costUnitType) : that.costUnitType != null) {
            return false;
        }
        // Enum constants are single instances, so identity comparison is enough and also treats
        // two null values as equal.
        if (inputType != that.inputType) {
            return false;
        }
        // List.equals compares element by element in order, so the outcome depends on
        // DisplayItem's own equals; a null list matches only another null list.
        return listOptions != null ? listOptions.equals(that.listOptions) : that.listOptions == null;
    }

    public String getCostUnitType() {
        return costUnitType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public InputType getInputType() {
        return inputType;
    }

    public List<DisplayItem> getListOptions() {
        return listOptions;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0, matching equals treating two nulls as equal; with only title set
        // the result is title.hashCode() * 31^4, since each later step multiplies by 31 and adds
        // 0.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (defaultValue != null ? defaultValue.hashCode() : 0);
        result = 31 * result + (costUnitType != null ? costUnitType.hashCode() : 0);
        result = 31 * result + (inputType != null ? inputType.hashCode() : 0);
        result = 31 * result + (listOptions != null ? listOptions.hashCode() : 0);
        return result;
    }

    // Returns this so setters can chain, e.g. new
    // GetCostUnitSelectionResult().setTitle(t).setInputType(InputType.TEXT_INPUT).
    public GetCostUnitSelectionResult setCostUnitType(String costUnitType) {
        this.costUnitType = costUnitType;
        return this;
    }

    public GetCostUnitSelectionResult setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public GetCostUnitSelectionResult setInputType(InputType inputType) {
        this.inputType = inputType;
        return this;
    }

    public GetCostUnitSelectionResult setListOptions(List<DisplayItem> listOptions) {
        this.listOptions = listOptions;
        return this;
    }

    public GetCostUnitSelectionResult setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null field and the text "null" print
        // alike as 'null'.
        return "GetCostUnitSelectionResult{" +
                "title='" + title + '\'' +
                ", defaultValue='" + defaultValue + '\'' +
                ", costUnitType='" + costUnitType + '\'' +
                ", inputType=" + inputType +
                ", listOptions=" + listOptions +
                '}';
    }
}
