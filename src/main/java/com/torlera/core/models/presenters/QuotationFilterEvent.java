/*
 * Carries a quotation list filter: a search term, a period given as a type plus from and to
 * strings, and two flags that choose whether active and inactive entries are shown. Chained
 * setters return this. equals and hashCode cover all six fields, so an untouched filter compares
 * equal to a fresh one. The period values are kept as raw strings, with no parsing or range check.
 */
package com.torlera.core.models.presenters;

import java.io.Serializable;

public class QuotationFilterEvent implements Serializable {

    private String searchTerm;
    private String periodType;
    private String periodFrom;
    private String periodTo;
    /**
     * With these defaults a new filter shows only active entries until a setter changes that. Both
     * flags may be true or both false, since nothing here forbids either.
     */
    private boolean showActive = true;
    private boolean showInactive = false;

    /**
     * The two primitive flags are compared first, then the four strings null-safely. The getClass
     * check keeps subclass instances unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QuotationFilterEvent that = (QuotationFilterEvent) o;

        if (showActive != that.showActive) return false;
        if (showInactive != that.showInactive) return false;
        if (searchTerm != null ? !searchTerm.equals(that.searchTerm) : that.searchTerm != null)
            return false;
        if (periodType != null ? !periodType.equals(that.periodType) : that.periodType != null)
            return false;
        if (periodFrom != null ? !periodFrom.equals(that.periodFrom) : that.periodFrom != null)
            return false;
        return periodTo != null ? periodTo.equals(that.periodTo) : that.periodTo == null;
    }

    public String getPeriodFrom() {
        return periodFrom;
    }

    public String getPeriodTo() {
        return periodTo;
    }

    public String getPeriodType() {
        return periodType;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    @Override
    public int hashCode() {
        // With the default flags and all strings null, the steps give 0, 0, 0, 0, then 31*0+1 = 1
        // for showActive, then 31*1+0 = 31. Every fresh instance therefore hashes to 31.
        int result = searchTerm != null ? searchTerm.hashCode() : 0;
        result = 31 * result + (periodType != null ? periodType.hashCode() : 0);
        result = 31 * result + (periodFrom != null ? periodFrom.hashCode() : 0);
        result = 31 * result + (periodTo != null ? periodTo.hashCode() : 0);
        result = 31 * result + (showActive ? 1 : 0);
        result = 31 * result + (showInactive ? 1 : 0);
        return result;
    }

    public boolean isShowActive() {
        return showActive;
    }

    public boolean isShowInactive() {
        return showInactive;
    }

    /**
     * No check ties periodFrom to periodTo or periodType. Any string, including null, is stored as
     * given.
     */
    public QuotationFilterEvent setPeriodFrom(String periodFrom) {
        this.periodFrom = periodFrom;
        return this;
    }

    public QuotationFilterEvent setPeriodTo(String periodTo) {
        this.periodTo = periodTo;
        return this;
    }

    public QuotationFilterEvent setPeriodType(String periodType) {
        this.periodType = periodType;
        return this;
    }

    public QuotationFilterEvent setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
        return this;
    }

    public QuotationFilterEvent setShowActive(boolean showActive) {
        this.showActive = showActive;
        return this;
    }

    public QuotationFilterEvent setShowInactive(boolean showInactive) {
        this.showInactive = showInactive;
        return this;
    }

    @Override
    public String toString() {
        return "QuotationFilterEvent{" +
            "searchTerm='" + searchTerm + '\'' +
            ", periodType='" + periodType + '\'' +
            ", periodFrom='" + periodFrom + '\'' +
            ", periodTo='" + periodTo + '\'' +
            ", showActive=" + showActive +
            ", showInactive=" + showInactive +
            '}';
    }
}
