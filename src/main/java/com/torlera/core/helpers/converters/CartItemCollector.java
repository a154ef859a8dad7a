/*
 * Consumer that adds each shopping-cart item it receives to the map given at construction, by
 * passing both to BranchDisplayConverter.addToArticleCounts. The map is held by reference, so the
 * caller sees the accumulated counts.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetShoppingCartResponse;

import java.util.function.Consumer;

import java.util.Map;
import java.util.function.Consumer;

public final class CartItemCollector implements Consumer {
    public final Map articleCounts;

    public CartItemCollector(Map articleCounts) {
        this.articleCounts = articleCounts;
    }

    @Override
    public final void accept(Object item) {
        // The raw Object is cast to a shopping-cart item, so any other element type throws
        // ClassCastException.
        BranchDisplayConverter.addToArticleCounts(this.articleCounts, (GetShoppingCartResponse.Item) item);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
