package com.torlera.core.services;

import app.exception.LocationNotFoundException;

import app.tracking.LocationUpdater;

import io.reactivex.ObservableEmitter;

import com.torlera.core.models.presenters.Location;

/**
 * Emits the first location and completes, while onStarted fails the request with
 * LocationNotFoundException. Both are skipped once emitter.isDisposed() returns true.
 */
class LocationCallbackImpl implements LocationUpdater.LocationListener {
    final LocationProviderImpl locationProvider;
    final ObservableEmitter emitter;
    
    LocationCallbackImpl(LocationProviderImpl locationProvider, ObservableEmitter emitter) {
        this.locationProvider = locationProvider;
        this.emitter = emitter;
    }
    
    @Override
    public void onLocationUpdate(Location location) {
        if (!emitter.isDisposed()) {
            emitter.onNext(location);
            emitter.onComplete();
        }
    }

    @Override
    public void onStarted() {
        if (!emitter.isDisposed()) {
            emitter.onError(new LocationNotFoundException());
        }
    }
}
