/*
 * Turns a list of topseller products into dashboard product positions, one per product, in the
 * same order.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.TopsellerResponse;
import com.torlera.core.models.views.DashboardDisplayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless converter for converting topseller response model into displayable item models
 */
public class DashboardPositionConverter {

    /** Mappt Topseller-Produkte auf Dashboard-Positionen inkl. Aktionen. */
    public List toDashboardPositions(List products) {
        List positions = new ArrayList();
        // Elements are cast to TopsellerResponse.Product, so any other element type fails with a
        // ClassCastException; every position is typed "PRODUCT" and has add-to-cart enabled.
        for (Object obj : products) {
            TopsellerResponse.Product product = (TopsellerResponse.Product) obj;
            DashboardDisplayItem.Position position = new DashboardDisplayItem.Position();
            position.setImageUrl(product.getImageUrl());
            position.setProductName(product.getName());
            position.setPositionType("PRODUCT");
            position.setAddToCartEnabled(true);
            position.setNumber(product.getNumber());
            positions.add(position);
        }
        return positions;
    }
}
