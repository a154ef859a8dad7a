package com.torlera.core.presenters;

import app.support.MainThreadScheduler;
import app.support.ProductDetailState;

import app.contract.SearchView;

import com.torlera.core.helpers.converters.MultipleProductListConverter;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.CheckoutService2;

import java.util.List;

import static app.support.LocalizedStrings.translate;

/**
 * Shows products for a list of article ids and opens a chosen one together with the media code it
 * was loaded for.
 */
public class DashboardDetailPresenter implements ProductListView {

    /**
     * Stays null until loadProducts runs. openProduct passes whatever value was stored last.
     */
    private String mediaCode;
    private final SearchView view;
    private final CheckoutService2 garnetoService;
    private final ShoppingCartService tracker;
    private final MultipleProductListConverter converter;
    private final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * The article ids of the last load, and whether pause() cancelled that load before it
     * answered; start() then runs it again.
     */
    private List<String> articleIds;
    private boolean loadCancelled;

    public DashboardDetailPresenter(SearchView view, CheckoutService2 garnetoService, ShoppingCartService tracker, MultipleProductListConverter converter) {

        this.view = view;
        this.garnetoService = garnetoService;
        this.tracker = tracker;
        this.converter = converter;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }


    private void showLoadError(Throwable throwable) {

        throwable.printStackTrace();

        // Progress is hidden on both the error path and the result path, so neither leaves the
        // indicator running.
        view.hideProgress();
        String errorMessage = translate("dashboard_detail_loading_error_message");
        view.showQuery(errorMessage);
    }


    private void showResults(List<DisplayItem> displayItems) {

        view.hideProgress();
        view.showResults(displayItems);
    }

    @Override
    public void pause() {

        // A load dropped here runs again in start().
        disposables.clear();
    }

    @Override
    public void destroy() {

        disposables.dispose();
    }

    @Override
    public void loadProducts(List<String> articleIds, String mediaCode) {

        // The code is stored before the request, so items opened afterwards carry the code of the
        // latest call.
        this.mediaCode = mediaCode;
        this.articleIds = articleIds;
        view.showNoResults();
        view.showProgress();
        String title = translate("applications_garneto_please_wait");
        view.showMessage(title);

        disposables.add(garnetoService.deleteItems(articleIds)
                .map(converter)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .doOnDispose(() -> loadCancelled = true)
                .subscribe(value -> showResults((List) value), value -> showLoadError((Throwable) value))
        );
    }

    @Override
    public void openProduct(DisplayItem item) {

        tracker.trackSelectContent("product");
        // Builds the target from the item's first identifier and the stored media code.
        ProductDetailState searchItem = ProductDetailState.ofEanMedia(item.getIdentifier1(), mediaCode);
        view.showFilter(searchItem);
    }


    @Override
    public void start() {

        tracker.addArticles("DashboardDetail");
        if (loadCancelled) {
            loadCancelled = false;
            loadProducts(articleIds, mediaCode);
        }
    }
}
