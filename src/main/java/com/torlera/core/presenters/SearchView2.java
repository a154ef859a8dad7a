/*
 * Declares the actions a search results presenter handles: opening a result, loading more from an
 * offset, adding to the cart, filtering, starting a search, and adding a product by number, amount
 * and pu.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.AfterSearchDisplayItem;

/**
 * Presenter contract of the search results screen.
 */
public interface SearchView2 extends BaseView {

    void openResult(AfterSearchDisplayItem.Result result);

    void loadMoreResults(String searchTerm, String catalogId, int offset, String trackingId);

    void onAddToCartClicked(AfterSearchDisplayItem.Result result);

    void openFilter(String searchQuery, String catalogId);

    void startSearch(String query, String catalogId);

    void addProductToCart(String productNumber, int amount, int pu);

}
