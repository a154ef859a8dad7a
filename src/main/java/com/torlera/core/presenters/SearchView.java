package com.torlera.core.presenters;

import com.torlera.core.models.presenters.SearchChangeEvent;
import com.torlera.core.models.views.PackagingSizeDisplayItem;
import com.torlera.core.models.views.SearchSuggestionDisplayItem;

/**
 * Search screen events, in addition to the PresenterLifecycle callbacks.
 */
public interface SearchView extends PresenterLifecycle {

    void onSearch(String searchText, String keywords, String detail);

    void onSuggestionSelected(SearchSuggestionDisplayItem item);

    void onLinkClicked(String link);

    void onSearchOpened();

    /**
     * onSearchChanged and onSearchSubmitted both take a SearchChangeEvent and are kept apart by
     * which method is called.
     */
    void onSearchChanged(SearchChangeEvent searchChangeEvent);

    void onActionSelected(String text, String actionTitle);

    void onSearchClosed();

    void onSearchSubmitted(SearchChangeEvent searchChangeEvent);

    void onSearchCleared();

    /**
     * Single-method callback for when a packaging size is picked.
     */
    interface PackagingSizeCallback {
        void onPackagingSizeSelected(PackagingSizeDisplayItem item);
    }
}
