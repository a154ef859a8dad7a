/*
 * A raw Function that casts its argument to GetModelFilterAttributesResponse.Product and returns
 * its name. Other argument types throw ClassCastException.
 */
package com.torlera.core.services;

import com.torlera.core.models.services.GetModelFilterAttributesResponse;

import java.util.function.Function;

public final class ProductNameMapper implements Function {
    @Override
    public Object apply(Object product) {
        return ((GetModelFilterAttributesResponse.Product) product).getName();
    }
}
