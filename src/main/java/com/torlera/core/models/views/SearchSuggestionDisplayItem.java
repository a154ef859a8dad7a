/*
 * Chainable holder of one search suggestion row. It has display texts and flags, an enum naming
 * the kind of suggestion, and MetaData with the search term, catalog id and result count.
 */
package com.torlera.core.models.views;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SearchSuggestionDisplayItem {

    public enum SearchResultType {
        RECENT, PERMUTATION, DID_YOU_MEAN, SWITCH_TO_DEFAULT_CATALOG, SWITCH_TO_SELECTED_CATALOG, CATEGORY, MODEL, PRODUCT
    }

    private String title;
    private String titleStyle;
    private String subtitle;
    private String detail;
    private String imageUrl;
    private String identifier;
    private String actionIcon;
    private boolean clickable;
    private boolean hideDivider;
    private boolean shouldHighlightContainedSearchTerm;
    private SearchResultType searchResultType;
    private MetaData metaData;

    /**
     * The all-args constructor takes searchTerm, catalogId and resultCount, in field order.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @Accessors(chain = true)
    public static class MetaData {
        private String searchTerm;
        private String catalogId;
        private int resultCount;
    }
}
