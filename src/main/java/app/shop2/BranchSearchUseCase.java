/*
 * Builds branch search suggestions, optionally with stock data, for a search term.
 * searchBranchStock loads the allowed branches for the startup type and first tries to match the
 * term against branch names. With no match it geocodes the term instead and asks for branches near
 * each geocoded result. Unless stock is ignored, the suggestions then go through a cart lookup,
 * which collects article numbers, and a stock request across every plant found. The payload ends
 * in BranchSearchSuggestionConverter.suggest. Failures in geocoding, nearby-branch lookup and
 * stock lookup are logged or replaced by empty data, so the search still emits results.
 */
package app.shop2;

import app.support.LocalizedStrings;

import branch.filter.BranchFilter;
import branch.filter.BuyBoxFilter;
import branch.filter.CcFilter;

import com.torlera.core.helpers.converters.BranchSearchConverter;
import com.torlera.core.helpers.converters.DefectListConverter;
import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.BranchSearchSuggestion;
import com.torlera.core.models.presenters.BranchSearchSuggestionsPayload;
import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.GoogleMapsApiGeocodeResponse;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.OrderService;
import com.torlera.core.services.ProductDetailsService;
import com.torlera.core.services.ShoppingCartService2;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.schedulers.Schedulers;

import startup.StartupType;

import org.apache.commons.lang3.StringUtils;

public class BranchSearchUseCase {

    private static final Logger log = Logger.getLogger(BranchSearchUseCase.class.getName());

    private final ConfigService userSession;
    private final OrderService branchService;
    private final DefectListConverter converter;
    private final BranchSearchConverter payloadConverter;
    private final ShoppingCartService2 cartService;
    private final ProductDetailsService geocodeService;

    public BranchSearchUseCase(ConfigService userSession, OrderService branchService, DefectListConverter converter, BranchSearchConverter payloadConverter, ShoppingCartService2 cartService, ProductDetailsService geocodeService) {
        this.userSession = userSession;
        this.branchService = branchService;
        this.converter = converter;
        this.payloadConverter = payloadConverter;
        this.cartService = cartService;
        this.geocodeService = geocodeService;
    }

    private Observable geocodeAddress(String address) {
        // The request runs on the io scheduler. On error it falls back to an empty result list,
        // and each geocode result is then emitted on its own.
        return geocodeService.geocode(address).subscribeOn(Schedulers.io()).onErrorResumeNext((io.reactivex.functions.Function) it -> emptyGeocodeOnError((Throwable) it)).flatMap(it -> resultsToSingle((GoogleMapsApiGeocodeResponse) it));
    }

    private static ObservableSource emptyGeocodeOnError(Throwable error) {
        log.log(Level.SEVERE, error.toString(), error);
        GoogleMapsApiGeocodeResponse response = new GoogleMapsApiGeocodeResponse();
        response.setResults(new ArrayList<>());
        return Observable.just(response);
    }

    private static ObservableSource resultsToSingle(GoogleMapsApiGeocodeResponse response) {
        return Observable.fromIterable(response.getResults());
    }

    /**
     * The company id is added when a startup type is given or the config limits results to the
     * user's own branches. For example, a null type with that flag off sends an empty id list and
     * no filter. BUYBOX and CLICK_COLLECT each pick their own filter.
     */
    private List branchIdsFor(StartupType startupType) {
        List ids = new ArrayList<>();
        if (startupType != null || userSession.getDefaultCompanyConfig().isShowOnlyMyBranches()) {
            ids.add(userSession.getDefaultCompanyConfig().getCompanyID());
        }

        BranchFilter filter = null;
        if (startupType == StartupType.BUYBOX) {
            filter = new BuyBoxFilter();
        } else if (startupType == StartupType.CLICK_COLLECT) {
            filter = new CcFilter();
        }

        List branches = branchService.getOrderArticles(ids, filter);
        return converter.applyDefectsToList(branches);
    }

    private List articleNumbersFor(StartupType startupType, String articleNumber, GetShoppingCartResponse cartResponse) {
        List articleNumbers = new ArrayList<>();
        // Only CLICK_COLLECT and BUYBOX take their article numbers from the cart, one per cart
        // item, and that needs a non-null cart. Every other type uses the single article number
        // given, even if it is null.
        if (startupType != StartupType.CLICK_COLLECT && startupType != StartupType.BUYBOX) {
            articleNumbers.add(articleNumber);
        } else {
            for (GetShoppingCartResponse.Item item : cartResponse.getCart().getItems()) {
                articleNumbers.add(item.getProduct());
            }
        }

        return articleNumbers;
    }

