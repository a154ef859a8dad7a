package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SearchSuggestionDisplayItem {
    private SearchSuggestionDisplayItem.MetaData metaData;
    private String title;
    private String searchResultType;
    private String identifier;

    @Data
    @Accessors(chain = true)
    public static class MetaData {
        private String resultCount;
        private String searchTerm;
    }

    public static enum SearchResultType {
        RECENT, PERMUTATION, DID_YOU_MEAN, SWITCH_TO_DEFAULT_CATALOG, SWITCH_TO_SELECTED_CATALOG, CATEGORY, MODEL, PRODUCT
    }
}
