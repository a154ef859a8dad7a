package com.torlera.core.services;

import reactive.Observable;

import java.util.List;

public interface BasketService {

    Observable getBasket(final String id);

    Observable createBasket(final String title, final String branch, final String pli, final String customerId);

    Observable deleteBasket(final String basketId);

    Observable updateBasket(final String id, final String companyNumber, final List articles);

    /**
     * Quantity is a primitive int, so it cannot be null; pli and article are strings.
     */
    Observable updateItemQuantity(final String pli, final int quantity, final String article);

    Observable getBaskets(final boolean fullBasket);

}
