/*
 * Adds a product to the shopping cart by combining essential product data with optional
 * packaging-unit data, then sending the resulting item to the cart service alongside availability
 * and accessory-link lookups. addToCart zips the product stream and the packaging-unit stream into
 * a Tuple. addToCartWith then either picks a packaging unit or returns a unit-selection result.
 * addItemWithChecks zips the cart add with the extra lookups, and buildResult assembles the
 * AddToCartResult. Login state read from the session decides which remote calls run at several
 * points.
 */
package app.shop2;

import app.support.ArticleAvailabilityService;
import app.support.Tuple;

import io.reactivex.Observable;

import com.torlera.core.helpers.converters.AccessoryConverter;
import com.torlera.core.helpers.converters.PackagingSizeConverter2;
import com.torlera.core.models.services.GetAvailabilityRequest;
import com.torlera.core.models.services.GetAvailabilityResponse;
import com.torlera.core.models.services.GetEssentialProductDataResponse;
import com.torlera.core.models.services.GetPackagingUnitsResponse;
import com.torlera.core.models.services.GetProductLinksResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.usecases.AddToCartParams;
import com.torlera.core.models.usecases.AddToCartResult;
import com.torlera.core.services.CheckoutService2;
import com.torlera.core.services.ShoppingCartService2;
import com.torlera.core.services.LoginService;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddToCartService {

    private final ShoppingCartService2 cartService;
    private final AccessoryConverter converter;
    private final LoginService session;
    private final PackagingSizeConverter2 unitConverter;
    private final CheckoutService2 productService;

    public AddToCartService(ShoppingCartService2 cartService, LoginService session, CheckoutService2 productService,
                            AccessoryConverter converter, PackagingSizeConverter2 unitConverter) {
        this.cartService = cartService;
        this.session = session;
        this.productService = productService;
        this.converter = converter;
        this.unitConverter = unitConverter;
    }

    /**
     * The first zipped source is asked for the product by EAN, with the product number passed only
     * when the EAN is null; addToCartWith reads its value as essential product data. The login
     * state is read once here and only steers findProduct, while addItemWithChecks reads the
     * session again. zip emits once both sources have emitted.
     */
    public Observable<AddToCartResult> addToCart(AddToCartParams params) {
        final boolean loggedIn = session.isLoggedIn();
        return Observable.zip(
                productService.updateCustomer(params.getEan(),
                        params.getEan() == null ? params.getProductNumber() : null),
                findProduct(params, loggedIn),
                AddToCartService::pair)
                .flatMap(tuple -> addToCartWith(params, (Tuple) tuple));
    }

    /**
     * Index 0 of the tuple holds the product data and index 1 holds the optional packaging units,
     * matching the argument order in pair.
     */
    private Observable<AddToCartResult> addToCartWith(AddToCartParams params, Tuple data) {
        GetEssentialProductDataResponse matchedProduct = (GetEssentialProductDataResponse) data.get(0);
        Optional<GetPackagingUnitsResponse> matchedPackagingUnits = (Optional<GetPackagingUnitsResponse>) data.get(1);
        if (matchedPackagingUnits.isPresent()) {
            List<GetPackagingUnitsResponse.PackagingUnit> units = matchedPackagingUnits.get().getPackagingUnits();
            GetPackagingUnitsResponse.PackagingUnit packagingUnit = findPackagingUnit(params.getEan(),
                    params.getPu(), units);
            // Nothing is added when the caller allows choosing among several units, no unit
            // matches the request and more than one unit exists. The result then carries the
            // converted unit list so a unit can be chosen. For example, an EAN that matches none
            // of three units yields a three-entry selection result.
            if (params.isConsiderMultiplePackagingUnits() && packagingUnit == null && units.size() > 1) {
                List packagingItems = unitConverter.from(units);
                return Observable.just(new AddToCartResult(packagingItems));
            }
            // Without a match the first unit is used, so the list needs at least one entry at this
            // point.
            GetPackagingUnitsResponse.PackagingUnit chosenPackagingUnit =
                    packagingUnit != null ? packagingUnit : units.get(0);
            GetShoppingCartResponse.Item item = createCartItem(matchedProduct, chosenPackagingUnit, params);
            return addItemWithChecks(item, params);
        }
        // Without packaging-unit data, as when findProduct skips the lookup, the item takes its
        // packaging unit size from the parameters and gets no EAN or article from a unit.
        GetShoppingCartResponse.Item item = createCartItem(matchedProduct, null, params);
        return addItemWithChecks(item, params);
    }

    Observable<AddToCartResult> addItemWithChecks(GetShoppingCartResponse.Item item, AddToCartParams params) {
        // These empty placeholders keep the three-way zip complete when a lookup is skipped, so
        // the result still emits.
        Observable<Optional<GetAvailabilityResponse>> availabilityResponse = Observable.just(Optional.empty());
        Observable<Optional<GetProductLinksResponse>> productLinksResponse = Observable.just(Optional.empty());
        // Availability is requested only for logged-in sessions, built from the request parameters
        // and the item's final count.
        if (session.isLoggedIn()) {
            GetAvailabilityRequest.Product product = createAvailabilityProduct(params, item.getCount());
            availabilityResponse = productService.addAllItems(Collections.singletonList(product))
                                                 .map(Optional::of);
        }
        // Accessory links are fetched for guests and for logged-in users whose settings leave the
        // accessories pop-up enabled.
        if (!session.isLoggedIn()
                || !session.getLoginResponse().getSettings().isAccessoriesPopUpDisabled()) {
            productLinksResponse = productService.getOrderByNumber(item.getProduct(), item.getEan())
                    .map(Optional::of);
        }
        // The cart add emits a Boolean success flag, and the result is built only after all three
        // sources have emitted.
        return Observable.zip(cartService.addItem(item, params.getSource(), params.getCategoryId()),
                availabilityResponse, productLinksResponse,
                (success, availResponse, productLinkResponse) ->
                        buildResult((Boolean) success, availResponse, productLinkResponse));
    }

    List convertLinks(GetProductLinksResponse productLinksResponse) {
        return converter.convert(productLinksResponse.getLinks());
    }

    /**
     * Returns the first unit for which matchesPackagingUnit holds, or null when none does, which
     * includes an empty list.
     */
    GetPackagingUnitsResponse.PackagingUnit findPackagingUnit(String ean, int pu,
                                                              List<GetPackagingUnitsResponse.PackagingUnit> packagingUnits) {
        return packagingUnits
                .stream()
                .filter(unit -> matchesPackagingUnit(ean, pu, unit))
                .findFirst()
                .orElse(null);
    }

    // Matches by EAN when one is given, otherwise by a positive packaging unit size
    static boolean matchesPackagingUnit(String ean, int pu, GetPackagingUnitsResponse.PackagingUnit unit) {
        if (ean != null) {
            return unit.getEan().equals(ean);
        }
        return pu > 0 && unit.getPu() == pu;
    }

    /**
     * Emits an empty Optional when the lookup is skipped, and otherwise the packaging units
     * wrapped in an Optional.
     */
    Observable<Optional<GetPackagingUnitsResponse>> findProduct(AddToCartParams params,
                                                         boolean loggedIn) {
        // A logged-in caller with a positive packaging unit size skips the packaging-unit lookup.
        // For example, pu 6 while logged in leads createCartItem to take pu 6 from the parameters.
        // In every other case the product number is preferred over the EAN.
        if (params.getPu() > 0 && loggedIn) {
            return Observable.just(Optional.empty());
        } else if (params.getProductNumber() != null) {
            return productService.getDelivery(params.getProductNumber())
                    .map(Optional::of);
        }
        return productService.getAddress(params.getEan())
                .map(Optional::of);
    }

    GetShoppingCartResponse.Item createCartItem(GetEssentialProductDataResponse product,
                                                GetPackagingUnitsResponse.PackagingUnit unit, AddToCartParams params) {
        final GetShoppingCartResponse.Item item = new GetShoppingCartResponse.Item();
        // Non-positive amounts become 1, so an amount of 0 or -3 both add one piece.
        item.setCount(params.getAmount() <= 0 ? 1 : params.getAmount());
        item.setMediaCode(params.getMediaCode());
        item.setName(product.getName());
        item.setDesignation(product.getDesignation());
        item.setProduct(product.getProduct());
        // A chosen unit overrides the packaging size from the parameters and supplies the EAN and
        // article number.
        if (unit == null) {
            item.setPu(params.getPu());
        } else {
            item.setEan(unit.getEan());
            item.setArticle(unit.getSku());
            item.setPu(unit.getPu());
        }
        // Only the first image is used, and the image URL stays unset when there are no images.
        if (product.getImages() != null && !product.getImages().isEmpty()) {
            item.setImageUrl(product.getImages().get(0));
        }
        return item;
    }

    /**
     * Uses the request's EAN and product number, not those of a chosen packaging unit; the
     * packaging size is sent only when it is positive.
     */
    GetAvailabilityRequest.Product createAvailabilityProduct(AddToCartParams params, int count) {
        GetAvailabilityRequest.Product product = new GetAvailabilityRequest.Product();
        product.setEan(params.getEan());
        product.setProduct(params.getProductNumber());
        product.setCount(count);
        if (params.getPu() > 0) {
            product.setPu(params.getPu());
        }
        return product;
    }

    private AddToCartResult buildResult(Boolean success, Optional<GetAvailabilityResponse> availabilityResponseOptional,
                                        Optional<GetProductLinksResponse> productLinksResponseOptional) {
        // A missing links response yields an empty list, so the result never carries null links.
        List links = productLinksResponseOptional
                .map(productLinksResponse -> convertLinks(productLinksResponse))
                        .orElse(new ArrayList<>());
        if (availabilityResponseOptional.isPresent()) {
            GetAvailabilityResponse response = availabilityResponseOptional.get();
            // Only the first availability entry is read, since a single product is requested. Its
            // status decides the discontinued flag, and its quantity is given in packing units.
            GetAvailabilityResponse.Availability availability = response.getAvailabilities().get(0);
            String availabilityStatus = availability.getAvailabilityStatus();
            return new AddToCartResult(success,
                    ArticleAvailabilityService.isDiscontinued(availabilityStatus),
                    availability.getAvailableQuantityInPackingUnits(),
                    links);
        }
        return new AddToCartResult(success, links);
    }

    /**
     * The element order here fixes the indices that addToCartWith reads.
     */
    private static Tuple pair(Object product, Object packagingUnitsResponse) {
        return new Tuple(product, packagingUnitsResponse);
    }
}