    private static boolean isNotBlank(String searchTerm) {
        return !StringUtils.isBlank(searchTerm);
    }

    private static boolean matchesBranch(String searchTerm, Branch branch) {
        // The match is a case-insensitive substring test using the default locale, so "ber"
        // matches "Berlin Mitte". A branch whose getBranch() is null would throw.
        return branch.getBranch().toLowerCase().contains(searchTerm.toLowerCase());
    }

    private ObservableSource buildSuggestions(SearchBranchStockParams params, List articleNumbers, String searchTerm, List localResults) {
        return search(params, articleNumbers, searchTerm, localResults);
    }

    private ObservableSource searchByName(List branchIds, SearchBranchStockParams params, String searchTerm) {
        // The full branch list is passed on as well as the name matches, because it is the list
        // the geocoded fallback searches nearby.
        return Observable.fromIterable(branchIds).filter(it -> matchesBranch(searchTerm, (Branch) it)).toList().toObservable().concatMap(it -> buildSuggestions(params, branchIds, searchTerm, (List) it));
    }

    public Observable searchBranchStock(SearchBranchStockParams params) {
        List branchIds = branchIdsFor(params.getStartupType());
        // The branch list is loaded eagerly. A null or blank term emits nothing, so no search or
        // stock call is made.
        return (params.getSearchTerm() == null ? Observable.<String>empty() : Observable.just(params.getSearchTerm())).filter(it -> isNotBlank(it)).concatMap(it -> searchByName(branchIds, params, it));
    }

    private Observable search(SearchBranchStockParams params, List articleNumbers, String searchTerm, List localResults) {
        boolean showCollectAndBuy;
        Observable local = searchLocal(articleNumbers, searchTerm, localResults);
        // Computed before subscription: when name matches exist, the cart response is read
        // immediately and wrapped. Only the no-match case calls refreshCart.
        Optional cartOptional = cartOptional(localResults.isEmpty(), params.isIgnoreStock());

        // showAll is false only for PRODUCT_DETAIL. The same flag later reaches the stock request
        // as its third argument.
        Boolean showAll = params.getStartupType() != StartupType.PRODUCT_DETAIL;
        if (params.getStartupType() == StartupType.BRANCH_OFFICE) {
            showCollectAndBuy = false;
        } else {
            showCollectAndBuy = true;
        }

        if (showCollectAndBuy) {
            return combineResults(params, local, cartOptional, showAll)
                    .map(it -> filterBranchesList(showAll, (BranchSearchSuggestionsPayload) it));
        }

        // Only BRANCH_OFFICE reaches this branch, which skips the cart and stock steps and builds
        // a payload from the suggestions alone.
        return local.flatMap(it -> payloadOf((List) it))
                .map(it -> filterBranches(showAll, (BranchSearchSuggestionsPayload) it));
    }

    private Observable searchLocal(List branchIds, String searchTerm, List localResults) {
        if (localResults.isEmpty()) {
            return searchGeocoded(searchTerm, branchIds);
        }

        // Name matches become a single suggestion carrying a branch list, while geocoded
        // suggestions instead carry a branch map, which collectPlants tells apart.
        return Observable.just(Collections.singletonList(new BranchSearchSuggestion(LocalizedStrings.translate("dashboard_branches"), null, localResults)));
    }

    private Observable searchGeocoded(String searchTerm, List branchIds) {
        // flatMap may interleave the nearby-branch calls, so the collected list need not follow
        // geocode order. It is emitted once, even when empty.
        return geocodeAddress(searchTerm).flatMap(it -> loadGeocodedBranches(branchIds, (GoogleMapsApiGeocodeResponse.Result) it)).toList().toObservable();
    }

    private ObservableSource loadGeocodedBranches(List branchIds, GoogleMapsApiGeocodeResponse.Result result) {
        // A failed nearby-branch lookup becomes an empty map, so the address still appears as a
        // suggestion with no branches.
        return branchService.createOrder(0, -1.0d, branchIds, String.valueOf(result.getGeometry().getLocation().getLat()), String.valueOf(result.getGeometry().getLocation().getLng())).onErrorResumeNext((io.reactivex.functions.Function) it -> handleError((Throwable) it)).map(it -> toSuggestion(result, (Map) it));
    }

    private static ObservableSource handleError(Throwable error) {
        log.log(Level.SEVERE, error.toString(), error);
        return Observable.just(new HashMap<>());
    }

    private static BranchSearchSuggestion toSuggestion(GoogleMapsApiGeocodeResponse.Result result, Map branches) {
        return new BranchSearchSuggestion(result.getFormatted_address(), branches, null);
    }

