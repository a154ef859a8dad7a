package com.torlera.core.services;

import io.reactivex.Observable;

public interface ProductDetailsService {
    /**
     * Both lookups are keyed by address and return Observables.
     */
    Observable getLocation(String address);

    Observable geocode(String address);
}
