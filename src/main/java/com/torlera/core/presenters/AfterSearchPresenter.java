/*
 * Drives the after-search result screen: startSearch registers on the event bus and runs the first
 * search, and loadMoreResults fetches further pages by offset. The cart flow has two entry points.
 * onAddToCartClicked loads packaging units and shows an amount picker, after which price and
 * availability reload for the chosen amount when the user is logged in. addProductToCart posts to
 * the cart service and may offer accessories through the RecommendationListener callbacks. Every
 * request runs on the io scheduler, answers on the main thread and is held in one
 * CompositeDisposable. A filter event only stores state and sets a flag; start() performs the
 * filtered search.
 */
package com.torlera.core.presenters;

import app.contract.AfterSearchView;

import app.exception.NoSearchResultsException;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.schedulers.Schedulers;

import app.shop2.AddToCartService;
import app.shop2.PackagingUnitsLoader;
import app.shop2.PriceAndAvailabilityLoader;
import app.shop2.SearchAvailabilityLoader;

import app.support.AfterSearchFilterState;
import support.AvailabilityTextFormatter;
import app.support.EventBus2;
import app.support.FilterRepository;
import app.support.FlagStore;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.PriceFormatter;
import app.support.ProductDetailState;
import app.support.QuantityFormatter;
import app.support.RecommendationListener;

import com.google.common.eventbus.Subscribe;
import com.torlera.core.models.presenters.AmountSelectionParams;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.presenters.PackagingUnit;
import com.torlera.core.models.usecases.AddToCartParams;
import com.torlera.core.models.usecases.AddToCartResult;
import com.torlera.core.models.usecases.DoAfterSearchParams;
import com.torlera.core.models.usecases.DoAfterSearchResult;
import com.torlera.core.models.usecases.GetPackagingUnitsParams;
import com.torlera.core.models.usecases.GetPriceAndAvailabilityParams;
import com.torlera.core.models.usecases.GetPriceAndAvailabilityResult;
import com.torlera.core.models.views.AfterSearchDisplayItem;
import com.torlera.core.models.views.AmountPickerDisplayItem;
import com.torlera.core.models.views.AmountSelection;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.Recommendation;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;


