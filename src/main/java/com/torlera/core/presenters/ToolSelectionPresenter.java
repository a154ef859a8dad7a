/*
 * Builds the tool list from the default company config through the converter and binds it to the
 * view. A tapped tool's identifier is mapped to one of four toolActions calls. Loading runs on the
 * io scheduler and binds on the main thread, through a CompositeDisposable that pause clears and
 * destroy disposes.
 */
package com.torlera.core.presenters;

import io.reactivex.Observable;
import com.torlera.core.helpers.converters.ApplicationsConverter;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService;
import app.support.MainThreadScheduler;
import app.contract.ViewLifecycle;

import java.util.List;

public class ToolSelectionPresenter implements TopSellerView {

    private final ConfigService companyService;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final ShoppingCartService tracker;
    private final ViewLifecycle toolActions;
    private final ApplicationsConverter converter;

    public ToolSelectionPresenter(
            final ViewLifecycle toolActions,
            final ConfigService companyService,
            final ShoppingCartService tracker,
            final ApplicationsConverter converter) {

        this.toolActions = toolActions;
        this.companyService = companyService;
        this.tracker = tracker;
        this.converter = converter;

        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void showLoading() {
        // getDefaultCompanyConfig is called on the calling thread while the chain is built; only
        // the converter runs on io. Errors are only printed, so a failure leaves the list unbound.
        disposables.add(Observable.just(companyService.getDefaultCompanyConfig())
                .map(converter)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                        items -> toolActions.bindItems((List) items),
                        err -> err.printStackTrace()));
    }

    @Override
    public void openItem(final DisplayItem item) {
        // Each known identifier triggers exactly one toolActions call; any other identifier does
        // nothing.
        switch (item.getIdentifier1()) {
            case "glue":
                toolActions.pause();
                break;
            case "dowel":
                toolActions.onHide();
                break;
            case "wiper":
                toolActions.onShow();
                break;
            case "ear":
                toolActions.resume();
                break;
        }
    }

    @Override
    public void start() {
        tracker.addArticles("Application", "Overview");
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }
}
