package com.torlera.core.helpers.converters;

import di.Provider2;

import inject.InstanceProvider;

/**
 * Every get() returns a new ShoppingCartResponseConverter, built with a cart item converter
 * fetched from the supplier at that moment.
 */
public final class ShoppingCartConverterProvider implements Provider2 {

    private final InstanceProvider converterSupplier;

    public ShoppingCartConverterProvider(InstanceProvider converterSupplier) {
        this.converterSupplier = converterSupplier;
    }

    public static ShoppingCartConverterProvider of(InstanceProvider converterSupplier) {
        return new ShoppingCartConverterProvider(converterSupplier);
    }

    public static ShoppingCartResponseConverter create(CartToItemConverter cartItemConverter) {
        return new ShoppingCartResponseConverter(cartItemConverter);
    }

    @Override
    public ShoppingCartResponseConverter get() {
        // Fails with ClassCastException if the supplier yields something other than a
        // CartToItemConverter.
        return create((CartToItemConverter) converterSupplier.get());
    }
}
