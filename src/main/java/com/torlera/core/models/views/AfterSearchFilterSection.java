/*
 * Describes one filter group shown after a search: a title, the filter's name, and the list of
 * values that can be picked. Each value holds a display name, a raw value and a selected flag.
 * Both types use fluent setters that return the receiver, and both define equals and hashCode by
 * value.
 */
package com.torlera.core.models.views;

import java.util.Objects;

import java.util.List;

public class AfterSearchFilterSection {

  private String title;
  private String filterName;
  /**
   * The setter stores the given list and the getter returns that same list. Later changes to it
   * therefore show through this section and change its equality and hash.
   */
  private List<FilterValue> filterValues;

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    AfterSearchFilterSection that = (AfterSearchFilterSection) o;

    if (!Objects.equals(title, that.title)) return false;
    if (!Objects.equals(filterName, that.filterName)) return false;
    // List equality compares elements pairwise in order using FilterValue.equals, so the same
    // values in a different order are not equal.
    return Objects.equals(filterValues, that.filterValues);

  }

  public String getFilterName() {
    return filterName;
  }

  public List<FilterValue> getFilterValues() {
    return filterValues;
  }

  public String getTitle() {
    return title;
  }

  @Override public int hashCode() {
    int result = title != null ? title.hashCode() : 0;
    result = 31 * result + (filterName != null ? filterName.hashCode() : 0);
    // The list hash also depends on element order, which keeps it consistent with the
    // order-sensitive equals.
    result = 31 * result + (filterValues != null ? filterValues.hashCode() : 0);
    return result;
  }

  public AfterSearchFilterSection setFilterName(String filterName) {
    this.filterName = filterName;
    return this;
  }

  public AfterSearchFilterSection setFilterValues(List<FilterValue> filterValues) {
    this.filterValues = filterValues;
    return this;
  }

  public AfterSearchFilterSection setTitle(String title) {
    this.title = title;
    return this;
  }

  @Override public String toString() {
    return "AfterSearchFilterSection{" +
        "title='" + title + '\'' +
        ", filterName='" + filterName + '\'' +
        ", filterValues=" + filterValues +
        '}';
  }

  /**
   * One selectable value. Because selected takes part in equality, the same value in its selected
   * and unselected states counts as two different objects.
   */
  public static class FilterValue {

    private String displayName;
    private String value;
    private boolean selected;

    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      FilterValue that = (FilterValue) o;

      if (selected != that.selected) return false;
      if (!Objects.equals(displayName, that.displayName)) return false;
      return Objects.equals(value, that.value);

    }

    public String getDisplayName() {
      return displayName;
    }

    public String getValue() {
      return value;
    }

    @Override public int hashCode() {
      // Folds displayName, value and selected with multiplier 31. With both strings null and
      // selected true, the steps give 0, then 0, then 31*0+1 = 1.
      int result = displayName != null ? displayName.hashCode() : 0;
      result = 31 * result + (value != null ? value.hashCode() : 0);
      result = 31 * result + (selected ? 1 : 0);
      return result;
    }

    public boolean isSelected() {
      return selected;
    }

    public FilterValue setDisplayName(String displayName) {
      this.displayName = displayName;
      return this;
    }

    public FilterValue setSelected(boolean selected) {
      this.selected = selected;
      return this;
    }

    public FilterValue setValue(String value) {
      this.value = value;
      return this;
    }

    @Override public String toString() {
      return "FilterValue{" +
          "value='" + value + '\'' +
          ", selected=" + selected +
          '}';
    }
  }
}
