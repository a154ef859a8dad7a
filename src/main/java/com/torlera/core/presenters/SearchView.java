/*
 * Declares what a search screen reports: typed changes, picked suggestions, products and recent
 * searches, submitted terms with a catalog id, and clear and scan taps, plus the initialize call.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.presenters.SearchChangeEvent;
import com.torlera.core.models.views.PackagingSizeDisplayItem;
import com.torlera.core.models.views.SearchSuggestionDisplayItem;

/**
 * Search screen events. start takes the current search event; pause and destroy end the
 * subscriptions.
 */
public interface SearchView {

    void start(SearchChangeEvent searchChangeEvent);

    void initialize();

    void pause();

    void destroy();

    void onSearchChanged(SearchChangeEvent searchChangeEvent);

    void onSuggestionSelected(SearchSuggestionDisplayItem item);

    void onProductSelected(String productNumber);

    void onSearchSubmitted(String searchTerm, String catalogId);

    /**
     * A recent search carries both the current catalog id and the initial one.
     */
    void onRecentSearchSelected(String searchTerm, String catalogId, String initialCatalogId);

    void onClearClicked();

    void onScanClicked();

    /**
     * Callback for picking one packaging size from a list.
     */
    interface PackagingSizeCallback {
        void onPackagingSizeSelected(PackagingSizeDisplayItem item);
    }
}
