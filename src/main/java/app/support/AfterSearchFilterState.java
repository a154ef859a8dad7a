/*
 * Holds the state of filters applied after a search: search term, catalog id, native search
 * string, result count, a display sequence list and an enabled-filter map. Instances come only
 * from create, which sets term and catalog, and are then filled through setters that each return
 * this for chaining. equals and hashCode cover all six fields, so changing a field after the
 * object is used as a map key or set element changes its hash.
 */
package app.support;

import java.util.Objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * For serialization to succeed, the list and map must hold serializable contents.
 */
public class AfterSearchFilterState implements Serializable {
  private String searchTerm;
  private String catalogId;

  private String nativeSearch;

  private int numberOfFoundResults;
  /**
   * Starts empty rather than null, but setDisplaySequence can still set null, which equals and
   * hashCode tolerate.
   */
  private List displaySequence = new ArrayList<>();

  private Map enabledFilterMap = new HashMap<>();

  /**
   * Private, so every instance is made through create.
   */
  private AfterSearchFilterState() {}

  public static AfterSearchFilterState create(String searchTerm, String catalogId) {
    return new AfterSearchFilterState().setSearchTerm(searchTerm).setCatalogId(catalogId);
  }

  public String getCatalogId() {
    return this.catalogId;
  }

  public List getDisplaySequence() {
    return this.displaySequence;
  }

  public Map getEnabledFilterMap() {
    return this.enabledFilterMap;
  }


  public String getNativeSearch() {
    return nativeSearch;
  }

  public int getNumberOfFoundResults() {
    return this.numberOfFoundResults;
  }

  /**
   * Requires the exact same class, not a subclass, and compares the int count before the objects.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o != null && this.getClass() == o.getClass()) {
      AfterSearchFilterState that = (AfterSearchFilterState) o;
      if (this.numberOfFoundResults != that.numberOfFoundResults) {
        return false;
      } else if (!Objects.equals(this.searchTerm, that.searchTerm)) {
        return false;
      } else if (!Objects.equals(this.catalogId, that.catalogId)) {
        return false;
      } else if (!Objects.equals(this.nativeSearch, that.nativeSearch)) {
        return false;
      } else if (!Objects.equals(this.displaySequence, that.displaySequence)) {
        return false;
      } else {
        return Objects.equals(this.enabledFilterMap, that.enabledFilterMap);
      }
    } else {
      return false;
    }
  }

  public String getSearchTerm() {
    return this.searchTerm;
  }

  public AfterSearchFilterState setCatalogId(String catalogId) {
    this.catalogId = catalogId;
    return this;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes to that list show through this
   * object.
   */
  public AfterSearchFilterState setDisplaySequence(List displaySequence) {
    this.displaySequence = displaySequence;
    return this;
  }

  public AfterSearchFilterState setEnabledFilterMap(Map enabledFilterMap) {
    this.enabledFilterMap = enabledFilterMap;
    return this;
  }

  public AfterSearchFilterState setNativeSearch(String nativeSearch) {
    this.nativeSearch = nativeSearch;
    return this;
  }

  public AfterSearchFilterState setNumberOfFoundResults(int numberOfFoundResults) {
    this.numberOfFoundResults = numberOfFoundResults;
    return this;
  }

  public AfterSearchFilterState setSearchTerm(String searchTerm) {
    this.searchTerm = searchTerm;
    return this;
  }

  public int hashCode() {
    // Starts from the result count and folds in each field with the multiplier 31; a null field
    // adds 0, which agrees with the null-tolerant Objects.equals checks in equals.
    int result = this.numberOfFoundResults;
    result = 31 * result + (this.searchTerm != null ? this.searchTerm.hashCode() : 0);
    result = 31 * result + (this.catalogId != null ? this.catalogId.hashCode() : 0);
    result = 31 * result + (this.nativeSearch != null ? this.nativeSearch.hashCode() : 0);
    result = 31 * result + (this.displaySequence != null ? this.displaySequence.hashCode() : 0);
    result = 31 * result + (this.enabledFilterMap != null ? this.enabledFilterMap.hashCode() : 0);
    return result;
  }

  public String toString() {
    return "AfterSearchFilterState{numberOfFoundResults=" + this.numberOfFoundResults + ", searchTerm='" + this.searchTerm + '\'' + ", catalogId='" + this.catalogId + '\'' + ", nativeSearch='" + this.nativeSearch + "', displaySequence=" + this.displaySequence + ", enabledFilterMap=" + this.enabledFilterMap + '}';
  }
}
