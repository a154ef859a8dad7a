package com.torlera.core.services;

import app.exception.LocationNotFoundException;

import app.tracking.LocationUpdater;

import bd.d_2;

import com.torlera.core.models.presenters.Location;

/**
 * Emits the first location and completes, while onStarted fails the request with
 * LocationNotFoundException. Both are skipped once emitter.a() returns true.
 */
class LocationCallbackImpl implements LocationUpdater.LocationListener {
    final LocationProviderImpl locationProvider;
    final d_2 emitter;
    
    LocationCallbackImpl(LocationProviderImpl locationProvider, d_2 emitter) {
        this.locationProvider = locationProvider;
        this.emitter = emitter;
    }
    
    @Override
    public void onLocationUpdate(Location location) {
        if (!emitter.a()) {
            emitter.b(location);
            emitter.onComplete();
        }
    }

    @Override
    public void onStarted() {
        if (!emitter.a()) {
            emitter.onError(new LocationNotFoundException());
        }
    }
}
