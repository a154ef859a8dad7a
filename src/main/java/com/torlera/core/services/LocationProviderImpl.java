/*
 * Turns LocationUpdater callbacks into an Observable that emits one location or fails. locate
 * defers the work to each subscription on the io scheduler. requestLocation either registers a
 * LocationCallbackImpl together with a 30-second timeout thread, or fails at once with
 * LocationPermissionException. The first of location, start failure or timeout to reach the
 * emitter wins, because it terminates the emitter and the later ones then see it disposed.
 */
package com.torlera.core.services;

import app.exception.LocationNotFoundException;
import app.exception.LocationPermissionException;

import app.tracking.LocationUpdater;
import app.tracking.PermissionManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class LocationProviderImpl implements LocationProvider {
    private final LocationUpdater locationManager;
    private final PermissionManager permissionChecker;

    public LocationProviderImpl(LocationUpdater locationManager, PermissionManager permissionChecker) {
        this.locationManager = locationManager;
        this.permissionChecker = permissionChecker;
    }

    @Override
    public Observable locate() {
        return Observable.create(e -> requestLocation(e)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private void requestLocation(ObservableEmitter emitter) {
        // Location is requested only when shouldShowRationale returns true for coarse location;
        // otherwise a permission error is emitted unless the subscriber has already gone.
        if (permissionChecker.shouldShowRationale(PermissionManager.Permission.ACCESS_COARSE_LOCATION)) {
            Thread timeoutThread = new Thread(() -> failAfterTimeout(emitter));
            timeoutThread.start();
            locationManager.setListener(new LocationCallbackImpl(this, emitter));
        } else if (!emitter.isDisposed()) {
            emitter.onError(new LocationPermissionException());
        }
    }

    // Fails the request when no location arrived within 30 seconds
    private static void failAfterTimeout(ObservableEmitter emitter) {
        try {
            // An interrupt ends the wait early but still emits the error if the emitter is live;
            // the interrupt flag is restored on the thread.
            Thread.sleep(30000L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        if (!emitter.isDisposed()) {
            emitter.onError(new LocationNotFoundException());
        }
    }
}
