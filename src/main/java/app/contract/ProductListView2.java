/*
 * Declares a product list screen. It takes lists of chat message items for products and
 * suggestions; query, category, header, price range and stock strings; sort and filter options,
 * each paired with a listener or callback; and selection state. It also takes the MessageView
 * calls.
 */
package app.contract;

import app.support.RecommendationListener;
import app.support.ProductDetailState;

import com.torlera.core.models.views.AccessoryDisplayItem;
import com.torlera.core.models.views.ChatMessageDisplayItem;
import com.torlera.core.models.views.PackagingSizeDisplayItem;
import com.torlera.core.presenters.SearchView;

import java.util.List;

/**
 * Product list with filter and loading handling.
 */
public interface ProductListView2 extends MessageView {

    void showProducts(List<ChatMessageDisplayItem> recommendations);

    void showEmptyProducts();

    void hideLoading();

    void showQuery(String query);

    void showSortOptions(List<AccessoryDisplayItem> options, RecommendationListener listener);

    void showCategory(String category);

    void showHeader(String header);

    void showPriceRange(String range, String currency);

    void showStock(String inStock, String backInStock);

    /**
     * The callback type is nested in SearchView and is passed together with the options string and
     * the packaging size list.
     */
    void showFilterOptions(String options, List<PackagingSizeDisplayItem> header, SearchView.PackagingSizeCallback callback);

    void clearSelection();

    void showSuggestions(List<ChatMessageDisplayItem> suggestions);

    void showSelection(ProductDetailState suffix);

    void showToast(String message);
}
