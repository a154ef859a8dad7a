package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import app.tracking.LocationProvider;

import com.torlera.core.models.presenters.Location;

import java.io.IOException;
import java.util.List;

/**
 * GeocoderLocationService resolves the geo coordinates of an address string
 * using Android's Geocoder
 */
public class GeocoderLocationService implements LocationProvider {
    private Context context;

    /**
     * Instantiate the service
     * @param context Android context
     */
    public GeocoderLocationService(Context context) {
        this.context = context;
    }

    /**
     * @see app.tracking.LocationProvider#requestLocation(String, LocationCallback)
     */
    @Override
    public void requestLocation(String address, final LocationCallback callback) {
        // Without a Geocoder backend the callback still fires, with latitude and longitude "0.0".
        if (! Geocoder.isPresent()) {
            // there is no Geocoder service, resort to zeros
            callback.onLocation(new Location("0.0","0.0"));
        } else {
            // use system service to resolve address to coordinates
            Geocoder coder = new Geocoder(context);
            try {
                // A blocking lookup limited to one result. The callback is invoked on the calling
                // thread.
                List<Address> foundLocation = coder.getFromLocationName(address, 1);

                // An empty result yields "0.0","0.0", as does a missing Geocoder or an
                // IOException, so it cannot be told apart from a real position at 0,0. Coordinates
                // go out as Double.toString text: 48.5 becomes "48.5", but 0.0001 becomes
                // "1.0E-4".
                if (foundLocation.size() == 0) {
                    // found nothing
                    callback.onLocation(new Location("0.0","0.0"));
                } else {
                    // take first match
                    callback.onLocation(new Location(Double.toString(foundLocation.get(0).getLatitude()), Double.toString(foundLocation.get(0).getLongitude())));
                }
            } catch (IOException e) {
                // out of luck, return zeros
                e.printStackTrace();
                callback.onLocation(new Location("0.0","0.0"));
            }
        }
    }
}
