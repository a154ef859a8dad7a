/*
 * Delivers one device location to a LocationListener through the fused location client.
 * setListener first asks for the last known location, and a cached fix is converted at once. When
 * there is no cached fix, a single high-accuracy update is requested and handled by
 * LocationUpdateCallback, which reaches back through the static getFusedClient and toModel
 * helpers. A failure of the last-location lookup calls onStarted on the listener and drops the
 * exception.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;
import android.os.Looper;
import android.text.format.DateUtils;

import app.tracking.LocationUpdater;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.torlera.core.models.presenters.Location;

public class LocationProvider implements LocationUpdater {
    private final FusedLocationProviderClient fusedClient;

    public LocationProvider(Context context) {
        fusedClient = LocationServices.getFusedLocationProviderClient(context);
    }

    @Override
    public void setListener(final LocationListener listener) {
        fusedClient.getLastLocation()
            .addOnSuccessListener(location -> {
                LocationProvider.this.deliverLocation(listener, location);
            })
            .addOnFailureListener(e -> {
                LocationProvider.deliverFailure(listener, e);
            });
    }

    // Without a cached location a single fresh update is requested instead
    private void deliverLocation(LocationListener listener, android.location.Location location) {
        if (location == null) {
            requestUpdates(new LocationUpdateCallback(LocationProvider.this, listener));
        } else{
            listener.onLocationUpdate(toLocationModel(location));
        }

    }

    private static void deliverFailure(LocationListener listener, Exception e) {
        listener.onStarted();
    }

    /**
     * These static accessors let LocationUpdateCallback remove itself from the client and convert
     * its result with the same mapping.
     */
    static FusedLocationProviderClient getFusedClient(LocationProvider instance) {
        return instance.fusedClient;
    }

    static Location toModel(LocationProvider instance, android.location.Location location) {
        return instance.toLocationModel(location);
    }

    private Location toLocationModel(android.location.Location location) {
        // A null location maps to the coordinates "0.0", "0.0". Otherwise latitude and longitude
        // become their String.valueOf text, so 48.1 and 9.2 give "48.1" and "9.2".
        if (location == null) {
            return new Location("0.0", "0.0");
        } else {
            return new Location(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        }
    }

    private void requestUpdates(LocationCallback callback) {
        // Asks for at most one update, with a preferred interval of 10 * 1000 = 10000 ms and a
        // fastest interval of 1000 ms, delivered on the main looper.
        LocationRequest request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(10 * DateUtils.SECOND_IN_MILLIS)
            .setFastestInterval(DateUtils.SECOND_IN_MILLIS)
            .setNumUpdates(1);
        fusedClient.requestLocationUpdates(request, callback, Looper.getMainLooper());
    }
}
