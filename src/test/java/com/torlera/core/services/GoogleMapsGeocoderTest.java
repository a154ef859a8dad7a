/*
 * Tests GoogleMapsGeocoder. The geocoder first asks a device-side lookup, which is the lambda in
 * geocoder(). When that lookup has no real position, it asks the geocoding service through the
 * executor. The anonymous executor keeps the last request for URL checks and answers with the
 * current status and results fields. Tests steer the outcome by changing those fields between
 * calls.
 */
package com.torlera.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.exception.NoBranchStockException;

import com.torlera.core.models.presenters.Location;
import com.torlera.core.models.services.GoogleMapsApiGeocodeResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** An address becomes a position: the device's own, else the geocoder's one match, else none. */
public class GoogleMapsGeocoderTest {
    private final List<GoogleMapsApiGeocodeResponse.Result> results = new ArrayList<>();
    private String status = "OK";
    /**
     * The last request sent, kept so its URL can be checked.
     */
    private Request request;

    private final RequestExecutor executor = new RequestExecutor(null, null) {
        @Override
        public Observable observeRequestWithRecovery(Request sent) {
            request = sent;
            GoogleMapsApiGeocodeResponse response = new GoogleMapsApiGeocodeResponse();
            response.setStatus(status);
            response.setResults(results);
            return Observable.just(response).map(sent.getErrorChecker());
        }
    };

    /**
     * Wraps a latitude/longitude pair in the nested location, geometry and result objects of the
     * geocode response.
     */
    private static GoogleMapsApiGeocodeResponse.Result place(double lat, double lng) {
        GoogleMapsApiGeocodeResponse.Location location = new GoogleMapsApiGeocodeResponse.Location();
        location.setLat(lat);
        location.setLng(lng);
        GoogleMapsApiGeocodeResponse.Geometry geometry = new GoogleMapsApiGeocodeResponse.Geometry();
        geometry.setLocation(location);
        GoogleMapsApiGeocodeResponse.Result result = new GoogleMapsApiGeocodeResponse.Result();
        result.setGeometry(geometry);
        return result;
    }

    private GoogleMapsGeocoder geocoder(Location known) {
        // The device lookup ignores the address and reports the given location. Passing
        // "0.0"/"0.0" stands for having no device position.
        return new GoogleMapsGeocoder((address, callback) -> callback.onLocation(known), executor);
    }

    @Test
    public void withoutADevicePositionOnlyASingleMatchGivesCoordinates() {
        // One result gives its coordinates. The address is form-encoded, with the space as "+",
        // and appended at the end of the URL.
        results.add(place(49.1912, 9.2247));
        Location found = (Location) geocoder(new Location("0.0", "0.0")).getLocation("Neckarsulm Mitte").blockingFirst();
        assertEquals("49.1912/9.2247", found.getLatitude() + "/" + found.getLongitude());
        assertTrue(request.getUrl().endsWith("&address=Neckarsulm+Mitte"));

        // Results now holds two entries, so the match is ambiguous and the device's "0.0"/"0.0"
        // location comes back unchanged.
        results.add(place(48.0, 9.0));
        Location ambiguous = (Location) geocoder(new Location("0.0", "0.0")).getLocation("Neckarsulm").blockingFirst();
        assertEquals("0.0/0.0", ambiguous.getLatitude() + "/" + ambiguous.getLongitude());

        // A device position other than zero is returned as it is, even though the service would
        // answer with two matches.
        Location device = (Location) geocoder(new Location("48.7", "9.1")).getLocation("Neckarsulm").blockingFirst();
        assertEquals("48.7", device.getLatitude());

        // Status ZERO_RESULTS with no results makes geocode fail with NoBranchStockException.
        status = "ZERO_RESULTS";
        results.clear();
        geocoder(null).geocode("Nirgendwo").test().assertError(NoBranchStockException.class);
    }
}
