package com.torlera.core.services;

import io.reactivex.Observable;

import java.util.List;

public interface BasketService {

    Observable deleteOrderTemplateItem(final String itemUUID);

    Observable createOrderTemplateFromQuote(final String orderTemplateName, final String orderTemplateDescription, final String quoteNo, final String requestDelivery);

    Observable deleteOrderTemplate(final String templateID);

    Observable createOrderTemplate(final String name, final String description, final List articles);

    /**
     * Quantity is a primitive int, so it cannot be null; ean and basketName are strings.
     */
    Observable addProductToOrderTemplate(final String ean, final int amount, final String basketName);

    Observable getDalteRio(final boolean invokeService);

}
