/*
 * Drives the favorites screen. start loads the favorites on an IO thread, maps them to display
 * items with the converter and hands them to the view on the main thread, while removal,
 * add-to-cart and opening a product answer user actions. The field remaining ties loading to
 * removal: it is set to the list size when a list arrives and counts down on each confirmed
 * removal, so the empty state appears after the last one goes. Every request is held in one
 * CompositeDisposable that pause clears and destroy disposes.
 */
package com.torlera.core.presenters;


import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.exception.CodedException;
import app.exception.ProductNotFoundException;

import com.torlera.core.helpers.converters.FavoriteConverter;
import com.torlera.core.models.services.RemoveFavoritesResponse;
import com.torlera.core.models.views.FavoriteDisplayItem;
import com.torlera.core.services.FavoritesService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.schedulers.Schedulers;

import app.shop.AddToCartPresenter;

import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;

import java.util.List;

public class FavoritesPresenter
        implements FavoritesView {

    private final app.contract.FavoritesView view;
    private final FavoritesService favoritesService;
    private final FavoriteConverter converter;
    private final ShoppingCartService tracker;
    private final AddToCartPresenter favoriteStore;
    /**
     * pause clears it, which ends running requests but still lets new ones be added; once destroy
     * disposes it, anything added later is disposed at once.
     */
    private final CompositeDisposable disposables;

    /**
     * Set by showFavorites to the list size and lowered by handleRemoveResponse on each OK status.
     * For example, three favorites and three confirmed removals go 3, 2, 1, 0, and the step to 0
     * shows the empty state.
     */
    private int remaining;

    public FavoritesPresenter(app.contract.FavoritesView view, FavoritesService favoritesService, FavoriteConverter converter, ShoppingCartService tracker, AddToCartPresenter favoriteStore) {
        this.view = view;
        this.favoritesService = favoritesService;
        this.converter = converter;
        this.tracker = tracker;
        this.favoriteStore = favoriteStore;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Error callback for addToCart: hides loading and passes a translated text to showQuery,
     * chosen by exception type. The not-found check comes first, so a throwable of both types gets
     * the not-found text; any other throwable gets the generic loading error.
     */
    private void showProductError(Throwable throwable) {
        view.hideLoading();

        if (throwable instanceof ProductNotFoundException) {
            view.showQuery(LocalizedStrings.translate("model_detail_error_product_not_found"));
        } else if (throwable instanceof CodedException) {
            view.showQuery(LocalizedStrings.translate("model_detail_error_product_not_available"));
        } else {
            view.showQuery(LocalizedStrings.translate("model_detail_error_loading_product"));
        }
    }

    /**
     * Any failure of the remove request, whatever the throwable, hands the item back with the
     * remove error text, the same as a non-OK status in handleRemoveResponse.
     */
    private void showRemoveError(FavoriteDisplayItem item, Throwable throwable) {
        String message = LocalizedStrings.translate("remove_favorite_error");

        view.showFavorite(item, message);
    }

    private void handleRemoveResponse(FavoriteDisplayItem item, RemoveFavoritesResponse response) {
        // Only a status code of exactly "OK" counts as removed: that path tracks the removal with
        // source "favorites" and counts remaining down. Any other code, null included, gives the
        // item back with an error.
        if ("OK".equals(response.getStatusCode())) {
            tracker.trackRemoveFromWishlist(null, item.getName(), item.getIdentifier(), "favorites");
            remaining--;

            if (remaining == 0) {
                view.showEmpty();
            }
        } else {
            String message = LocalizedStrings.translate("remove_favorite_error");

            view.showFavorite(item, message);
        }
    }


    @Override
    public void addProductToCart(String productNumber) {
        // Adds by product number; the returned subscription joins disposables so pause or destroy
        // stops it.
        disposables.add(favoriteStore.addArticleToCart(productNumber));
    }


    private void showFavorites(List<FavoriteDisplayItem> items) {
        view.showProgress();
        view.showFavorites(items);

        // A new list always replaces the count, so a reload resets it; an empty list shows the
        // empty state at once.
        remaining = items.size();

        if (items.size() == 0) {
            view.showEmpty();
        }
    }

    @Override
    public void onViewReady() {
        // Sets the title and hides the refresh indicator; the load itself starts in start, not
        // here.
        String title = LocalizedStrings.translate("dashboard_favorites");
        view.showMessage(title);
        view.hideRefresh();
    }

    @Override
    public void removeFavorite(FavoriteDisplayItem item) {
        // Removes by favoriteId. Both outcomes capture the item, so a failure can hand that same
        // item back.
        final Disposable disposable = favoritesService.removeFavorite(item.getFavoriteId())
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(response -> handleRemoveResponse(item, (RemoveFavoritesResponse) response), throwable -> showRemoveError(item, (Throwable) throwable));
        disposables.add(disposable);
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
    public void addToCart(FavoriteDisplayItem item) {
        // Adds by identifier with source "favorites"; the callback casts what it gets to Throwable
        // and hands it to showProductError.
        final Disposable disposable = favoriteStore.addToCart(item.getIdentifier(), null, "favorites", value -> showProductError((Throwable) value));
        disposables.add(disposable);
    }


    @Override
    public void start() {
        // Records the screen under "Favorites" and then loads, so every start makes a fresh
        // request and a new tracking call.
        tracker.addArticles("Favorites");
        loadFavorites();
    }

    private void showFavoritesError(Throwable error) {
        // A failed load logs the stack trace and shows the same empty state as a list with no
        // favorites; remaining keeps its earlier value.
        error.printStackTrace();
        view.showEmpty();
    }

    private void loadFavorites() {
        // The request is subscribed on the IO scheduler, and showFavorites or showFavoritesError
        // run on the main scheduler.
        final Disposable disposable = favoritesService.getFavorites()
                .map(converter)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(value -> showFavorites((List) value), error -> showFavoritesError((Throwable) error));
        disposables.add(disposable);
    }

    @Override
    public void openFavorite(FavoriteDisplayItem item) {
        tracker.trackSelectContent("product");

        // The detail state carries the favorite id along with the product number.
        ProductDetailState state = ProductDetailState.ofProductNumber(item.getIdentifier())
                .setFavoriteId(item.getFavoriteId());
        view.showFilter(state);
    }
}
