/*
 * Runs a search and, for a logged-in user, adds availability and price data to the result. For
 * each search response it starts two requests on the io scheduler and joins them with the response
 * through combineLatest, using responseConverter as the combiner. Each request first emits
 * Optional.empty, so a result is built at once and rebuilt as each answer arrives. Logged-out
 * users get one result built without either request.
 */
package app.shop2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.helpers.converters.AfterSearchConverter;
import com.torlera.core.models.services.DoAfterSearchResponse;
import com.torlera.core.models.services.GetArticlesPriceRequest;
import com.torlera.core.models.services.GetArticlesPriceResponse;
import com.torlera.core.models.services.GetAvailabilityRequest;
import com.torlera.core.models.services.GetAvailabilityResponse;
import com.torlera.core.models.usecases.DoAfterSearchParams;
import com.torlera.core.services.CheckoutService2;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.SearchService;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.List;

public class SearchAvailabilityLoader {
    private final LoginService loginService;
    private final CheckoutService2 productService;
    private final SearchService searchService;
    private final AfterSearchConverter responseConverter;

    public SearchAvailabilityLoader(LoginService loginService, CheckoutService2 productService, SearchService searchService, AfterSearchConverter responseConverter) {
        this.loginService = loginService;
        this.productService = productService;
        this.searchService = searchService;
        this.responseConverter = responseConverter;
    }

    public Observable search(DoAfterSearchParams params) {
        // flatMap lets one search response fan out into several results as the two requests
        // complete.
        return searchService.searchAfter(params).flatMap((Object response) -> buildResultWithPrices((DoAfterSearchResponse) response));
    }

    private ObservableSource buildResultWithPrices(DoAfterSearchResponse response) {
        if (loginService.isLoggedIn()) {
            // combineLatest emits only after every source has emitted. The leading Optional.empty
            // in fetchAvailability and fetchPrices makes that happen at once, so the plain search
            // result appears without waiting. The constant true fills the flag that the logged-out
            // path sets to false.
            return Observable.combineLatest(Observable.just(response), fetchAvailability(response), fetchPrices(response), Observable.just(true), responseConverter);
        }
        return Observable.just(responseConverter.buildResult(response, Optional.empty(), Optional.empty(), false));
    }

    List collectArticles(DoAfterSearchResponse response) {
        return (List) response.getModels().stream()
                .filter(new SearchResultFilter())
                .map(new ArticleMapper())
                .collect(Collectors.toList());
    }

    Observable fetchPrices(DoAfterSearchResponse response) {
        List articles = collectArticles(response);
        // Without articles there is no request, and the empty Optional is the only emission.
        if (articles.isEmpty()) return Observable.just(Optional.empty());
        // A failure after the initial empty is replaced by Optional of a fresh
        // GetArticlesPriceResponse. The converter then sees a present but empty response instead
        // of the stream ending in an error.
        return productService.removeItems(articles)
                .map(Optional::of)
                .startWith(Observable.just(Optional.empty()))
                .onErrorResumeNext((io.reactivex.functions.Function) error -> priceErrorFallback((Throwable) error))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    Observable fetchAvailability(DoAfterSearchResponse response) {
        List products = collectProducts(response);
        // Follows the fetchPrices pattern: no products means a single empty Optional, and errors
        // become Optional of a fresh GetAvailabilityResponse.
        if (products.isEmpty()) return Observable.just(Optional.empty());
        return productService.addAllItems(products)
                .map(Optional::of)
                .startWith(Observable.just(Optional.empty()))
                .onErrorResumeNext((io.reactivex.functions.Function) error -> availabilityErrorFallback((Throwable) error))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    List collectProducts(DoAfterSearchResponse response) {
        return (List) response.getModels().stream()
                .filter(new SearchModelPredicate())
                .map(new FilterChecks())
                .collect(Collectors.toList());
    }

    private static ObservableSource priceErrorFallback(Throwable e) {
        e.printStackTrace();
        return Observable.just(new GetArticlesPriceResponse()).map((result) -> Optional.of(result));
   }

    private static ObservableSource availabilityErrorFallback(Throwable e) {
        e.printStackTrace();
        return Observable.just(new GetAvailabilityResponse()).map((result) -> Optional.of(result));
    }

    private static boolean isSingleProductPresent(DoAfterSearchResponse.Model model) {
        // A model qualifies only with exactly one product, a non-null product and a non-null pus
        // list. The build methods still call get(0), so an empty pus list throws there.
        return model.getNumberOfProducts() == 1 && model.getProduct() != null && model.getPus() != null;
    }

    /**
     * Each request line asks for count 1 of the model's product with the first entry of its pus
     * list.
     */
    private static GetAvailabilityRequest.Product buildProduct(DoAfterSearchResponse.Model model) {
        GetAvailabilityRequest.Product product = new GetAvailabilityRequest.Product();
        product.setCount(1);
        product.setProduct(model.getProduct());
        product.setPu(model.getPus().get(0));
        return product;
    }

    /**
     * The price and availability checks apply the same rule through separate private methods, so
     * changing one leaves the other as it is.
     */
    public static boolean isPriceEligible(DoAfterSearchResponse.Model model) {
        return isSingleProductPresent(model);
    }

    public static boolean isAvailabilityEligible(DoAfterSearchResponse.Model model) {
        return isSingleProductEligible(model);
    }

    public static GetArticlesPriceRequest.Article toArticle(DoAfterSearchResponse.Model model) {
        return buildArticle(model);
    }

    public static GetAvailabilityRequest.Product toProduct(DoAfterSearchResponse.Model model) {
        return buildProduct(model);
    }

    private static boolean isSingleProductEligible(DoAfterSearchResponse.Model model) {
        return model.getNumberOfProducts() == 1 && model.getProduct() != null && model.getPus() != null;
    }

    private static GetArticlesPriceRequest.Article buildArticle(DoAfterSearchResponse.Model model) {
        GetArticlesPriceRequest.Article article = new GetArticlesPriceRequest.Article();
        article.setCount(1);
        article.setProduct(model.getProduct());
        article.setPu(model.getPus().get(0));
        return article;
    }
}