import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AfterSearchPresenter implements SearchView2, RecommendationListener {
    private final static Logger logger = Logger.getLogger(AfterSearchPresenter.class.getName());

    private final ShoppingCartService navigator;
    private final AfterSearchView view;
    private final LoginService session;

    private final SearchAvailabilityLoader searchService;

    private final AddToCartService cartService;
    private final PackagingUnitsLoader packagingService;
    private final PriceAndAvailabilityLoader priceService;

    private final FilterRepository filterStore;
    private final FlagStore preferences;

    /**
     * Holds every running request. pause() clears it, which cancels those requests but keeps it
     * usable. destroy() disposes it, after which CompositeDisposable disposes anything added at
     * once.
     */
    private final CompositeDisposable disposables;

    public AfterSearchPresenter(
            AfterSearchView view, ShoppingCartService navigator, LoginService session,
            AddToCartService cartService, SearchAvailabilityLoader searchService,
            PackagingUnitsLoader packagingService, PriceAndAvailabilityLoader priceService,
            FilterRepository filterStore, FlagStore preferences) {
        this.view = view;
        this.navigator = navigator;
        this.session = session;
        this.cartService = cartService;
        this.searchService = searchService;
        this.packagingService = packagingService;
        this.priceService = priceService;
        this.filterStore = filterStore;
        this.preferences = preferences;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Runs on the main thread after addToCart. Only a successful add changes the screen beyond
     * hiding loading. For a discontinued article the requested amount is compared with what is
     * left: asking for 10 with 4 available shows the hint with the availability text instead of
     * the added-to-cart title. Accessories are tracked and offered only when the list is non-null
     * and non-empty, with this presenter as listener.
     */
    private void onAddToCartResult(AddToCartParams params, AddToCartResult result) {
        view.hideLoading();

        if (result.isAddedSuccessfully()) {
            if (result.isDiscontinuedArticle() && params.getAmount() > result.getAvailableQuantityInPackagingUnits()) {
                view.showPair(LocalizedStrings.translate("general_hint"),
                        AvailabilityTextFormatter.formatAvailability(result.getAvailableQuantityInPackagingUnits()));
            } else {
                view.showTitle(LocalizedStrings.translate("productdetail_addedToCart"));
            }

            if (result.getAccessoryDisplayItems() != null && !result.getAccessoryDisplayItems().isEmpty()) {
                navigator.trackDisplayAccessories();

                view.showChoices(result.getAccessoryDisplayItems(), this);
            }
        }
    }

    private void onAddToCartError(Throwable err) {
        logger.log(Level.SEVERE, err.toString(), err);

        view.hideLoading();
        view.showPair(LocalizedStrings.translate("STR_ProductView_Add_To_Cart_Impossible"),
                LocalizedStrings.translate("STR_ProductView_Add_To_Cart_Impossible_message"));
    }

    /**
     * Shows a loading footer, then asks for the next page starting at offset. categoryId goes out
     * as the catalog id and trackingId as the native search value.
     */
    @Override
    public void loadMoreResults(String productNumber, String categoryId, int offset, String trackingId) {
        view.showFooter(new AfterSearchDisplayItem.Footer(LocalizedStrings.translate("after_search_load_more_description"), true));

        DoAfterSearchParams params = new DoAfterSearchParams()
                .setSearchTerm(productNumber)
                .setCatalogId(categoryId)
                .setNativeSearch(trackingId)
                .setOffset(offset);

        searchAsync(params, result -> showMoreResults((DoAfterSearchResult) result), err ->
                showMoreError((Throwable) err));
    }

    /**
     * Called from the amount picker. Writes the chosen amount, packaging unit and formatted text
     * into the shared item and redraws it. Price and availability reload only when isLoggedIn
     * returns Boolean.TRUE, so a null answer counts as logged out.
     */
    private void onAmountSelected(AfterSearchDisplayItem.Result item, AmountSelection amountSelection) {
        int amount = amountSelection.getAmount();
        int pu = amountSelection.getPu();
        String amountText = QuantityFormatter.formatAmount(amount, pu, item.getQuantityUnit());

        item
                .setAmount(amount)
                .setPu(pu)
                .setAmountText(amountText);

        view.showResults(item);

        if (Boolean.TRUE.equals(session.isLoggedIn()))
            loadPriceAndAvailability(item);
    }

    /**
     * Success handler of the first search: header items go out together with the result's native
     * search value, and setEmpty receives the isMoreFound flag.
     */
    private void showSearchResults(DoAfterSearchResult result) {
        view.showLoading();

        view.showHeaderItems(result.getSearchResults(), result.getNativeSearch());

        view.setEmpty(result.isMoreFound());
    }

    private void showSearchError(Throwable err) {
        logger.log(Level.SEVERE, err.toString(), err);

        view.showError(toErrorText(err));
        view.showLoading();
    }

    /**
     * Success side of loadPriceAndAvailability: fills price and availability and clears both
     * loading flags that it set.
     */
    private void applyPrice(AfterSearchDisplayItem.Result itemForBackPress, GetPriceAndAvailabilityResult result) {
        itemForBackPress
                .setPrice(result.getPriceString())
                .setAvailabilityStatus(result.getAvailabilityStatus())
                .setAvailabilityLoading(false)
                .setPriceLoading(false);

        view.showResults(itemForBackPress);
    }

    /**
     * Failure side of loadPriceAndAvailability: shows the unavailable-price text, leaves
     * availability status at the null set before the request, and stops both spinners.
     */
    private void onPriceError(AfterSearchDisplayItem.Result item, Throwable err) {
        logger.log(Level.SEVERE, err.toString(), err);

        item
                .setPrice(PriceFormatter.formatUnavailable())
                .setAvailabilityLoading(false)
                .setPriceLoading(false);

        view.showResults(item);
    }

    private void onPackagingUnitsLoaded(AfterSearchDisplayItem.Result item, List items) {
        view.hideLoading();

        showPackagingPicker(item, items);
    }

    private void onPackagingUnitsError(Throwable err) {
        logger.log(Level.SEVERE, err.toString(), err);

        view.hideLoading();
        view.showPair(LocalizedStrings.translate("unknown_error_title"),
                LocalizedStrings.translate("cart_error_amount"));
    }

    /**
     * Paging success: updates the more-found state before appending the page, together with the
     * result's flag for the load-more spinner.
     */
    private void showMoreResults(DoAfterSearchResult results) {
        view.setEmpty(results.isMoreFound());

        view.showItems(results.getSearchResults(), results.isHideShowMoreLoading());
    }

    private void showMoreError(Throwable err) {
        logger.log(Level.SEVERE, err.toString(), err);

        view.showFooter(new AfterSearchDisplayItem.Footer(LocalizedStrings.translate("after_search_load_more_error"), "web_warning"));
    }

    /**
     * A stored filter state wins; only when the repository returns null is a new state built from
     * the current query and its details.
     */
    @Override
    public void openFilter(String searchQuery, String searchQueryDetails) {
        AfterSearchFilterState state = filterStore.loadFilterState();
        state = state != null
                ? state
                : AfterSearchFilterState.create(searchQuery, searchQueryDetails);

        view.showSearchOptions(state);
    }

    /**
     * Products open the detail form by product number. Other results branch on category type:
     * exactly "CATEGORY" goes to showTotals, and anything else, including null, opens the detail
     * form by category id. Each branch uses media code SR001 and the result's catalog id.
     */
    @Override
    public void openResult(AfterSearchDisplayItem.Result original) {
        if (original.isProductResult()) {
            ProductDetailState state = ProductDetailState.ofProductNumberMedia(original.getProductNumber(), "SR001")
                    .setCatalogId(original.getCatalogId());

            view.showForm(state);
        } else {
            if ("CATEGORY".equals(original.getCategoryType())) {
                view.showTotals(original.getCategoryId(), original.getCatalogId(), "SR001");
            } else {
                ProductDetailState state = ProductDetailState.ofCategoryMedia(original.getCategoryId(), "SR001")
                        .setCatalogId(original.getCatalogId());

                view.showForm(state);
            }
        }
    }

    /**
     * Shared by both cart entry points. The wait note appears before the request;
     * onAddToCartResult or onAddToCartError hides loading again.
     */
    void addToCart(AddToCartParams params) {
        view.showNote(LocalizedStrings.translate("applications_garneto_please_wait"));

        disposables.add(cartService.addToCart(params)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(result -> onAddToCartResult(params, result), err -> onAddToCartError(err)));
    }

    /**
     * Puts the recommended product into the cart with media code CS006B and source accessories;
     * amount and packaging unit are left unset.
     */
    @Override
    public void onRecommendationDismissed(Recommendation model) {
        AddToCartParams addToCartParams = new AddToCartParams()
                .setProductNumber(model.getId())
                .setMediaCode("CS006B")
                .setSource("accessories");

        addToCart(addToCartParams);
    }

    /**
     * Opens the recommended product's detail form with media code CS006B and tracks the selection
     * as product content.
     */
    @Override
    public void onRecommendationSelected(Recommendation model) {
        ProductDetailState state = ProductDetailState.ofProductNumberMedia(model.getId(), "CS006B");

        view.showForm(state);

        navigator.trackSelectContent("product");
    }

    @Override
    public void addProductToCart(String productNumber, int amount, int pu) {
        AddToCartParams addToCartParams = new AddToCartParams()
                .setProductNumber(productNumber)
                .setAmount(amount)
                .setPu(pu)
                .setMediaCode("SR001")
                .setSource("after-search");

        addToCart(addToCartParams);
    }

    /**
     * Common pipeline for first searches and further pages. The handlers are raw Consumers, so
     * callers cast the result and the error themselves.
     */
    void searchAsync(DoAfterSearchParams params, Consumer onSuccess, Consumer onError) {
        disposables.add(searchService.search(params)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(onSuccess, onError));
    }

    void search(DoAfterSearchParams searchParams) {
        view.finish();

        searchAsync(searchParams, result -> showSearchResults((DoAfterSearchResult) result), err -> showSearchError((Throwable) err));
    }

    /**
     * Registers for bus events, so onFiltersApplied receives filter changes until destroy()
     * unregisters. The first search carries only term and catalog id and leaves the offset unset.
     */
    @Override
    public void startSearch(String query, String data) {
        EventBus2.getInstance().register(this);

        view.showMessage(LocalizedStrings.translate("searchresult_title"));

        DoAfterSearchParams params = new DoAfterSearchParams()
                .setSearchTerm(query)
                .setCatalogId(data);

        search(params);
    }
    /**
     * Loads the packaging units of the tapped item; onPackagingUnitsLoaded then hides loading and
     * opens the amount picker for it.
     */
    @Override
    public void onAddToCartClicked(AfterSearchDisplayItem.Result item) {
        view.showNote(LocalizedStrings.translate("productsearch_waiting"));

        GetPackagingUnitsParams param = new GetPackagingUnitsParams()
                .setProductNumber(item.getProductNumber());

        disposables.add(packagingService
                .loadPackagingUnits(param)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(result -> onPackagingUnitsLoaded(item, (List) result), err ->
                        onPackagingUnitsError(err)));
    }

    /**
     * No-results gets its own icon and texts; every other failure falls back to a generic warning.
     */
    ErrorText toErrorText(Throwable throwable) {
        if (throwable instanceof NoSearchResultsException) {
            return new ErrorText("interface_search", LocalizedStrings.translate("after_search_no_results_title"),
                    LocalizedStrings.translate("search_no_results"));
        }

        return new ErrorText("web_warning", LocalizedStrings.translate("mywuerth_error"),
                LocalizedStrings.translate("error_search"));
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void destroy() {
        EventBus2.getInstance().unregister(this);
        disposables.dispose();
    }

    /**
     * Called by the event bus when filters are applied. It stores the new state and raises
     * SHOULD_RELOAD_WITH_FILTERS. No search runs here; the next start() picks it up.
     */
    @Subscribe
    public void onFiltersApplied(BusEvents.AfterSearchFilterEvent event) {
        AfterSearchPresenter afterSearchPresenter = this;
        view.showRetry();
        afterSearchPresenter.filterStore.setFilterState(event.getState());
        afterSearchPresenter.preferences.setFlag("SHOULD_RELOAD_WITH_FILTERS");
    }

    /**
     * Tracks the screen, then reruns the search with params built from the stored filters only
     * when consumeFlag returns true for the flag that onFiltersApplied sets.
     */
    @Override
    public void start() {
        navigator.addArticles("AfterSearch");

        if (preferences.consumeFlag("SHOULD_RELOAD_WITH_FILTERS", true))
            search(filterStore.buildSearchParams());
    }

    /**
     * Finds the first packaging unit that ResultMatchPredicate accepts for the item. If none
     * matches, nothing is shown, and the caller has already hidden loading. Otherwise the picker
     * starts on that unit's EAN and the item's current amount, lists all units, and reports the
     * choice to onAmountSelected.
     */
    void showPackagingPicker(AfterSearchDisplayItem.Result item, List pus) {
        PackagingUnit selected = (PackagingUnit) pus.stream()
                .filter(new ResultMatchPredicate(item))
                .findFirst()
                .orElse(null);

        if (selected == null)
            return;

        AmountSelectionParams amountSelectionParams = new AmountSelectionParams()
                .setSelectedEan(selected.getEan())
                .setSelectedAmount(item.getAmount())
                .setQuantityUnit(item.getQuantityUnit())
                .setPackagingUnits(pus);

        AmountPickerDisplayItem model = QuantityFormatter.createPickerItem(amountSelectionParams);

        view.showAmountPicker(model, selection -> onAmountSelected(item, selection));
    }

    /**
     * Blanks price and status and turns on both spinners, redrawing before the request so old
     * values never stay visible. The request uses the item's product number, amount and packaging
     * unit, which onAmountSelected has just written.
     */
    void loadPriceAndAvailability(AfterSearchDisplayItem.Result item) {
        item
                .setPrice(null)
                .setAvailabilityStatus(null)
                .setAvailabilityLoading(true)
                .setPriceLoading(true);

        view.showResults(item);

        GetPriceAndAvailabilityParams params = new GetPriceAndAvailabilityParams(item.getProductNumber(), item.getAmount(), item.getPu());

        disposables.add(priceService.loadPriceAndAvailability(params)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(price -> applyPrice(item, price),
                        err -> onPriceError(item, err)));
    }

    /**
     * Exact int comparison: a unit with packaging size 50 matches an item whose pu is 50 and no
     * other.
     */
    private static boolean hasPackagingSize(AfterSearchDisplayItem.Result item, PackagingUnit packagingUnit) {
        return packagingUnit.getPackagingSize() == item.getPu();
    }

    public static boolean isSamePackagingUnit(AfterSearchDisplayItem.Result item, PackagingUnit packagingUnit) {
        return hasPackagingSize(item, packagingUnit);
    }
}
