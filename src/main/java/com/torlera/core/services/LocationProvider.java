package com.torlera.core.services;

import bd.c_2;

/**
 * LocationProviderImpl can fail with LocationPermissionException or LocationNotFoundException
 * instead of emitting a location.
 */
public interface LocationProvider {
    c_2 locate();
}
