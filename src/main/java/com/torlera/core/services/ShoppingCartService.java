/*
 * Declares a cart contract that extends TrackingApi: calls to show the empty or filled cart, the
 * item count, messages and a parsed cart response, to refresh, clear, add articles, apply privacy
 * settings and open links, plus loadCart returning an Observable. A nested listener attaches a
 * TrackingApi view.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.services.GetShoppingCartResponse;

import java.net.URI;
import java.util.List;

public interface ShoppingCartService extends TrackingApi {

    void showEmptyCart();

    void showCart();

    void showItemCount(final int items);

    void refresh();

    void clearCart();

    void addArticles(final String... ids);

    void showMessage(final int id, String article, String errorMessage);

    void trackProductNotSeparableByFilter(final String id, final List articles, final String coupon);

    void showCartResponse(final GetShoppingCartResponse response);

    void applyPrivacySettings();

    void openLink(final URI link);

    Observable loadCart(final boolean refresh);

    interface ShoppingCartListener {

        void attachView(final TrackingApi view);
    }
}