    private Optional cartOptional(boolean localResultsEmpty, boolean ignoreStock) {
        if (ignoreStock) {
            return Optional.empty();
        }

        if (localResultsEmpty) {
            return Optional.of(cartService.refreshCart());
        }

        return Optional.of(Observable.just(cartService.getCartResponse()));
    }

    private Observable combineResults(SearchBranchStockParams params, Observable local, Optional cartOptional, boolean isDetail) {
        List articleNumbers = new ArrayList<>();
        // articleNumbers is filled as a side effect by addCartItems before loadStock reads it. The
        // flatMap order guarantees this, and the list is empty when stock is ignored.
        return local.flatMap(it -> addCartIfPresent(cartOptional, articleNumbers, params, (List) it)).flatMap(it -> loadStock(params, articleNumbers, isDetail, (List) it)).map(it -> applyParams(params, (BranchSearchSuggestionsPayload) it));
    }

    private ObservableSource addCartIfPresent(Optional cartOptional, List articleNumbers, SearchBranchStockParams params, List suggestions) {
        if (!cartOptional.isPresent()) {
            return Observable.just(suggestions);
        }

        return ((Observable) cartOptional.get()).flatMap(it -> addCartItems(articleNumbers, params, suggestions, (GetShoppingCartResponse) it));
    }

    private ObservableSource addCartItems(List articleNumbers, SearchBranchStockParams params, List suggestions, GetShoppingCartResponse cartResponse) {
        articleNumbers.addAll(articleNumbersFor(params.getStartupType(), params.getArticleNumber(), cartResponse));
        return Observable.just(suggestions);
    }

    private ObservableSource loadStock(SearchBranchStockParams params, List articleNumbers, boolean isDetail, List suggestions) {
        if (params.isIgnoreStock()) {
            return Observable.just(new BranchSearchSuggestionsPayload(suggestions, this.userSession.getConfig(), this.userSession.getDefaultCompanyConfig()));
        }

        // The stock request covers every plant found in the suggestions, paired with the cart or
        // article numbers gathered earlier.
        return fetchStock(collectPlants(suggestions), articleNumbers, isDetail).map(it -> payloadWithStock(suggestions, (BranchStockResponse) it));
    }

    /**
     * A suggestion with a branch map contributes its non-null branches' plants; only when the map
     * is null is the branch list used instead.
     */
    private List collectPlants(List suggestions) {
        List plants = new ArrayList();
        for (Object suggestionObj : suggestions) {
            BranchSearchSuggestion suggestion = (BranchSearchSuggestion) suggestionObj;
            if (suggestion.getBranches() != null) {
                for (Map.Entry<Double, Branch> entry : suggestion.getBranches().entrySet()) {
                    if (entry.getValue() != null) {
                        plants.add(entry.getValue().getPlant());
                    }
                }
            } else if (suggestion.getBranchList() != null) {
                for (Branch branch : suggestion.getBranchList()) {
                    plants.add(branch.getPlant());
                }
            }
        }
        return plants;
    }

    private Observable fetchStock(List branchIds, List articleNumbers, boolean isDetail) {
        // An error becomes an empty stream, and switchIfEmpty turns that into a blank
        // BranchStockResponse, so exactly one stock value always reaches the payload.
        return branchService.submitOrder(branchIds, articleNumbers, isDetail).onErrorResumeNext(Observable.empty()).switchIfEmpty(Observable.just(new BranchStockResponse())).subscribeOn(Schedulers.io());
    }

    private static BranchSearchSuggestionsPayload payloadWithStock(List suggestions, BranchStockResponse stockResponse) {
        return new BranchSearchSuggestionsPayload(suggestions, stockResponse);
    }

    private BranchSearchSuggestionsPayload applyParams(SearchBranchStockParams params, BranchSearchSuggestionsPayload payload) {
        if (params.isIgnoreStock()) {
            return payload;
        }

        // Cart-based startup types get the cart response as it stands now; the others get the
        // requested article number.
        if (params.getStartupType() == StartupType.CLICK_COLLECT || params.getStartupType() == StartupType.BUYBOX) {
            return payload.setShoppingCartResponse(cartService.getCartResponse());
        }

        return payload.setArticleNumber(params.getArticleNumber());
    }

    private static ObservableSource payloadOf(List suggestions) {
        return Observable.just(new BranchSearchSuggestionsPayload(suggestions));
    }

    private List filterBranches(Boolean showAll, BranchSearchSuggestionsPayload payload) {
        return payloadConverter.suggest(payload, showAll);
    }

    private List filterBranchesList(Boolean showAll, BranchSearchSuggestionsPayload payload) {
        return payloadConverter.suggest(payload, showAll);
    }
}
