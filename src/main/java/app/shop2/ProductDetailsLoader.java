/*
 * Loads a product detail page in stages. It may first fetch packaging units to pick the
 * identifiers, then loads the essential product data, holds them for at least a given delay, and
 * finally combines nine sources through the assembler. Most secondary sources first emit a value
 * cached in ResponseCache or an empty Optional, so the assembler can run before the network
 * answers. Fresh responses are written back to the cache, and caught errors are logged and
 * replaced with empty values. The cache is shared state: each load reads what the previous one
 * stored.
 */
package app.shop2;

import app.productdetail.ProductDetailAssembler;

import app.support.ProductDetailState;
import app.support.ResponseCache;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.models.presenters.AdditionalProductDetailHeadData;
import com.torlera.core.models.presenters.RecommendationParameter;
import com.torlera.core.models.services.GetArticlesPriceResponse;
import com.torlera.core.models.services.GetAvailabilityRequest;
import com.torlera.core.models.services.GetAvailabilityResponse;
import com.torlera.core.models.services.GetEssentialProductDataResponse;
import com.torlera.core.models.services.GetLastOrderDetailsResponse;
import com.torlera.core.models.services.GetModelFilterAttributesResponse;
import com.torlera.core.models.services.GetPackagingUnitsResponse;
import com.torlera.core.models.services.GetProductLinksResponse;
import com.torlera.core.models.services.GetRecommendationsResponse;
import com.torlera.core.services.CheckoutService2;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.TrackingService;

