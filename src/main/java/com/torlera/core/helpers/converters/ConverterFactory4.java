package com.torlera.core.helpers.converters;

import com.torlera.core.services.ConfigService;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() fetches a ConfigService from the provider and wraps it in a new CheckoutDeliveryDateConverter.
 * Instances are never shared.
 */
public final class ConverterFactory4 implements Factory<CheckoutDeliveryDateConverter> {

    private final Provider<ConfigService> serviceProvider;

    public ConverterFactory4(final Provider<ConfigService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static ConverterFactory4 create(final Provider<ConfigService> serviceProvider) {
        return new ConverterFactory4(serviceProvider);
    }

    public static CheckoutDeliveryDateConverter createConverter(final ConfigService service) {
        return new CheckoutDeliveryDateConverter(service);
    }

    @Override
    public CheckoutDeliveryDateConverter get() {
        return createConverter(serviceProvider.get());
    }
}
