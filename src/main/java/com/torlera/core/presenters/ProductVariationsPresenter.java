/*
 * Drives a list of product variations with filters. navigateToVariations loads the variations in
 * the background, shows the available products and passes the filtered products and filters to
 * showFilteredProducts. Selecting a filter value changes the filter objects in place and refilters
 * the full product list through ProductFilters, so the caller's filter list carries the selection
 * state between calls. Cart actions go to AddToCartPresenter, and their returned Disposables join
 * the shared composite.
 */
package com.torlera.core.presenters;

import app.contract.FilterListView;

import app.shop.AddToCartPresenter;

import app.shop2.ProductVariationsLoader;

import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;
import app.support.ProductFilters;

import io.reactivex.disposables.CompositeDisposable;

import com.torlera.core.models.presenters.ProductVariationsNavigationParams;
import com.torlera.core.models.usecases.GetProductVariationsResult;
import com.torlera.core.models.views.ModelFilterItem;
import com.torlera.core.models.views.ModelProductItem;
import com.torlera.core.services.ShoppingCartService;

import java.util.ArrayList;
import java.util.List;

public class ProductVariationsPresenter implements ProductVariationsView {

    private final FilterListView view;
    private final ShoppingCartService tracker;
    private final ProductVariationsLoader productVariationsService;
    private final AddToCartPresenter productService;
    private final CompositeDisposable disposables;


    public ProductVariationsPresenter(FilterListView view, ShoppingCartService tracker, ProductVariationsLoader productVariationsService, AddToCartPresenter productService) {
        this.view = view;
        this.tracker = tracker;
        this.productVariationsService = productVariationsService;
        this.productService = productService;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void navigateToVariations(ProductVariationsNavigationParams params) {
        view.showLoading();

        // params is captured for the success handler, which needs its category id and hide-filters
        // flag.
        disposables.add(productVariationsService.loadVariations(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                        r -> onProductVariationsLoaded(params, (GetProductVariationsResult) r),
                        e -> onLoadError((Throwable) e)
                ));
    }

    @Override
    public void showProductDetails(ModelProductItem modelProductItem, String variationsName) {
        tracker.trackSelectContent("product");

        final ProductDetailState selection = ProductDetailState.ofProductNumberMedia(modelProductItem.getProductNumber(), variationsName);
        view.showForm(selection);
    }

    @Override
    public void showProductError(String productNumber) {
        // The returned Disposable is tracked so pause or destroy can stop the cart request.
        disposables.add(productService.addArticleToCart(productNumber));
    }

    @Override
    public void showFilterSelection(ModelFilterItem selectedFilter, String selectedFilterValue, List _filters, List products, String categoryKeyPath) {
        // Each filter whose name matches receives the value; a null value clears it, which is how
        // showFilterOptions deselects.
        for (ModelFilterItem filter : (List<ModelFilterItem>) _filters) {
            if (filter.getFilterName().equals(selectedFilter.getFilterName())) {
                filter.setSelectedValue(selectedFilterValue);
            }
        }

        // Filtering always starts from the full product list, not from the previous result; the
        // tracked count is the size after filtering.
        List<ModelProductItem> filteredProducts = ProductFilters.filterProducts(products, _filters);
        showFilteredProducts(filteredProducts, _filters);
        tracker.trackFilterModelProductList(categoryKeyPath, selectedFilter.getFilterName(), selectedFilterValue, filteredProducts.size());
    }

    @Override
    public void showFilterOptions(ModelFilterItem filter, List _filters, List products, List availableProducts, String categoryKeyPath) {
        // A filter with a non-empty selection is toggled off by reselecting null; for example, a
        // selected "red" is cleared and the products are refiltered. An unselected filter instead
        // opens its sorted value list.
        if (filter.getSelectedValue() != null && filter.getSelectedValue().length() > 0) {
            showFilterSelection(filter, null, _filters, products, categoryKeyPath);
        } else {
            List values = ProductFilters.sortedFilterValues(products, availableProducts, filter.getFilterName());
            view.showFilterDetail(filter.getDisplayName(), filter, values );
        }
    }

    @Override
    public void showProductImage(ModelProductItem modelProductItem, String productImage) {
        // Failures while adding are shown through onVariationsError.
        disposables.add(productService.addToCart(modelProductItem.getProductNumber(), productImage, "model", value -> onVariationsError((Throwable) value)));
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void start() {
    }

    private void onProductVariationsLoaded(ProductVariationsNavigationParams params, GetProductVariationsResult result) {
        tracker.trackViewItemList(result.getAvailableModelProductItems(), params.getCategoryId());
        view.hideProgress();
        view.showValues(result.getAvailableModelProductItems());

        // With hide-filters set, an empty list is passed so no filter options appear, while the
        // result's filtered products are still shown.
        final List<ModelFilterItem> filters = params.isHideFilters() ?
                new ArrayList<>() : result.getModelFilterItems();

        showFilteredProducts(result.getFilteredModelProductItems(), filters);
    }

    void showFilteredProducts(List products, List filters) {
        view.showFilterOptions(filters);

        // An empty result shows a not-available message instead of an empty list.
        if (products.size() > 0) {
            view.showSelection(products);
        } else {
            view.showRange(null, LocalizedStrings.translate("model_detail_error_product_not_available"), LocalizedStrings.translate("STR_OK"));
        }
    }

    private void onVariationsError(Throwable e) {
        view.hideLoading();
        view.showRange(null, ProductFilters.errorMessageFor(e), LocalizedStrings.translate("STR_OK"));
    }

    /**
     * Load failures are printed and replace the list with a translated error text.
     */
    private void onLoadError(Throwable e) {
        e.printStackTrace();
        view.hideProgress();
        view.showError(LocalizedStrings.translate("error_loading_model_detail"));
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }
}
