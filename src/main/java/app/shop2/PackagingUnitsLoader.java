/*
 * Loads a product's packaging units and can narrow them to one fixed size. Logged-in users get
 * units built from a follow-up availability call, and anonymous users get units converted straight
 * from the packaging response. The size filter runs last, on either list.
 */
package app.shop2;

import io.reactivex.Observable;

import com.torlera.core.helpers.converters.AvailabilityPackagingConverter;
import com.torlera.core.helpers.converters.AvailabilityProductConverter;
import com.torlera.core.helpers.converters.PackagingUnitConverter;
import com.torlera.core.models.presenters.PackagingUnit;
import com.torlera.core.models.services.GetAvailabilityResponse;
import com.torlera.core.models.services.GetPackagingUnitsResponse;
import com.torlera.core.models.usecases.GetPackagingUnitsParams;
import com.torlera.core.services.CheckoutService2;
import com.torlera.core.services.LoginService;

import java.util.stream.Collectors;

import java.util.List;

public class PackagingUnitsLoader {

    private final CheckoutService2 checkoutService;
    private final LoginService userSession;

    private final AvailabilityProductConverter productConverter;
    private final AvailabilityPackagingConverter packagingConverter;
    private final PackagingUnitConverter packagingUnitConverter;

    public PackagingUnitsLoader(CheckoutService2 checkoutService, LoginService userSession, AvailabilityProductConverter productConverter, AvailabilityPackagingConverter packagingConverter, PackagingUnitConverter packagingUnitConverter) {
        this.checkoutService = checkoutService;
        this.userSession = userSession;
        this.productConverter = productConverter;
        this.packagingConverter = packagingConverter;
        this.packagingUnitConverter = packagingUnitConverter;
    }

    public static boolean matchesPackagingUnit(final GetPackagingUnitsParams param, final PackagingUnit unit) {
        return matchesPackagingSize(param, unit);
    }

    private static boolean matchesPackagingSize(final GetPackagingUnitsParams param, final PackagingUnit unit) {
        return unit.getPackagingSize() == param.getUnchangeablePackagingUnit();
    }

    /**
     * A positive unchangeable unit returns a new list holding only the units PackagingUnitFilter
     * accepts. Zero or a negative value returns the input list itself; for example, 0 with sizes
     * 1, 6 and 12 keeps all three.
     */
    private static List<PackagingUnit> filterByPackagingSize(GetPackagingUnitsParams param, List<PackagingUnit> units) {
        if (param.getUnchangeablePackagingUnit() > 0) {
            return units.stream()
                    .filter(new PackagingUnitFilter(param))
                    .collect(Collectors.toList());
        } else {
            return units;
        }
    }

    private List<PackagingUnit> convertAvailability(boolean mustBeOrderable, final GetAvailabilityResponse result) {
        return packagingConverter.toPackagingUnits(result, mustBeOrderable);
    }

    public Observable<List<PackagingUnit>> loadPackagingUnits(final GetPackagingUnitsParams param) {
        Observable<GetPackagingUnitsResponse> load = checkoutService.getDelivery(param.getProductNumber()); // requested in every case

        // With no product number but an EAN, the EAN lookup replaces the product-number source.
        // With neither set, the product-number source is kept with a null number.
        if (param.getProductNumber() == null && param.getEan() != null) {
            Observable<GetPackagingUnitsResponse> fetchEan = checkoutService.getAddress(param.getEan());

            load = fetchEan;
        }
        // The params' isIncludeNotOrderable value is passed through as the converter flag, and the
        // size filter is applied to each emitted list.
        return applyAvailability(load, param.isIncludeNotOrderable())
                .map(units -> filterByPackagingSize(param, units));
    }

    /**
     * Login state is read when the chain is built, not when it is subscribed. When logged in, each
     * packaging response is turned into availability request data and sent to addAllItems, and the
     * availability answer is converted into units.
     */
    Observable<List<PackagingUnit>> applyAvailability(Observable<GetPackagingUnitsResponse> load, boolean mustBeOrderable) {
        if (userSession.isLoggedIn()) {
            return load
                    .map(productConverter)
                    .flatMap(checkoutService::addAllItems)
                    .map(result -> convertAvailability(mustBeOrderable, (GetAvailabilityResponse) result));
        } else {
            return load.map(packagingUnitConverter);
        }
    }

}
