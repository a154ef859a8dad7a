package com.torlera.core.services;

import io.reactivex.Observable;

/**
 * The fast entry service to add products to the shopping cart.
 *
 */
public interface FastEntryService {

    /**
     * FastEntryServiceImpl sends orderNumber as the requisition id.
     */
    Observable addBySku(String sku, int amount, String orderNumber);

    Observable addByMaterialNumber(String sku, String materialNumber);
}
