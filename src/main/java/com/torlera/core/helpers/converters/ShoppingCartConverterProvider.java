/*
 * javax.inject Provider that builds a new ShoppingCartResponseConverter on each get call. It
 * obtains the CartToItemConverter from the wrapped provider at that moment, rather than once at
 * construction.
 */
package com.torlera.core.helpers.converters;

import javax.inject.Provider;

import javax.inject.Provider;

public final class ShoppingCartConverterProvider implements Provider {

    private final Provider converterSupplier;

    public ShoppingCartConverterProvider(Provider converterSupplier) {
        this.converterSupplier = converterSupplier;
    }

    public static ShoppingCartConverterProvider of(Provider converterSupplier) {
        return new ShoppingCartConverterProvider(converterSupplier);
    }

    public static ShoppingCartResponseConverter create(CartToItemConverter cartItemConverter) {
        return new ShoppingCartResponseConverter(cartItemConverter);
    }

    @Override
    public ShoppingCartResponseConverter get() {
        // The cast needs the wrapped provider to supply a CartToItemConverter; anything else fails
        // here with a ClassCastException.
        return create((CartToItemConverter) converterSupplier.get());
    }
}
