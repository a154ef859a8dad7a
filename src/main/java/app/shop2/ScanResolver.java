/*
 * Resolves a scanned EAN or other code into a cart display item. A failed lookup or a
 * not-available product falls back to a replacement search. A missing EAN is filled in from the
 * packaging units. Then the product, packaging units, scan data and, for logged-in users, an EAN
 * map and availability are combined through scanMapper.
 */
package app.shop2;

import app.exception.CodedException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.google.common.base.Optional;
import com.torlera.core.helpers.converters.CartItemConverter;
import com.torlera.core.models.presenters.ScanMetaData;
import com.torlera.core.models.services.GetAvailabilityRequest;
import com.torlera.core.models.services.GetAvailabilityResponse;
import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.models.services.GetEssentialProductDataResponse;
import com.torlera.core.models.services.GetPackagingUnitsResponse;
import com.torlera.core.models.services.GetReplacementProductsResponse;
import com.torlera.core.services.CheckoutService2;
import com.torlera.core.services.LoginService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

public class ScanResolver {

    private final CheckoutService2 catalogService;
    private final LoginService loginService;
    private final CartItemConverter scanMapper;

    public ScanResolver(CheckoutService2 catalogService, LoginService loginService, CartItemConverter scanMapper) {
        this.catalogService = catalogService;
        this.loginService = loginService;
        this.scanMapper = scanMapper;
    }

    /**
     * A not-available status is turned into a CodedException so that it takes the same
     * replacement-search path as a lookup error.
     */
    private static GetEssentialProductDataResponse checkNotUnavailable(GetEssentialProductDataResponse product) {
        if ("ERROR_NOTAVAILABLE".equals(product.getStatusCode())) {
            throw new CodedException(null, null);
        }
        return product;
    }

    /**
     * The scan's value is overwritten with the replacement product's EAN, so the scan passed on to
     * scanMapper refers to the replacement. The product also takes on the search item's status.
     */
    private static GetEssentialProductDataResponse applyReplacementItem(ScanMetaData scan, GetReplacementProductsResponse.Item item, GetEssentialProductDataResponse product) {
        scan.setValue(product.getEan());
        product.setItemStatus(item.getStatus());
        return product;
    }

    /**
     * Only PACKING_FOUND and PRODUCT_FOUND lead to a new lookup by the replacement's EAN. Any
     * other status rethrows the original error, so the stream fails with it.
     */
    private ObservableSource<GetEssentialProductDataResponse> handlePackingFallback(ScanMetaData scan, Throwable error, GetReplacementProductsResponse.Item replacement) {
        if ("PACKING_FOUND".equals(replacement.getStatus()) || "PRODUCT_FOUND".equals(replacement.getStatus())) {
            return catalogService.updateCustomer(replacement.getEan(), null)
                    .map(product -> applyReplacementItem(scan, replacement, (GetEssentialProductDataResponse) product));
        }
        throw sneakyThrow(error);
    }

    /**
     * Errors other than CodedException pass through unchanged. A CodedException starts the
     * replacement search with the scanned value and type, and each search item goes to
     * handlePackingFallback.
     */
    private ObservableSource<GetEssentialProductDataResponse> recoverNotFound(String value, ScanMetaData.ValueType type, ScanMetaData scan, Throwable error) {
        if (!(error instanceof CodedException)) {
            throw sneakyThrow(error);
        }
        return lookupSearchByType(value, type)
                .flatMap(item -> handlePackingFallback(scan, error, item));
    }

    private static GetEssentialProductDataResponse applyPackagingEan(GetEssentialProductDataResponse product, GetPackagingUnitsResponse packaging) {
        product.setEan(packaging.getPackagingUnits().get(0).getEan());
        return product;
    }

    /**
     * A product with no EAN but with a product number gets the EAN of the first packaging unit
     * from getDelivery, because the later calls are all keyed by EAN. An empty unit list makes
     * get(0) throw.
     */
    private ObservableSource<GetEssentialProductDataResponse> fetchPackagingIfMissing(GetEssentialProductDataResponse product) {
        if (product.getEan() == null && product.getProduct() != null) {
            return catalogService.getDelivery(product.getProduct())
                    .map(packaging -> applyPackagingEan(product, (GetPackagingUnitsResponse) packaging));
        }
        return Observable.just(product);
    }

