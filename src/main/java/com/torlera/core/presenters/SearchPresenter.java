/*
 * Runs the search screen. Text changes go into a BehaviorSubject, and the subscription built by
 * createSearchObservable updates the search state, waits for 250 ms of quiet, fetches suggestions
 * for the latest term and shows them. Picking a suggestion tracks it and routes to a product,
 * model, category or query, while submitting a term records it and shows results. Products,
 * packaging sizes and accessory recommendations all go through addToCart, whose result may open a
 * packaging-size picker or an accessory list that calls back into this presenter. pause cancels
 * pending work but resubscribes the suggestion stream at once; destroy ends everything.
 */
package com.torlera.core.presenters;

import app.contract.SearchResultsView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torlera.core.models.presenters.SearchChangeEvent;
import com.torlera.core.models.usecases.AddToCartParams;
import com.torlera.core.models.usecases.AddToCartResult;
import com.torlera.core.models.views.PackagingSizeDisplayItem;
import com.torlera.core.models.views.Recommendation;
import com.torlera.core.models.views.SearchSuggestionDisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.SearchService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.subjects.BehaviorSubject;

import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;
import app.support.RecommendationListener;

import app.shop2.AddToCartService;
import app.shop2.SearchSuggestionLoader;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchPresenter
        implements SearchView, RecommendationListener {

    private final SearchResultsView view;

    private final ShoppingCartService tracker;
    private final ConfigService settings;
    private final SearchService searchHistory;
    private final AddToCartService cartService;
    private final SearchSuggestionLoader searchService;
    private final CompositeDisposable disposables;
    /**
     * Keeps only the newest search event and replays it to each new subscriber, so an event from
     * start before initialize is still seen, and after pause resubscribes the last term is fetched
     * again.
     */
    private final BehaviorSubject<SearchChangeEvent> searchEvents;

    /**
     * Parameter names differ from the fields: source becomes tracker, configuration becomes
     * settings, and settings becomes searchHistory.
     */
    public SearchPresenter(SearchResultsView view, ShoppingCartService source, ConfigService configuration, SearchService settings, AddToCartService cartService, SearchSuggestionLoader searchLoader) {
        this.view = view;
        this.tracker = source;
        this.settings = configuration;
        this.searchHistory = settings;
        this.cartService = cartService;
        this.searchService = searchLoader;
        this.disposables = new CompositeDisposable();
        this.searchEvents = BehaviorSubject.create();
    }


    /**
     * Follow-up add for a chosen packaging size: it sends the EAN instead of a product number and
     * does not set the multiple-packaging flag that onProductSelected sets.
     */
    private void addPackagingSizeToCart(PackagingSizeDisplayItem item) {
        AddToCartParams params = new AddToCartParams()
                .setEan(item.getEan())
                .setMediaCode("SR001")
                .setSource("search");
        addToCart(params);
    }

    /**
     * Three outcomes. Packaging sizes open a picker whose choice is added again through
     * addPackagingSizeToCart. Otherwise a successful add shows the added text and, if accessories
     * came back non-empty, tracks them and lists them with this presenter as listener. An
     * unsuccessful add without sizes only calls showProgress.
     */
    private void handleAddToCartResult(AddToCartResult result) {
        view.showProgress();

        if (result.getPackagingSizeDisplayItems() != null) {
            view.showVariants(LocalizedStrings.translate("packagingsize_activity_title"),
                    result.getPackagingSizeDisplayItems(),
                    this::addPackagingSizeToCart);
        } else if (result.isAddedSuccessfully()) {
            view.showError(LocalizedStrings.translate("productdetail_addedToCart"));

            if (result.getAccessoryDisplayItems() != null && !result.getAccessoryDisplayItems().isEmpty()) {
                tracker.trackDisplayAccessories();
                view.showSorting(result.getAccessoryDisplayItems(), this);
            }
        }
    }

    private void showAddToCartError(Throwable throwable) {
        // Logs and shows the same add-to-cart alert whatever the throwable.
        throwable.printStackTrace();

        view.showProgress();
        view.showAlert(LocalizedStrings.translate("STR_ProductView_Add_To_Cart_Impossible"),
                LocalizedStrings.translate("STR_ProductView_Add_To_Cart_Impossible_message"));
    }


    /**
     * Runs for each event before the debounce, so the enabled state follows every keystroke while
     * suggestions wait; an empty term disables it.
     */
    private SearchChangeEvent updateSearchProgress(SearchChangeEvent event) {
        String term = event.getSearchTerm();
        boolean hasContent = term.length() > 0;

        view.setSearchEnabled(hasContent);

        return event;
    }

    /**
     * An empty result is still shown, then a placeholder title, description and icon name are
     * added.
     */
    private void showSearchResults(List<SearchSuggestionDisplayItem> items) {
        view.setSearchEnabled(false);
        view.showResults(items);

        if (items.isEmpty()) {
            view.showDetails(LocalizedStrings.translate("search_view_placeholder_title"),
                    LocalizedStrings.translate("search_view_placeholder_description"),
                    "interface_search");
        }
    }

    /**
     * An error terminates the suggestion stream. No further suggestions arrive until
     * createSearchObservable is subscribed again in pause or initialize.
     */
    private void showSearchError(Throwable throwable) {
        throwable.printStackTrace();
        view.setSearchEnabled(false);
    }


    /**
     * Shared entry for products, packaging sizes and recommendations. Each call adds its own
     * subscription, and a pause clears them all, so a pending add ends with no result and no
     * alert.
     */
    void addToCart(AddToCartParams params) {
        String message = LocalizedStrings.translate("applications_garneto_please_wait");
        view.showMessage(message);

        final Disposable disposable = cartService.addToCart(params)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(this::handleAddToCartResult, this::showAddToCartError);
        disposables.add(disposable);
    }


    @Override
    public void onSearchChanged(SearchChangeEvent event) {
        // Only feeds the subject; nothing reaches the view until createSearchObservable is
        // subscribed.
        searchEvents.onNext(event);
    }


    /**
     * Returns the subscription for the caller to hold. switchMap drops the request for an older
     * term once a newer one passes the debounce: typing d, dr and dri 100 ms apart sends only dri,
     * 250 ms after the last keystroke. The debounce timer runs on IO, so the view is touched again
     * only after observeOn, while updateSearchProgress runs on whatever thread called onNext.
     */
    Disposable createSearchObservable() {
        return searchEvents.map(this::updateSearchProgress)
                .debounce(250, TimeUnit.MILLISECONDS, Schedulers.io())
                .switchMap(searchService::searchSuggestions)
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(this::showSearchResults, this::showSearchError);
    }


    @Override
    public void onProductSelected(String productNumber) {
        // Search-made adds use media code SR001 and source "search"; only this one sets the
        // multiple-packaging flag.
        AddToCartParams params = new AddToCartParams()
                .setProductNumber(productNumber)
                .setConsiderMultiplePackagingUnits(true)
                .setMediaCode("SR001")
                .setSource("search");
        addToCart(params);
    }

    @Override
    public void onSuggestionSelected(SearchSuggestionDisplayItem item) {
        SearchSuggestionDisplayItem.SearchResultType resultType =
                item.getSearchResultType();
        // A suggestion without a type is ignored: no history, no tracking, no navigation.
        if (resultType == null) {
            return;
        }
        SearchSuggestionDisplayItem.MetaData metaData = item.getMetaData();
        // The term is saved to history only when metadata carries one. Product, model and category
        // picks are then tracked, a model being sent as "category"; recent, did-you-mean and
        // permutation picks are saved but not tracked.
        if (metaData != null && metaData.getSearchTerm() != null) {
            searchHistory.setSearchTerm(metaData.getSearchTerm());
            // tracking
            if (resultType == SearchSuggestionDisplayItem.SearchResultType.PRODUCT ||
                    resultType == SearchSuggestionDisplayItem.SearchResultType.MODEL ||
                    resultType == SearchSuggestionDisplayItem.SearchResultType.CATEGORY) {
                String type = resultType == SearchSuggestionDisplayItem.SearchResultType.PRODUCT ? "product" : "category";
                tracker.trackSearch(metaData.getSearchTerm(), item.getIdentifier(), type, metaData.getResultCount());
            }
        }

        // Navigation runs even without metadata, and a category then passes a null catalog id. Any
        // value not listed here does nothing.
        switch (resultType) {
            case PRODUCT:
                tracker.trackSelectContent("product");
                view.showFilter(ProductDetailState.ofProductNumberMedia(item.getIdentifier(), "SR001"));
                break;
            case MODEL:
                view.showFilter(ProductDetailState.ofCategoryMedia(item.getIdentifier(), "SR001"));
                break;
            case CATEGORY:
                view.showPromo(item.getIdentifier(), metaData != null ? metaData.getCatalogId() : null, "SR001");
                break;
            case RECENT:
            case DID_YOU_MEAN:
            case PERMUTATION:
                view.showQuery(item.getIdentifier());
                break;
        }
    }

    @Override
    public void onSearchSubmitted(String searchTerm, String categoryId) {
        // An empty term stops here, before history or the view.
        if (searchTerm.isEmpty()) {
            return;
        }

        searchHistory.setSearchTerm(searchTerm);

        view.showInfo(searchTerm, categoryId);
    }

    @Override
    public void onClearClicked() {
        view.showQuery("");
    }

    @Override
    public void start(SearchChangeEvent event) {
        // The start event goes into the subject; if the stream is not yet subscribed, the subject
        // keeps it until initialize subscribes.
        tracker.addArticles("SearchSuggestions");
        searchEvents.onNext(event);
    }

    @Override
    public void initialize() {
        view.showTitle(LocalizedStrings.translate("category_search_hint"));
        // setRefreshing gets true unless the default company config disables the scanner.
        view.setRefreshing(!settings.getDefaultCompanyConfig().isDisableScanner());

        // Subscribes the suggestion stream; from here on search events reach the view.
        disposables.add(createSearchObservable());
    }

    @Override
    public void pause() {
        // clear cancels the stream together with pending cart adds. A new stream is subscribed
        // right away, so suggestions keep working after pause, and the replayed latest event is
        // fetched again.
        disposables.clear();

        disposables.add(createSearchObservable());
    }

    @Override
    public void destroy() {
        // After dispose the composite disposes anything added later, so no stream outlives
        // destroy.
        disposables.dispose();
    }

    @Override
    public void onScanClicked() {
        view.showEmpty();
    }


    @Override
    public void onRecommendationSelected(Recommendation recommendation) {
        // Recommendations use media code CS006B, unlike the SR001 of search, both here and when
        // dismissed.
        ProductDetailState state = ProductDetailState.ofProductNumberMedia(recommendation.getId(), "CS006B");
        view.showFilter(state);
        tracker.trackSelectContent("product");
    }

    @Override
    public void onRecommendationDismissed(Recommendation recommendation) {
        // Dismissing a recommendation adds it to the cart with source "accessories".
        AddToCartParams params = new AddToCartParams()
                .setProductNumber(recommendation.getId())
                .setMediaCode("CS006B")
                .setSource("accessories");
        addToCart(params);
    }

    @Override
    public void onRecentSearchSelected(String code, String categoryId, String modelNumber) {
        // Removes the recent entry by code, then pushes an event with an empty term and the given
        // category and model. The empty term disables search in updateSearchProgress and still
        // goes on for suggestions after the debounce.
        searchHistory.removeRecentSearch(code);
        searchEvents.onNext(new SearchChangeEvent("", categoryId, modelNumber));
    }
}