import java.util.Optional;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ProductDetailsLoader {
    private static final Logger logger = Logger.getLogger(ProductDetailsLoader.class.getName());

    private final ConfigService configService;
    private final LoginService loginService;
    private final CheckoutService2 checkoutService;
    private final TrackingService trackingService;
    private final ProductDetailAssembler assembler;
    private final ResponseCache responseCache;

    public ProductDetailsLoader(ConfigService configService, LoginService loginService, CheckoutService2 checkoutService, TrackingService trackingService,
                                      ProductDetailAssembler assembler, ResponseCache responseCache) {
        this.configService = configService;
        this.loginService = loginService;
        this.checkoutService = checkoutService;
        this.trackingService = trackingService;
        this.assembler = assembler;
        this.responseCache = responseCache;
    }

    /**
     * Packaging units are fetched only when the state has a product number but no EAN; otherwise
     * an empty Optional is passed on. The amount argument is used downstream as the minimum delay
     * in milliseconds before the essential data move on.
     */
    public Observable loadProductDetails(ProductDetailState state, int amount) {
        Observable<Optional<GetPackagingUnitsResponse>> packagingUnits = Observable.just(Optional.empty());

        if (state.getProductNumber() != null && state.getEan() == null) {
            packagingUnits = checkoutService.getDelivery(state.getProductNumber())
                    .map(n -> Optional.of(n));
        }

        return packagingUnits
                .flatMap(response -> loadAvailabilityWithPackaging(state, amount, response))
                .flatMap(r -> loadEssentialDetails(state, r));
    }

    /**
     * Chooses the identifiers for updateOrder. With no packaging units it uses the state's EAN and
     * a null product. With units present it uses the first unit's EAN and SKU. With units present
     * but the list empty, it uses the state's EAN and product number.
     */
    private ObservableSource<GetEssentialProductDataResponse> loadAvailabilityWithPackaging(ProductDetailState state, int delay, Optional<GetPackagingUnitsResponse> packagingUnits) {
        Observable<GetEssentialProductDataResponse> availability = checkoutService.updateOrder(state.getEan(), null, state.getCategoryId(), state.getCatalogId());
        if (packagingUnits.isPresent()) {
            GetPackagingUnitsResponse response = packagingUnits.get();
            if (!response.getPackagingUnits().isEmpty()) {
                String ean = response.getPackagingUnits().get(0).getEan();
                String prd = response.getPackagingUnits().get(0).getSku();
                availability = checkoutService.updateOrder(ean, prd, state.getCategoryId(), state.getCatalogId());
            } else {
                availability = checkoutService.updateOrder(state.getEan(), state.getProductNumber(), state.getCategoryId(), state.getCatalogId());
            }
        }

        // zip pairs the response with a single timer tick, so the result is emitted no earlier
        // than delay milliseconds. If the delay is 0 or negative, only the response time matters.
        return Observable.zip(availability, Observable.timer(delay, TimeUnit.MILLISECONDS), ProductDetailsLoader::keepEssentialData);
    }

    private static GetEssentialProductDataResponse keepEssentialData(GetEssentialProductDataResponse response, Long ignored) {
        return response;
    }

    private ObservableSource loadEssentialDetails(ProductDetailState state, GetEssentialProductDataResponse response) {
        return assembleProductDetails(response, state);
    }

    /**
     * The amount falls back to 1 when the state's amount is zero or negative. The EAN and product
     * number are taken from the essential response, not from the state, so they reflect the
     * identifiers the server resolved.
     */
    Observable assembleProductDetails(GetEssentialProductDataResponse essentialProductData, ProductDetailState state) {
        String catalogId = state.getCatalogId();
        String eanAlternative = essentialProductData.getEan();
        String productNumberAlternative = essentialProductData.getProduct();
        int amount = state.getAmount() > 0 ? state.getAmount() : 1;

        // ERROR_NOTAVAILABLE only stops the limited-use attributes from loading in
        // loadAvailability; every other source still loads.
        boolean isAvailable = !"ERROR_NOTAVAILABLE".equals(essentialProductData.getStatusCode());

        // combineLatest waits until every source has emitted once, then calls the assembler again
        // on each new item. The single-value sources keep their values after completing, and the
        // cached-then-fresh sources make the assembler run first with the cached data and again as
        // each fresh response arrives.
        return Observable.combineLatest(
                Observable.just(amount),
                Observable.just(essentialProductData),
                loadModelFilters(productNumberAlternative, essentialProductData.getCategoryID(), catalogId, essentialProductData.getCategoryType()),
                loadAvailability(eanAlternative, productNumberAlternative, amount, isAvailable),
                loadProductLinks(eanAlternative, productNumberAlternative),
                loadLastOrder(productNumberAlternative),
                loadRecommendations(productNumberAlternative),
                loadUserInfo(),
                Observable.just(configService.getDefaultCompanyConfig()),
                assembler);
    }

    /**
     * For logged-in users it emits the cached last order details, read when this method is called,
     * and then the fresh response, which is cached. An error is logged and ends the stream with
     * one empty Optional. Logged-out users get one empty value and no request is made.
     */
    Observable loadLastOrder(String productNumber) {
        if (loginService.isLoggedIn()) {
            return checkoutService.getCustomer(productNumber)
                    .map(value -> applyLastOrderDetails((GetLastOrderDetailsResponse) value))
                    .map(Optional::of)
                    .startWith(Observable.just(responseCache.getLastOrderDetails()))
                    .onErrorResumeNext((io.reactivex.functions.Function) (io.reactivex.functions.Function<Throwable, Object>) (Throwable error) -> {
                        logger.log(Level.SEVERE, error.getMessage() != null ? error.getMessage() : "", error);
                        return Observable.just(Optional.empty());
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        }
        return Observable.just(Optional.empty());
    }

    /**
     * Caches the fresh response as a side effect of the map, so the next load's startWith can show
     * it immediately.
     */
    private GetLastOrderDetailsResponse applyLastOrderDetails(GetLastOrderDetailsResponse response) {
        responseCache.setLastOrderDetails(response);
        return response;
    }

    /**
     * The login response is read once, when the method is called; a later login or logout does not
     * change this stream.
     */
    Observable loadUserInfo() {
        if (loginService.isLoggedIn()) {
            return Observable.just(loginService.getLoginResponse())
                    .map(Optional::of);
        } else {
            return Observable.just(Optional.empty());
        }
    }

    /**
     * Availability and price attributes are requested only for logged-in users, and the attributes
     * also need loadLimitedUseAttributes; packaging units are always requested. Availability and
     * attribute errors become empty response objects, but a packaging error is not caught and
     * fails this source. An empty Optional is emitted first so combineLatest need not wait for the
     * zip.
     */
    Observable<Optional<AdditionalProductDetailHeadData>> loadAvailability(String ean, String productNumber, int amount, boolean loadLimitedUseAttributes) {
        Observable<Optional<GetAvailabilityResponse>> loadAvailability = Observable.just(Optional.empty());
        Observable<Optional<GetArticlesPriceResponse>> loadAttributes = Observable.just(Optional.empty());
        Observable<GetPackagingUnitsResponse> loadPackaging = checkoutService.getDelivery(productNumber);

        if (loginService.isLoggedIn()) {
            GetAvailabilityRequest.Product product = new GetAvailabilityRequest.Product();
            product.setCount(amount);
            product.setEan(ean);
            // The product number is set only when there is no EAN, so the request identifies the
            // product by EAN whenever one exists.
            if (ean == null) {
                product.setProduct(productNumber);
            }

            loadAvailability = checkoutService.addAllItems(Collections.singletonList(product))
                    .onErrorResumeNext((io.reactivex.functions.Function) (io.reactivex.functions.Function<Throwable, Object>) (Throwable error) -> {
                        logger.log(Level.SEVERE, error.getMessage() != null ? error.getMessage() : "", error);
                        return Observable.just(new GetAvailabilityResponse());
                    })
                    .map(Optional::of);
        }
        if (loginService.isLoggedIn() && loadLimitedUseAttributes) {
            // Both maps are built but only one is sent. For example, with a null EAN, product
            // number "P1" and amount 3, the call receives null and {P1=3}.
            Map<String, Integer> itemWithEan = toSingleEntryMap(ean, amount);
            Map<String, Integer> itemWithArticle = toSingleEntryMap(productNumber, amount);

            loadAttributes = checkoutService.updateAttributes(ean == null ? null : itemWithEan, ean != null ? null : itemWithArticle)
                    .onErrorResumeNext((io.reactivex.functions.Function) (io.reactivex.functions.Function<Throwable, Object>) (Throwable error) -> {
                        logger.log(Level.SEVERE, error.getMessage() != null ? error.getMessage() : "", error);
                        return Observable.just(new GetArticlesPriceResponse());
                    })
                    .map(Optional::of);
        }

        // zip needs one item from each of the three sources; for logged-out users the first two
        // are single empty Optionals, so the packaging response decides when the result arrives.
        return Observable.zip(loadAvailability, loadAttributes, loadPackaging, ProductDetailsLoader::buildDetailHead)
                .map(Optional::of)
                .startWith(Observable.just(Optional.empty()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Starts from the packaging units. Each present response fills its part of detailData through
     * its consumer, and absent ones leave their parts unset.
     */
    private static AdditionalProductDetailHeadData buildDetailHead(Optional<GetAvailabilityResponse> availabilityResponse,
                                                                   Optional<GetArticlesPriceResponse> articlesPriceResponse,
                                                                   GetPackagingUnitsResponse packagingUnitsResponse) {
        AdditionalProductDetailHeadData detailData = new AdditionalProductDetailHeadData().setGetPackagingUnitsResponse(packagingUnitsResponse);

        availabilityResponse.ifPresent(new AvailabilityConsumer(detailData));
        articlesPriceResponse.ifPresent(new ProductDetailHeadConsumer(detailData));

        return detailData;
    }

    /**
     * Category-type data skip model filters entirely. Otherwise the product number is sent only
     * when there is no category ID, and the stream behaves like the other cached loaders: the
     * cached value first, then the fresh one, which is cached.
     */
    Observable<Optional<GetModelFilterAttributesResponse>> loadModelFilters(String productNumber, String categoryId, String catalogId, String categoryType) {
        if ("CATEGORY".equals(categoryType)) {
            return Observable.just(Optional.empty());
        }

        return checkoutService.createOrder(categoryId, catalogId, categoryId != null ? null : productNumber, null)
                .map(value -> applyModelFilterAttributes((GetModelFilterAttributesResponse) value))
                .map(Optional::of)
                .startWith(Observable.just(responseCache.getModelFilterAttributes()))
                .onErrorResumeNext((io.reactivex.functions.Function) (io.reactivex.functions.Function<Throwable, Object>) (Throwable error) -> {
                    logger.log(Level.SEVERE, error.getMessage() != null ? error.getMessage() : "", error);
                    return Observable.just(Optional.empty());
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private GetModelFilterAttributesResponse applyModelFilterAttributes(GetModelFilterAttributesResponse response) {
        responseCache.setModelFilterAttributes(response);
        return response;
    }

    /**
     * HashMap accepts a null key, so a null EAN still yields a one-entry map.
     */
    Map<String, Integer> toSingleEntryMap(String key, int value) {
        Map<String, Integer> itemMap = new HashMap<>();
        itemMap.put(key, value);
        return itemMap;
    }

    /**
     * Sends the EAN with a null product number when an EAN exists, otherwise the product number
     * alone; caching and error handling match the other cached loaders.
     */
    Observable<Optional<GetProductLinksResponse>> loadProductLinks(String eanAlternative, String productNumberAlternative) {
        return checkoutService.getOrderByNumber(eanAlternative != null ? null : productNumberAlternative, eanAlternative)
                .map(value -> applyProductLinks((GetProductLinksResponse) value))
                .map(Optional::of)
                .startWith(Observable.just(responseCache.getProductLinks()))
                .onErrorResumeNext((io.reactivex.functions.Function) (io.reactivex.functions.Function<Throwable, Object>) (Throwable error) -> {
                    logger.log(Level.SEVERE, error.getMessage() != null ? error.getMessage() : "", error);
                    return Observable.just(Optional.empty());
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private GetProductLinksResponse applyProductLinks(GetProductLinksResponse response) {
        responseCache.setProductLinks(response);
        return response;
    }

    /**
     * Asks for recommendations for the productdetailpage context with one PRODUCT parameter named
     * itemid, whose value is the product number as given, even null.
     */
    Observable<Optional<GetRecommendationsResponse>> loadRecommendations(String productNumberAlternative) {
        RecommendationParameter parameter = new RecommendationParameter();
        parameter.setName("itemid");
        parameter.setValue(productNumberAlternative);
        parameter.setType("PRODUCT");
        return trackingService.getRecommendations("productdetailpage", Collections.singletonList(parameter))
                .map(value -> applyRecommendations((GetRecommendationsResponse) value))
                .map(Optional::of)
                .startWith(Observable.just(responseCache.getRecommendations()))
                .onErrorResumeNext((io.reactivex.functions.Function) (io.reactivex.functions.Function<Throwable, Object>) (Throwable error) -> {
                    logger.log(Level.SEVERE, error.getMessage() != null ? error.getMessage() : "", error);
                    return Observable.just(Optional.empty());
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private GetRecommendationsResponse applyRecommendations(GetRecommendationsResponse response) {
        responseCache.setRecommendations(response);
        return response;
    }
}