    private ObservableSource<CartDisplayItem.CartItem> buildCombinedResult(int selectedUnits, ScanMetaData scan, GetEssentialProductDataResponse product) {
        boolean available = loginService.isLoggedIn();
        Observable<GetEssentialProductDataResponse> essential = Observable.just(product);
        Observable<GetPackagingUnitsResponse> packagingUnits = catalogService.getAddress(product.getEan());
        Observable<Optional<?>> mapResponse = Observable.just(Optional.absent());
        Observable<Optional<GetAvailabilityResponse>> availabilityResponse = Observable.just(Optional.absent());
        // first(absent) keeps only the first response, or absent if the call completes without
        // one.
        if (available) {
            availabilityResponse = loadAvailabilityByEan(product.getEan(), selectedUnits).first(Optional.absent()).toObservable();
        }
        if (available) {
            mapResponse = loadEanMap(product.getEan(), selectedUnits).first(Optional.absent()).toObservable();
        }

        // combineLatest emits once every source has emitted, and again whenever any source emits
        // later. The absent startWith values let a first item be built without waiting, so a
        // logged-in scan can yield several cart items, and the last one carries the real map and
        // availability.
        return Observable.combineLatest(
                essential,
                packagingUnits,
                mapResponse.startWith(Observable.just(Optional.absent())).subscribeOn(Schedulers.io()),
                availabilityResponse.startWith(Observable.just(Optional.absent())).subscribeOn(Schedulers.io()),
                Observable.just(scan),
                Observable.just(selectedUnits),
                Observable.just(available),
                scanMapper
        );
    }

    /**
     * Steps run as lookup, not-available check, recovery, EAN completion and combination. The
     * recovery covers errors from the lookup and the check, but not from the later steps.
     */
    public Observable<CartDisplayItem.CartItem> resolveScan(ScanMetaData scan, int selectedUnits) {
        Observable<GetEssentialProductDataResponse> product;
        String value = scan.getValue();
        ScanMetaData.ValueType type = scan.getValueType();

        product = lookupByValue(value, type);

        return product
                .map(ScanResolver::checkNotUnavailable)
                .onErrorResumeNext((io.reactivex.functions.Function) e -> recoverNotFound(value, type, scan, (Throwable) e))
                .flatMap(data -> fetchPackagingIfMissing((GetEssentialProductDataResponse) data))
                .flatMap(p -> buildCombinedResult(selectedUnits, scan, (GetEssentialProductDataResponse) p));
    }

    /**
     * Sends a one-entry map of EAN to selected units to updateAttributes and wraps the response in
     * a present Optional.
     */
    Observable<Optional<?>> loadEanMap(String ean, int selectedUnits) {
        Map<String, Integer> mapRequest = new HashMap<>();
        mapRequest.put(ean, selectedUnits);
        return catalogService.updateAttributes(mapRequest, null)
                .map(Optional::of);
    }

    /**
     * Requests availability for one product identified by EAN, with the selected unit count.
     */
    Observable<Optional<GetAvailabilityResponse>> loadAvailabilityByEan(String ean, int selectedUnits) {
        GetAvailabilityRequest.Product product = new GetAvailabilityRequest.Product();
        product.setCount(selectedUnits);
        product.setEan(ean);
        return catalogService.addAllItems(Collections.singletonList(product))
                .map(Optional::of);
    }

    /**
     * An EAN goes in the first argument and any other value type in the second, with the other
     * argument null.
     */
    Observable<GetEssentialProductDataResponse> lookupByValue(String value, ScanMetaData.ValueType type) {
        if (ScanMetaData.ValueType.EAN == type) {
            return catalogService.updateCustomer(value, null);
        } else {
            return catalogService.updateCustomer(null, value);
        }
    }

    /**
     * Uses the same argument placement as lookupByValue, for the replacement search.
     */
    Observable<GetReplacementProductsResponse.Item> lookupSearchByType(String value, ScanMetaData.ValueType type) {
        if (ScanMetaData.ValueType.EAN == type) {
            return catalogService.getLatestOrder(value, null);
        } else {
            return catalogService.getLatestOrder(null, value);
        }
    }

    // rethrows the given throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
