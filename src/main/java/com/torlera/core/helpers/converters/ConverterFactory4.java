package com.torlera.core.helpers.converters;

import com.torlera.core.services.ConfigService;

import factories.InstanceFactory;
import providers.InstanceProvider;

/**
 * Each get() fetches a ConfigService from the provider and wraps it in a new ServiceDataConverter.
 * Instances are never shared.
 */
public final class ConverterFactory4 implements InstanceFactory<ServiceDataConverter> {

    private final InstanceProvider<ConfigService> serviceProvider;

    public ConverterFactory4(final InstanceProvider<ConfigService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static ConverterFactory4 create(final InstanceProvider<ConfigService> serviceProvider) {
        return new ConverterFactory4(serviceProvider);
    }

    public static ServiceDataConverter createConverter(final ConfigService service) {
        return new ServiceDataConverter(service);
    }

    @Override
    public ServiceDataConverter get() {
        return createConverter(serviceProvider.get());
    }
}
