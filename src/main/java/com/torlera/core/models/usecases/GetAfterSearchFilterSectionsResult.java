/*
 * Carries the filter sections produced for a search, together with the display order, the search
 * string, a found-model count and whether any filter is selected. Setters return this for chaining
 * and store lists without copying. The equals and hashCode methods use all five fields.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.views.AfterSearchFilterSection;

import java.util.Objects;

import java.util.List;

@SuppressWarnings("unused")
public class GetAfterSearchFilterSectionsResult {
    private List<AfterSearchFilterSection> sections;
    private List<String> displaySequence;
    private String nativeSearch;
    /**
     * A primitive int, so an unset count reads as 0 and cannot be told apart from a real count of
     * zero.
     */
    private int numberOfFoundModels;
    private boolean anyFilterSelected;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetAfterSearchFilterSectionsResult that = (GetAfterSearchFilterSectionsResult) o;

        // The two primitive fields are compared first, so a mismatch in count or flag returns
        // before any list is walked element by element.
        if (numberOfFoundModels != that.numberOfFoundModels) return false;
        if (anyFilterSelected != that.anyFilterSelected) return false;
        // Section equality depends on the equals of AfterSearchFilterSection, applied pairwise in
        // list order.
        if (!Objects.equals(sections, that.sections))
            return false;
        if (!Objects.equals(displaySequence, that.displaySequence))
            return false;
        return Objects.equals(nativeSearch, that.nativeSearch);
    }

    public List<String> getDisplaySequence() {
        return displaySequence;
    }

    public String getNativeSearch() {
        return nativeSearch;
    }

    public int getNumberOfFoundModels() {
        return numberOfFoundModels;
    }

    public List<AfterSearchFilterSection> getSections() {
        return sections;
    }

    @Override
    public int hashCode() {
        int result = sections != null ? sections.hashCode() : 0;
        result = 31 * result + (displaySequence != null ? displaySequence.hashCode() : 0);
        result = 31 * result + (nativeSearch != null ? nativeSearch.hashCode() : 0);
        // The int count is added directly as its own hash. For example, with every reference field
        // null, count 5 and anyFilterSelected true, the steps give 0, 0, 0, 5, then 31 * 5 + 1 =
        // 156.
        result = 31 * result + numberOfFoundModels;
        result = 31 * result + (anyFilterSelected ? 1 : 0);
        return result;
    }

    public boolean isAnyFilterSelected() {
        return anyFilterSelected;
    }

    public GetAfterSearchFilterSectionsResult setAnyFilterSelected(boolean anyFilterSelected) {
        this.anyFilterSelected = anyFilterSelected;
        return this;
    }

    public GetAfterSearchFilterSectionsResult setDisplaySequence(List<String> value) {
        this.displaySequence = value;
        return this;
    }

    public GetAfterSearchFilterSectionsResult setNativeSearch(String value) {
        this.nativeSearch = value;
        return this;
    }

    public GetAfterSearchFilterSectionsResult setNumberOfFoundModels(int value) {
        this.numberOfFoundModels = value;
        return this;
    }

    public GetAfterSearchFilterSectionsResult setSections(List<AfterSearchFilterSection> value) {
        this.sections = value;
        return this;
    }

    @Override
    public String toString() {
        return "GetAfterSearchFilterSectionsResult{" +
                "sections=" + sections +
                ", displaySequence=" + displaySequence +
                ", nativeSearch='" + nativeSearch + '\'' +
                ", numberOfFoundModels=" + numberOfFoundModels +
                ", anyFilterSelected=" + anyFilterSelected +
                '}';
    }
}
