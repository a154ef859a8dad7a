/*
 * Reads the recently viewed models synchronously from the store. A non-empty array is converted to
 * display items and handed to the view; otherwise a localized no-entries text is shown. Opening an
 * item builds a ProductDetailState from the item's two identifiers, passes it to the view and
 * tracks the selection. Nothing in this class adds to disposables, so pause and destroy act on an
 * empty composite.
 */
package com.torlera.core.presenters;

import app.contract.AddressSelectionView;
import app.support.LocalizedStrings;
import app.support.ProductDetailState;

import app.tracking.LastViewedStore;

import io.reactivex.disposables.CompositeDisposable;

import com.torlera.core.helpers.converters.LastViewedConverter;
import com.torlera.core.models.database.LastViewedModel;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.ShoppingCartService;

import java.util.List;

public class LastViewedPresenter implements LastViewedContract {
    private final LastViewedConverter converter;
    private final LastViewedStore lastViewedRepository;
    private final AddressSelectionView view;
    private final CompositeDisposable disposables;
    private final ShoppingCartService tracker;

    public LastViewedPresenter(AddressSelectionView view,
                               LastViewedStore lastViewedRepository,
                               ShoppingCartService tracker,
                               LastViewedConverter converter) {
        this.view = view;
        this.lastViewedRepository = lastViewedRepository;
        this.tracker = tracker;
        this.disposables = new CompositeDisposable();
        this.converter = converter;
    }

    @Override
    public void showModels() {
        view.showMessage(LocalizedStrings.translate("productsearch_tab_lastviewed"));
        LastViewedModel[] models = lastViewedRepository.getRecentlyViewed();
        // A zero-length array takes the else branch. A null array throws here, because its length
        // is read.
        if (models.length > 0) {
            List items = converter.toDisplayItems(models);
            view.showAddresses(items);
        } else {
            view.selectAddress(LocalizedStrings.translate("no_last_viewed_models"));
        }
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
        tracker.addArticles("LastViewedModels");
    }

    @Override
    public void openModel(DisplayItem item) {
        // identifier2 becomes the category and identifier1 the catalog id. The view is shown
        // before the selection is tracked.
        ProductDetailState state = ProductDetailState.ofCategory(item.getIdentifier2())
                .setCatalogId(item.getIdentifier1());
        view.showAddressForm(state);

        tracker.trackSelectContent("model");
    }

}
