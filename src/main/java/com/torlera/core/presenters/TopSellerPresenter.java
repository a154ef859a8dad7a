/*
 * Shows the top-seller list. loadItems sets the title, fetches frequent top sellers on an IO
 * thread, converts them to display items and shows them or an error on the main thread. Choosing
 * an item tracks it and opens product detail by its first identifier. start only records the
 * screen, pause clears pending loads and destroy disposes them.
 */
package com.torlera.core.presenters;

import app.contract.ServiceView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.exception.NoDataException;

import com.torlera.core.helpers.converters.TopsellerConverter;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.TopsellerService;

import io.reactivex.schedulers.Schedulers;

import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;

import java.util.List;

public class TopSellerPresenter
        implements DisplayItemView {

    private final TopsellerService topSellerService;
    private final ServiceView view;
    private final TopsellerConverter converter;
    private final ShoppingCartService tracker;
    private final CompositeDisposable disposables;

    public TopSellerPresenter(TopsellerService topSellerService, ServiceView view, TopsellerConverter converter, ShoppingCartService tracker) {
        this.topSellerService = topSellerService;
        this.view = view;
        this.converter = converter;
        this.tracker = tracker;
        this.disposables = new CompositeDisposable();
    }


    /**
     * Both outcomes call showRetry first. NoDataException gets the no-top-seller title and hint;
     * every other throwable gets the generic loading error texts.
     */
    private void showLoadError(Throwable throwable) {
        view.showRetry();

        if (throwable instanceof NoDataException) {
            String title = LocalizedStrings.translate("STR_Topseller_No_Topseller");
            String description = LocalizedStrings.translate("STR_Topseller_No_Topseller_Hint");
            view.showPair(title, description);
        } else {
            String title = LocalizedStrings.translate("dashboard_loading_error_heading");
            String description = LocalizedStrings.translate("wuerthapp_error_unknown");
            view.showPair(title, description);
        }
    }

    /**
     * An empty list is passed on as is; only the failure path shows the no-data texts.
     */
    private void showTopSellers(List<DisplayItem> items) {
        view.showRetry();
        view.showServices(items);
    }


    @Override
    public void loadItems() {
        String title = LocalizedStrings.translate("mywuerth_mainitem_product_topseller");
        view.showMessage(title);
        // Title, finish and request run again on every loadItems call, and each call adds a new
        // subscription.
        view.finish();

        // The converter is the mapping function from the service result to display items. Once
        // pause clears the request, the list loads again only through another loadItems call,
        // since start does not load.
        final Disposable disposable = topSellerService.getFrequentTopsellers()
                .map(converter)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(value -> showTopSellers((List) value), value -> showLoadError((Throwable) value));
        disposables.add(disposable);
    }

    @Override
    public void showItemDetails(DisplayItem item) {
        tracker.trackSelectContent("product");

        // getIdentifier1 is used as the product number.
        ProductDetailState state = ProductDetailState.ofProductNumber(item.getIdentifier1());
        view.showForm(state);
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void start() {
        tracker.addArticles("TopSeller");
    }
}
