/*
 * Declares the recommendation tracking contract: a two-flag initialize step, a session-mapping
 * call, a recommendation query returning an Observable, and send methods for views, basket,
 * clicks, custom events and orders.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.presenters.RecommendationParameter;
import com.torlera.core.models.services.GetShoppingCartResponse;

import java.util.List;

/**
 * The tracking service with recommendation event support.
 *
 */
public interface TrackingService {

    void initialize(boolean userToSession, boolean trackingEnabled);

    Observable mapUserToSession();

    Observable getRecommendations(String template, List<RecommendationParameter> parameters);

    void sendCategoryView(String category);

    void sendProductView(String product);

    /**
     * Takes varargs here, while sendOrderEvent takes a plain array, so order callers must build
     * the array themselves.
     */
    void sendBasketEvent(GetShoppingCartResponse.Item... items);

    void sendClickEvent(String itemId, String template, String boxName);

    void sendCustomEvent(String customValue, String customType, String customId);

    void sendOrderEvent(GetShoppingCartResponse.Item[] items);
}
