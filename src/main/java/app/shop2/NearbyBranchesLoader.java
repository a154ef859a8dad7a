/*
 * Looks up branch distances from the user's location and emits them as maps whose keys are
 * distances and whose values are Branch objects. A result built from the last known location is
 * emitted first. A fresh location is then requested after branchService's response arrives, and
 * the newest location is stored in the location field for later calls. Location errors become a
 * one-entry marker map, which BranchHolidayLoader turns into a status.
 */
package app.shop2;

import app.exception.LocationNotFoundException;
import app.exception.LocationPermissionException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.helpers.converters.DefectMapConverter;
import com.torlera.core.models.presenters.Location;
import com.torlera.core.models.services.DefectiveWuerth24BranchesResponse;

import java.util.Optional;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyBranchesLoader {

    private final com.torlera.core.services.OrderService branchService;
    private final com.torlera.core.services.LocationProvider locationProvider;
    private final DefectMapConverter converter;
    /**
     * Shared across calls: written by every successful lookup and read as the starting value of
     * the next findNearbyBranches.
     */
    protected Location location;

    public NearbyBranchesLoader(
            com.torlera.core.services.OrderService branchService,
            com.torlera.core.services.LocationProvider locationProvider,
            DefectMapConverter converter
    ) {
        this.branchService = branchService;
        this.locationProvider = locationProvider;
        this.converter = converter;
    }

    public Observable findNearbyBranches(List branches) {
        // This response only decides when the location lookup starts; its content is not used.
        return branchService.getCart()
            .flatMap(response -> fetchLocation((DefectiveWuerth24BranchesResponse) response))
            .startWith(Optional.ofNullable(location))
            .flatMap(location -> loadNearbyBranches(branches, (Optional<Location>) location))
            .onErrorReturn(error -> mapLocationError((Throwable) error));
    }

    private ObservableSource fetchLocation(DefectiveWuerth24BranchesResponse response) {
        return locationProvider.locate().map(Optional::of);
    }

    private Observable loadNearbyBranches(List branches, Optional<Location> optionalLocation) {
        // Without a cached location the first emission is an empty map.
        if (!optionalLocation.isPresent()) {
            return Observable.just(new HashMap());
        }
        location = optionalLocation.get();
        return branchService.createOrder(
                5,
                -1.0,
                branches,
                location.getLatitude(),
                location.getLongitude()
        ).map(converter);
    }

    private static Map mapLocationError(Throwable t) {
        Map result = new HashMap();

        if (t instanceof LocationNotFoundException) {
            // The -1 and -2 keys with null values are read by BranchHolidayLoader as
            // NO_LOCATION_FOUND and NO_LOCATION_PERMISSION; other errors give an empty map.
            result.put(-1d, null);
        } else if (t instanceof LocationPermissionException) {
            result.put(-2d, null);
        }
        return result;
    }

}
