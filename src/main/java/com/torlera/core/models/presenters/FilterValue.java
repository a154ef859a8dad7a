/*
 * Pairs one filter value string with an enabled flag. Both are set by the constructor and can be
 * changed later, and equality and hashing use both.
 */
package com.torlera.core.models.presenters;

/**
 * This class represents a filter value and whether it is enabled.
 */
public class FilterValue {

    private String value;
    private boolean enabled;

    public FilterValue(final String value, final boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final FilterValue filterValue = (FilterValue) o;

        if (enabled != filterValue.enabled) return false;
        // A null value equals only another null value, so the flag alone decides between two unset
        // filters.
        return value != null ? value.equals(filterValue.value) : filterValue.value == null;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        int result = value != null ? value.hashCode() : 0;
        // Worked example: the value "a" with the flag enabled gives 97 * 31 + 1 = 3008.
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "FilterValue{" +
                "value='" + value + '\'' +
                ", enabled=" + enabled +
                '}';
    }

}
