/*
 * Provider that returns a new CartItemMapper on every get. It is exposed as a single shared
 * provider instance through a holder class, which is initialized on the first getInstance call.
 */
package com.torlera.core.helpers.converters;

import app.di.internal.Provider2;

public final class ConverterFactory2 implements Provider2 {
    public static CartItemMapper create() {
        return new CartItemMapper();
    }

    public static ConverterFactory2 getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public CartItemMapper get() {
        return create();
    }

    /**
     * The instance is created when this nested class is first initialized, on the first
     * getInstance call.
     */
    private abstract static class InstanceHolder {
        private static final ConverterFactory2 instance = new ConverterFactory2();

        static ConverterFactory2 getInstance() {
            return instance;
        }
    }
}
