package app.shop2;

import app.exception.LocationNotFoundException;
import app.exception.LocationPermissionException;

import bd.c_2;
import bd.f_2;

import com.torlera.core.helpers.converters.DefectMapConverter;
import com.torlera.core.models.presenters.Location;
import com.torlera.core.models.services.DefectiveWuerth24BranchesResponse;

import j$.util.Optional;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyBranchesLoader {

    private final com.torlera.core.services.OrderService branchService;
    private final com.torlera.core.services.LocationProvider storeService;
    private final DefectMapConverter converter;
    protected Location location;

    public NearbyBranchesLoader(
            com.torlera.core.services.OrderService branchService,
            com.torlera.core.services.LocationProvider storeService,
            DefectMapConverter converter
    ) {
        this.branchService = branchService;
        this.storeService = storeService;
        this.converter = converter;
    }

    public c_2 findNearbyBranches(List branches) {
        return branchService.getCart()
            .G(this::fetchLocation)
            .b0(Optional.ofNullable(location))
            .G(location -> loadNearbyBranches(branches, location))
            .W(NearbyBranchesLoader::mapLocationError);
    }

    private f_2 fetchLocation(DefectiveWuerth24BranchesResponse response) {
        return storeService.locate().O(Optional::of);
    }

    private c_2 loadNearbyBranches(List branches, Optional<Location> optionalLocation) {
        if (!optionalLocation.isPresent()) {
            return c_2.N(new HashMap());
        }
        location = optionalLocation.get();
        return branchService.createOrder(
                5,
                -1.0,
                branches,
                location.getLatitude(),
                location.getLongitude()
        ).O(converter);
    }

    private static Map mapLocationError(Throwable t) {
        Map result = new HashMap();

        if (t instanceof LocationNotFoundException) {
            result.put(-1d, null);
        } else if (t instanceof LocationPermissionException) {
            result.put(-2d, null);
        }
        return result;
    }

}
