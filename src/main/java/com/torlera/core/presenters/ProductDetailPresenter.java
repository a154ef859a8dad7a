/*
 * Runs a product or model detail screen, moving data from async loaders and services to a view,
 * and keeping the current ProductDetailState in a shared controller. loadProductDetail picks a
 * product loader when the state has a product number or EAN, and a model loader otherwise. Results
 * then flow through applyProductDetail into the controller, the view and the tracking calls. A
 * shared FlagStore holds named flags that gate one-off tracking and a reload after login changes,
 * so flags set in one callback are read in later ones. Detail loads go into their own
 * CompositeDisposable so they can be cancelled apart from cart, favorite and filter calls.
 * onAddToCartClicked registers listeners and starts the first load, pause cancels work, and
 * destroy releases everything.
 */
package com.torlera.core.presenters;

import app.support.ContactPointMapper;
import support.AvailabilityTextFormatter;
import support.DetailMapper;
import app.support.DetailStateListener;
import app.support.EventBus2;
import app.support.FlagStore;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ModelDisplayUtil;
import app.support.ProductDetailController;
import app.support.ProductDetailState;
import app.support.QuantityFormatter;
import app.support.RecommendationListener;
import app.support.ScanListener;
import app.support.SessionState;
import app.support.ShopUrlBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.helpers.converters.ScalePriceConverter2;
import com.torlera.core.models.database.LastViewedModel;
import com.torlera.core.models.presenters.AmountSelectionParams;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.presenters.ProductVariationsNavigationParams;
import com.torlera.core.models.services.AddFavoriteResponse;
import com.torlera.core.models.services.GetFavoritesResponse;
import com.torlera.core.models.services.GetSubscriptionsOverviewResponse;
import com.torlera.core.models.services.IsFavoriteResponse;
import com.torlera.core.models.services.helpers.QuantityUnit;
import com.torlera.core.models.usecases.AddToCartParams;
import com.torlera.core.models.usecases.AddToCartResult;
import com.torlera.core.models.usecases.GetModelFilterStatusParams;
import com.torlera.core.models.usecases.GetModelFilterStatusResult;
import com.torlera.core.models.usecases.GetPackagingUnitsParams;
import com.torlera.core.models.usecases.GetProductDetailResult;
import com.torlera.core.models.views.AmountPickerDisplayItem;
import com.torlera.core.models.views.AmountSelection;
import com.torlera.core.models.views.BetterProductDetailDisplayItem;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.ProductDetailDisplayItem;
import com.torlera.core.models.views.Recommendation;
import com.torlera.core.services.TrackingService;
import com.torlera.core.services.FavoritesService;
import com.torlera.core.services.ShoppingService;
import com.torlera.core.services.LastViewedListener;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.LoginService;

import app.shop2.PackagingUnitsLoader;
import app.shop2.ProductDetailsLoader;
import app.shop2.AddToCartService;
import app.shop2.ModelDataLoader;
import app.shop2.ModelFilterStatusLoader;

import app.contract.ProductDetailsView;

import java.util.Optional;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements several listener interfaces so the view, the controller, SessionState and the dialogs
 * it opens all call back into this one object.
 */
public class ProductDetailPresenter implements ProductDetailView4, RecommendationListener, DetailStateListener, ScanListener {

    /**
     * Shared logger used by the error handlers to record failures from the async calls with their
     * stack traces.
     */
    private static final Logger log = Logger.getLogger(ProductDetailPresenter.class.getName());

    private final ProductDetailsView view;
    private final ShoppingCartService cartService;
    private final ConfigService configService;
    private final FavoritesService favoritesService;
    private final LastViewedListener lastViewedListener;
    private final LoginService loginService;
    private final TrackingService trackingService;
    private final ShoppingService shoppingService;
    private final ProductDetailsLoader detailsLoader;
    private final ModelDataLoader modelDataLoader;
    private final PackagingUnitsLoader packagingUnitsLoader;
    private final ModelFilterStatusLoader filterStatusLoader;
    private final AddToCartService addToCartService;
    private final ScalePriceConverter2 scalePriceConverter;
    private final ContactPointMapper contactPointMapper;
    private final ShopUrlBuilder urlBuilder;
    private final FlagStore flags;
    /**
     * Holds the current ProductDetailState, display items and favorite flag; the presenter keeps
     * no copy of its own and reads the state back after each change.
     */
    private final ProductDetailController controller;
    /**
     * Subscriptions for favorites, cart, subscriptions, packaging-unit and filter-status calls;
     * cleared on pause and disposed on destroy.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Only detail and model loads go here, so they can be cancelled before a redirect or filter
     * change without dropping pending cart or favorite calls.
     */
    private final io.reactivex.disposables.CompositeDisposable detailDisposables;

    public ProductDetailPresenter(ProductDetailsView view, ShoppingCartService cartService,
                                  ConfigService configService, FavoritesService favoritesService,
                                  LastViewedListener lastViewedListener, LoginService loginService,
                                  TrackingService trackingService, ShoppingService shoppingService,
                                  ProductDetailsLoader detailsLoader, ModelDataLoader modelDataLoader,
                                  PackagingUnitsLoader packagingUnitsLoader, ModelFilterStatusLoader filterStatusLoader,
                                  AddToCartService addToCartService, ScalePriceConverter2 scalePriceConverter,
                                  ContactPointMapper contactPointMapper, ShopUrlBuilder urlBuilder,
                                  FlagStore flags, ProductDetailController controller) {
        this.view = view;
        this.cartService = cartService;
        this.configService = configService;
        this.favoritesService = favoritesService;
        this.lastViewedListener = lastViewedListener;
        this.loginService = loginService;
        this.trackingService = trackingService;
        this.shoppingService = shoppingService;
        this.detailsLoader = detailsLoader;
        this.modelDataLoader = modelDataLoader;
        this.packagingUnitsLoader = packagingUnitsLoader;
        this.filterStatusLoader = filterStatusLoader;
        this.addToCartService = addToCartService;
        this.scalePriceConverter = scalePriceConverter;
        this.contactPointMapper = contactPointMapper;
        this.urlBuilder = urlBuilder;
        this.flags = flags;
        this.controller = controller;
        // Both composites are created once and never replaced; after destroy disposes them, RxJava
        // disposes any newly added subscription at once, so the presenter is not meant to be
        // reused.
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.detailDisposables = new io.reactivex.disposables.CompositeDisposable();
    }

    // region Network use-case helpers

    private static boolean matchesFavoriteNumber(String productNumber, GetFavoritesResponse.Favorite favorite) {
        // Calls equals on the favorite's number, so a null productNumber just never matches.
        return favorite.getNumber().equals(productNumber);
    }

    /**
     * Removes only the first matching favorite; other matches stay. With no match it still emits
     * one Optional.empty, so the subscriber's success path runs either way.
     */
    private ObservableSource deleteFirstFavorite(List favorites) {
        if (!favorites.isEmpty()) {
            GetFavoritesResponse.Favorite f = (GetFavoritesResponse.Favorite) favorites.get(0);
            return favoritesService.removeFavorite(f.getListItemID()).map(x -> Optional.of(x));
        }
        return Observable.just(Optional.empty());
    }

    /**
     * Ignores the Optional, so removal tracking is sent whether or not anything was deleted, but
     * only when the controller state exists and has both a name and a category id.
     */
    private void trackFavoriteLookup(String productNumber, Optional favoriteOpt) {
        ProductDetailState st = controller.getState();
        if (st != null) {
            String nm = st.getName();
            String cat = st.getCategoryId();
            if (nm != null && cat != null) {
                cartService.trackRemoveFromWishlist(cat, nm, productNumber, "productdetail");
            }
        }
    }

    /**
     * onFavoriteToggled already showed the item as not a favorite before deleting, so a failure
     * sets the favorite state back to true.
     */
    private void handleFavoriteLookupError(Throwable t) {
        String msg = t.getMessage() != null ? t.getMessage() : "";
        log.log(Level.SEVERE, msg, t);
        setFavoriteState(true);
    }

    /**
     * Only a successful add shows a message. For example, a discontinued item with amount 10 and 4
     * available units shows the availability hint instead of the added-to-cart subtitle. Accessory
     * suggestions are then offered with this presenter as the listener.
     */
    private void handleAddToCartResult(AddToCartParams params, AddToCartResult result) {
        boolean addedSuccessfully = result.isAddedSuccessfully();
        view.hideKeyboard();
        if (addedSuccessfully) {
            if (result.isDiscontinuedArticle() && params.getAmount() > result.getAvailableQuantityInPackagingUnits()) {
                view.showPair(LocalizedStrings.translate("general_hint"), AvailabilityTextFormatter.formatAvailability(result.getAvailableQuantityInPackagingUnits()));
            } else {
                view.showSubtitle(LocalizedStrings.translate("productdetail_addedToCart"));
            }
            if (result.getAccessoryDisplayItems() != null && !result.getAccessoryDisplayItems().isEmpty()) {
                cartService.trackDisplayAccessories();
                view.showChoices(result.getAccessoryDisplayItems(), this);
            }
        }
    }

    /**
     * Logs the failure, shows an error title with a message built from the throwable, and hides
     * the keyboard as the success path does.
     */
    private void handleAddToCartError(Throwable t) {
        String msg = t.getMessage() != null ? t.getMessage() : "";
        log.log(Level.SEVERE, msg, t);
        view.showPair(LocalizedStrings.translate("STR_Summary_ClickCollect_Error"), DetailMapper.errorMessage(t));
        view.hideKeyboard();
    }

    /**
     * Sends add-to-wishlist tracking under the same guards as removal: a controller state with a
     * non-null name and category id.
     */
    private void trackFavoriteAdded(String productNumber, AddFavoriteResponse resp) {
        ProductDetailState st = controller.getState();
        if (st != null) {
            String nm = st.getName();
            String cat = st.getCategoryId();
            if (nm != null && cat != null) {
                cartService.trackAddToWishlist(cat, nm, productNumber, "productdetail");
            }
        }
    }

    /**
     * Reverts the optimistic switch to favorite made in onFavoriteToggled.
     */
    private void handleAddFavoriteError(Throwable t) {
        String msg = t.getMessage() != null ? t.getMessage() : "";
        log.log(Level.SEVERE, msg, t);
        setFavoriteState(false);
    }

    /**
     * An amount of zero or less is rejected with a dialog and leaves the controller untouched.
     * Otherwise the selection is applied and details reload from the updated controller state with
     * no indicator and no delay.
     */
    private void onAmountSelected(AmountSelection selection) {
        if (selection.getAmount() <= 0) {
            view.showPair(
                    LocalizedStrings.translate("STR_ProductView_Amount_Incorrect_Title"),
                    LocalizedStrings.translate("STR_ProductView_Amount_Incorrect_Text")
            );
            return;
        }
        controller.applySelection(selection);
        loadProductDetail(controller.getState(), LoadingMode.NONE);
    }

    /**
     * A result that reports a single product for the category is not shown. Pending detail loads
     * are cancelled and the product is reloaded by number with the same media code and mode, so
     * none of the steps below run for that result.
     */
    private void applyProductDetail(ProductDetailState state, LoadingMode mode, boolean isModelSelection, GetProductDetailResult result) {
        if (result.isOneProductForCategory()) {
            detailDisposables.clear();
            loadProductDetail(ProductDetailState.ofProductNumberMedia(result.getProductNumber(), state.getMediaCode()), mode);
            return;
        }
        // Saving, tracking and hiding the indicator come before the view updates; tracking reads
        // flags that applyFilterStatusResult set before this load began.
        saveLastViewedModel(result);
        trackProductView(result);
        hideLoadingIndicator(mode);
        // A model result updates only the name and display items. A product result also drives
        // availability and hands the whole result to the controller.
        if (isModelSelection) {
            controller.setName(result.getName());
            controller.setDisplayItems(result.getDisplayItems());
        } else {
            applyAvailability(result.getAvailabilityState());
            controller.applyResult(result);
        }
        showVariationsCount(result.isShowVariations(), result.getFilteredVariationsCount());
        showSelectFilterButton(result.isShowSelectFilter());
        view.showImages(result.getDisplayItems());
    }

    /**
     * Hides whichever indicator the mode showed, shows a retryable error text and disables the
     * view; onRetryClicked reloads from the controller state.
     */
    private void handleProductDetailError(LoadingMode mode, Throwable t) {
        String msg = t.getMessage() != null ? t.getMessage() : "";
        log.log(Level.SEVERE, msg, t);
        hideLoadingIndicator(mode);
        ErrorText err = new ErrorText(
                "web_warning",
                LocalizedStrings.translate("unknown_error_title"),
                LocalizedStrings.translate("model_detail_error_loading_product"),
                LocalizedStrings.translate("STR_CONFIG_REQUIRED_TRY_AGAIN")
        );
        view.showErrorText(err);
        view.setEnabled(false);
    }

    // endregion

    // region Additional helpers

    private void applyFavoriteState(IsFavoriteResponse resp) {
        // The first argument true makes the favorite control visible, while the label follows the
        // loaded favorite flag.
        controller.setFavorite(resp.isFavorite());
        view.setFavorite(true, DetailMapper.favoriteText(resp.isFavorite()));
    }

    /**
     * The response body is not read; only the brand name is passed to the view once the request
     * succeeds.
     */
    private void showSubscriptions(String brandName, GetSubscriptionsOverviewResponse resp) {
        view.hideKeyboard();
        view.showBrand(brandName);
    }

    private void handleSubscriptionsError(Throwable t) {
        String msg = t.getMessage() != null ? t.getMessage() : "";
        log.log(Level.SEVERE, msg, t);
        view.hideKeyboard();
        view.showPair(LocalizedStrings.translate("subscriptions_error_title"), DetailMapper.subscriptionsErrorMessage(t));
    }

    /**
     * Combines the values from onAmountRequested with the loaded packaging units so the picker
     * opens with the caller's EAN, amount and unit preselected.
     */
    private void showAmountPickerForEan(String ean, int amount, QuantityUnit quantityUnit, List packagingUnits) {
        view.hideKeyboard();
        showAmountPicker(
                new AmountSelectionParams()
                        .setSelectedEan(ean)
                        .setSelectedAmount(amount)
                        .setQuantityUnit(quantityUnit)
                        .setPackagingUnits(packagingUnits)
        );
    }

    /**
     * A failed packaging-unit lookup shows a generic cart amount error and opens no picker.
     */
    private void handleAmountPickerError(Throwable t) {
        String msg = t.getMessage() != null ? t.getMessage() : "";
        log.log(Level.SEVERE, msg, t);
        view.hideKeyboard();
        view.showPair(LocalizedStrings.translate("unknown_error_title"), LocalizedStrings.translate("cart_error_amount"));
    }

    /**
     * Uses the media code from the state captured when the filter request started, not the one
     * current when the result arrives.
     */
    private void applyFilterStatus(ProductDetailState state, GetModelFilterStatusResult r) {
        applyFilterStatusResult(r, state.getMediaCode());
    }

    // endregion

    @Override
    public void onFilterSelected(String filterName, String filterValue, String categoryId, boolean selected) {
        // Cancels pending detail loads first, so a late detail result cannot overwrite the filter
        // outcome. The state is read after updateFilter, so the request carries the new filter
        // map. The request goes into disposables, so a second filter selection does not cancel the
        // first. Errors are only printed and leave the view unchanged.
        cartService.trackProductFilterSelect(categoryId, filterName, filterValue, selected);
        detailDisposables.clear();
        controller.updateFilter(filterName, filterValue, selected);
        ProductDetailState currentState = controller.getState();
        GetModelFilterStatusParams params = new GetModelFilterStatusParams()
                .setProductNumber(currentState.getProductNumber())
                .setCategoryId(categoryId)
                .setLatestSelectedFilterName(filterName)
                .setLatestSelectedFilterValue(filterValue)
                .setLatestFilterSelected(selected)
                .setToggleFilterMap(currentState.getFilterMap());
        disposables.add(
                filterStatusLoader.loadFilterStatus(params)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(r -> applyFilterStatus(currentState, (GetModelFilterStatusResult) r), e -> ((Throwable) e).printStackTrace())
        );
    }

    /**
     * The company config decides whether the order number is shown alone as extended info or as a
     * title and value label.
     */
    @Override
    public void onOrderHistoryClicked(String numberTitle, String numberValue, String numberRaw, int quantity, ProductDetailState state) {
        cartService.trackLastOrderDetailsClicked(state.getProductNumber(), state.getCategoryId(), numberRaw, quantity);
        if (configService.getDefaultCompanyConfig().isOrderHistoryExtended()) {
            view.showInfo(numberValue);
        } else {
            view.showLabel(numberTitle, numberValue);
        }
    }

    /**
     * Acts as the screen's setup. It registers with SessionState for logout callbacks, stores the
     * state, routes controller state changes to onStateChanged, and starts the first load with the
     * skeleton indicator.
     */
    @Override
    public void onAddToCartClicked(ProductDetailState state) {
        SessionState.addListener(this);
        controller.setState(state);
        controller.setListener(this);
        view.showPrice(LocalizedStrings.translate("STR_ProductView_Add_To_Cart"));
        view.showReview();
        loadProductDetail(state, LoadingMode.SKELETON);
    }

    /**
     * The loading text is shown through view.showError before the request; both result paths then
     * hide the keyboard and show their outcome.
     */
    @Override
    public void onSubscriptionsRequested(String brandName) {
        view.showError(LocalizedStrings.translate("subscriptions_loading_message"));
        disposables.add(
                shoppingService.getShoppingListSummary(false)
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(r -> showSubscriptions(brandName, (GetSubscriptionsOverviewResponse) r), e -> handleSubscriptionsError((Throwable) e))
        );
    }

    /**
     * Asks for all packaging units of the EAN, not-orderable ones included, and opens the amount
     * picker once they arrive.
     */
    @Override
    public void onAmountRequested(String ean, int amount, QuantityUnit quantityUnit) {
        view.showError(LocalizedStrings.translate("productsearch_waiting"));
        GetPackagingUnitsParams params = new GetPackagingUnitsParams().setEan(ean).setIncludeNotOrderable(true);
        disposables.add(
                packagingUnitsLoader.loadPackagingUnits(params)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(r -> showAmountPickerForEan(ean, amount, quantityUnit, (List) r), e -> handleAmountPickerError(e))
        );
    }

    /**
     * findFilterGroupWithoutMatch returns -1 when every group matches, in which case nothing
     * changes; an index such as 2 is passed to setCount as is.
     */
    @Override
    public void onSelectedIndexChanged(List displayItems) {
        int idx = ModelDisplayUtil.findFilterGroupWithoutMatch(displayItems);
        if (idx > -1) {
            view.setCount(idx);
        }
    }

    /**
     * Applies a filter-status result. A variations count of 1 or less hides the count, and 3 shows
     * it. The last-viewed lock is cleared so the next loaded detail is saved again. More than one
     * variation also rearms the not-separable tracking.
     */
    void applyFilterStatusResult(GetModelFilterStatusResult result, String fallbackMediaCode) {
        showVariationsCount(result.getVariationsCount() > 1, result.getVariationsCount());
        showSelectFilterButton(ModelDisplayUtil.hasNonNullValues(result.getCurrentFilterMap()));
        flags.clearFlag("LOCK_ADD_LAST_VIEWED_MODEL_TRACKING");
        if (result.getVariationsCount() > 1) {
            flags.clearFlag("LOCK_PRODUCT_NOT_SEPARABLE_BY_FILTER_TRACKING");
            flags.setFlag("SHOULD_TRACK_PRODUCT_NOT_SEPARABLE_BY_FILTER");
        }
        // SWITCH_CATEGORY and SWITCH_PRODUCT both replace the controller state with one built from
        // result.getValue, and then load it with a dialog indicator.
        if (result.getPerformActionType() == GetModelFilterStatusResult.PerformActionType.SWITCH_CATEGORY || result.getPerformActionType() == GetModelFilterStatusResult.PerformActionType.SWITCH_PRODUCT) {
            ProductDetailState nextState;
            if (result.getPerformActionType() == GetModelFilterStatusResult.PerformActionType.SWITCH_CATEGORY) {
                // Only a category switch carries the current filter map into the new state; a
                // product switch starts without one.
                nextState = ProductDetailState.ofCategoryMedia(result.getValue(), fallbackMediaCode).setFilterMap(result.getCurrentFilterMap());
            } else {
                nextState = ProductDetailState.ofProductNumberMedia(result.getValue(), fallbackMediaCode);
            }
            controller.setState(nextState);
            // These flags are checked by trackProductView, so the load that follows sends view,
            // screen and select-content tracking again.
            flags.setFlag("SHOULD_TRACK_VIEW_ITEM");
            flags.setFlag("SHOULD_TRACK_SCREEN");
            flags.setFlag("SHOULD_TRACK_SELECT_CONTENT");
            if (result.getPerformActionType() == GetModelFilterStatusResult.PerformActionType.SWITCH_CATEGORY) {
                view.showBanner();
            } else {
                view.showEmpty();
            }
            loadProductDetailWithDialog(nextState);
        } else if (result.getPerformActionType() == GetModelFilterStatusResult.PerformActionType.NONE) {
            List currentDisplayItems = controller.getDisplayItems();
            List newDisplayItems = DetailMapper.mergeFilterGroups(result.getFilterGroupDisplayItems(), currentDisplayItems);
            controller.setFilterMap(result.getCurrentFilterMap());
            controller.setDisplayItems(newDisplayItems);
            view.showImages(newDisplayItems);
        }
    }

    /**
     * A product number wins over a model number. With both null, nothing is shared or tracked.
     */
    @Override
    public void onModelOrProductSelected(String modelNumber, String productNumber) {
        if (productNumber == null && modelNumber != null) {
            cartService.trackShare("model", modelNumber);
            view.showStock(urlBuilder.buildCategoryUrl(modelNumber));
        } else if (productNumber != null) {
            cartService.trackShare("product", productNumber);
            view.showStock(urlBuilder.buildSkuUrl(productNumber));
        }
    }

    /**
     * Fetches every favorite, flattens the list, keeps those whose number matches, and collects
     * them back into one list. toList emits even when the list is empty, so deleteFirstFavorite
     * always receives a list.
     */
    void deleteFavoriteByNumber(String productNumber) {
        disposables.add(
                favoritesService.getFavorites()
                        .map(r -> ((GetFavoritesResponse) r).getFavorites())
                        .flatMap(list -> Observable.fromIterable((Iterable) list))
                        .filter(item -> matchesFavoriteNumber(productNumber, (GetFavoritesResponse.Favorite) item))
                        .toList()
                        .toObservable()
                        .flatMap(f -> deleteFirstFavorite((List) f))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(
                                r -> trackFavoriteLookup(productNumber, (Optional) r),
                                e -> handleFavoriteLookupError((Throwable) e)
                        )
        );
    }

    /**
     * brandCode is passed on as the catalog id, and filters are hidden on the variations screen.
     */
    @Override
    public void onVariationsClicked(String categoryId, String brandCode, Map filterMap) {
        ProductVariationsNavigationParams params = new ProductVariationsNavigationParams()
                .setCategoryId(categoryId)
                .setCatalogId(brandCode)
                .setFilterMap(filterMap)
                .setHideFilters(true);
        view.openVariations(params);
    }

    /**
     * Runs once per lock cycle: the lock flag set here stays set until applyFilterStatusResult
     * clears it. The category id is stored as the model number, and a bus event asks the dashboard
     * widget to refresh.
     */
    void saveLastViewedModel(GetProductDetailResult result) {
        if (flags.isFlagSet("LOCK_ADD_LAST_VIEWED_MODEL_TRACKING")) {
            return;
        }
        flags.setFlag("LOCK_ADD_LAST_VIEWED_MODEL_TRACKING");
        LastViewedModel model = new LastViewedModel()
                .setModelNumber(result.getCategoryId())
                .setName(result.getName())
                .setImageUrl(result.getImageUrl());
        lastViewedListener.saveLastViewed(model);
        EventBus2.getInstance().post(new BusEvents.DashboardLastSeenWidgetUpdate());
    }

    /**
     * The translated pattern is filled by MessageFormat, so a {0} placeholder is replaced with the
     * item number and single quotes act as quoting.
     */
    @Override
    public void onCopyClicked(String itemNumber) {
        cartService.trackCopyProductNumber(itemNumber);
        view.showCategory(itemNumber);
        view.showSubtitle(
                MessageFormat.format(LocalizedStrings.translate("clipboard_copied_successfull"), itemNumber)
        );
    }

    @Override
    public void onFooterRequested() {
        view.showFooter();
    }

    /**
     * Builds cart parameters from the screen's own button with source "product".
     */
    @Override
    public void onAddToCart(String ean, String productNumber, String categoryId, String mediaCode, int amount) {
        AddToCartParams params = new AddToCartParams()
                .setEan(ean)
                .setProductNumber(productNumber)
                .setMediaCode(mediaCode)
                .setSource("product")
                .setCategoryId(categoryId)
                .setAmount(amount);
        addToCart(params);
    }

    /**
     * Retries with the state held by the controller, so it depends on a state having been set
     * earlier.
     */
    @Override
    public void onRetryClicked() {
        ProductDetailState state = controller.getState();
        loadProductDetail(state, LoadingMode.SKELETON);
    }

    /**
     * Tracks the display, then converts the raw scale prices into view options shown under a title
     * and footer.
     */
    @Override
    public void onScalePricesClicked(List scalePrices, String productNumber) {
        cartService.trackDisplayScalePrice(productNumber, "productdetail");
        view.showOptions(
                LocalizedStrings.translate("scale_price"),
                LocalizedStrings.translate("productdetail_scaled_prices_footer_text"),
                scalePriceConverter.apply(scalePrices)
        );
    }

    /**
     * Handles three button types; any other type is ignored. ADD_TO_ORDER_TEMPLATE reads the
     * amount from the controller state, so that state must be set.
     */
    @Override
    public void onButtonClicked(BetterProductDetailDisplayItem.Button.ButtonActionType actionType, String categoryId) {
        if (actionType == BetterProductDetailDisplayItem.Button.ButtonActionType.SIMILAR_PRODUCTS) {
            view.showTotals(categoryId, null, "CS004");
            cartService.trackSelectContent("model");
        } else if (actionType == BetterProductDetailDisplayItem.Button.ButtonActionType.NEAREST_BRANCH) {
            view.open(startup.StartupType.PRODUCT_DETAIL, categoryId);
        } else if (actionType == BetterProductDetailDisplayItem.Button.ButtonActionType.ADD_TO_ORDER_TEMPLATE) {
            int amount = controller.getState().getAmount();
            view.showQuantity(categoryId, amount);
        }
    }

    /**
     * Receives controller state changes after onAddToCartClicked registers this presenter as the
     * controller's listener.
     */
    @Override
    public void onStateChanged(ProductDetailState editState) {
        view.showEditForm(editState);
    }

    @Override
    public void onDescriptionActionClicked(String categoryId, BetterProductDetailDisplayItem.TitleDescriptionDisplayItem item) {
        // The three text types share the HTML view; the switch has no default, so unlisted action
        // types do nothing.
        switch (item.getActionType()) {
            case DESCRIPTION:
            case APPLICATION_DESCRIPTION:
            case TECHNICAL_DATA:
                view.showNote(item.getOptionalHTMLContent());
                break;
            case DOCUMENTS:
                view.showWarning(categoryId);
                break;
            case PRODUCT_LINKS:
                view.showVariants(item.getOptionalProducts());
                break;
        }
    }

    /**
     * Builds a new state from the two ids and hands it to the view to open; no load starts in this
     * presenter.
     */
    @Override
    public void onRelatedProductClicked(String categoryId, String productId) {
        ProductDetailState nextState = ProductDetailState.ofProductNumberMedia(categoryId, productId);
        view.showForm(nextState);
        cartService.trackSelectContent("product");
    }

    /**
     * Shows a loading text, then adds to cart in the background. The params object is kept in the
     * result callback so the handler can compare the requested amount with availability.
     */
    void addToCart(AddToCartParams params) {
        view.showError(LocalizedStrings.translate("loading_dialog_add_to_cart"));
        disposables.add(
                addToCartService.addToCart(params)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(r -> handleAddToCartResult(params, r), e -> handleAddToCartError(e))
        );
    }

    /**
     * favorite is the current state, and the UI flips at once. For example, true shows
     * not-favorite and starts the delete, and a failed delete sets it back to true. A null product
     * number does nothing.
     */
    @Override
    public void onFavoriteToggled(String productNumber, boolean favorite) {
        if (productNumber == null) {
            return;
        }
        setFavoriteState(!favorite);
        if (favorite) {
            deleteFavoriteByNumber(productNumber);
        } else {
            addFavorite(productNumber);
        }
    }

    /**
     * Success only tracks; the UI was already switched by onFavoriteToggled, and the error handler
     * reverts it.
     */
    void addFavorite(String productNumber) {
        disposables.add(
                favoritesService.addFavorite(productNumber)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(
                                r -> trackFavoriteAdded(productNumber, (AddFavoriteResponse) r),
                                e -> handleAddFavoriteError((Throwable) e)
                        )
        );
    }

    /**
     * Mirrors showLoadingIndicator for each mode; NONE shows and hides nothing.
     */
    void hideLoadingIndicator(LoadingMode mode) {
        if (mode == LoadingMode.SKELETON) {
            view.finish();
        } else if (mode == LoadingMode.DIALOG) {
            view.hideKeyboard();
        }
    }

    /**
     * The picker reports back through onAmountSelected, which validates the amount and reloads.
     */
    void showAmountPicker(AmountSelectionParams params) {
        AmountPickerDisplayItem item = QuantityFormatter.toAmountPickerItem(params);
        view.showAmountPicker(item, this::onAmountSelected);
    }

    /**
     * SKELETON and DIALOG each use their own view call; NONE shows no indicator.
     */
    void showLoadingIndicator(LoadingMode mode) {
        if (mode == LoadingMode.SKELETON) {
            view.showSuccess();
        } else if (mode == LoadingMode.DIALOG) {
            view.showError(LocalizedStrings.translate("applications_garneto_please_wait"));
        }
    }

    /**
     * Used for reloads after a filter switch or a login change, where a dialog indicator replaces
     * the skeleton.
     */
    void loadProductDetailWithDialog(ProductDetailState state) {
        loadProductDetail(state, LoadingMode.DIALOG);
    }

    /**
     * clear keeps both composites usable, so work added after resuming still runs; start reloads
     * only when the auth-change flag was set.
     */
    @Override
    public void pause() {
        disposables.clear();
        detailDisposables.clear();
    }

    void loadProductDetail(ProductDetailState state, LoadingMode mode) {
        // The following boolean determines, whether a modelSelection
        // was triggered
        boolean isModelSelection = state.getProductNumber() == null && state.getEan() == null;
        showLoadingIndicator(mode);

        // Model selection hides the favorite control and disables the view. A product state
        // enables it only when requisition is allowed, and checks the favorite in parallel with
        // the load.
        if (isModelSelection) {
            view.showReview();
            view.setFavorite(false, null);
            view.setEnabled(false);
        } else {
            boolean isRequisitionAllowed = isRequisitionEnabled();
            view.setEnabled(isRequisitionAllowed);
            checkFavorite(state.getEan(), state.getProductNumber());
        }

        // Modes with an indicator pass 350 to the loader; NONE passes 0.
        int delay = (mode != LoadingMode.NONE) ? 350 : 0;

        Observable<GetProductDetailResult> dataObservable;
        // The loader must match isModelSelection, since the model loader needs only category,
        // catalog and filter map.
        if (!isModelSelection) {
            dataObservable = detailsLoader.loadProductDetails(state, delay);
        } else {
            dataObservable = modelDataLoader.loadModelData(
                    state.getCategoryId(),
                    state.getCatalogId(),
                    state.getFilterMap(),
                    delay
            );
        }

        // Earlier detail loads are not cancelled here, so callers that need that clear
        // detailDisposables first, as applyProductDetail and onFilterSelected do. The callbacks
        // keep the captured state, mode and model flag.
        detailDisposables.add(
                dataObservable
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(
                                r -> applyProductDetail(state, mode, isModelSelection, r),
                                e -> handleProductDetailError(mode, e)
                        )
        );

    }

    /**
     * Two separate checks. ORDERABLE decides between showRetry and showLoading, and PENDING
     * decides the second pair. For example, PENDING gets showLoading, showReview and showEmpty,
     * while ORDERABLE gets showRetry, clearSelection and showBanner.
     */
    void applyAvailability(GetProductDetailResult.AvailabilityState availabilityState) {
        if (availabilityState == GetProductDetailResult.AvailabilityState.ORDERABLE) {
            view.showRetry();
        } else {
            view.showLoading();
        }
        if (availabilityState == GetProductDetailResult.AvailabilityState.PENDING) {
            view.showReview();
            view.showEmpty();
        } else {
            view.clearSelection();
            view.showBanner();
        }
    }

    /**
     * Only tracks the change; no state or view is updated.
     */
    @Override
    public void onQuantityChanged(String productNumber, String mediaCode, String categoryId, int quantity, boolean available) {
        cartService.trackProductFilterExpandToggle(productNumber, mediaCode, categoryId, quantity, available);
    }

    /**
     * Updates the visible label and the controller flag together so the next toggle starts from
     * the shown value.
     */
    void setFavoriteState(boolean isFavorite) {
        String label = DetailMapper.favoriteText(isFavorite);
        view.setFavorite(true, label);
        controller.setFavorite(isFavorite);
    }

    /**
     * Boolean.TRUE.equals treats a null login answer as logged out. Logged-out users get the
     * favorite control hidden. A failed lookup is only printed and leaves the control as it was.
     */
    void checkFavorite(String ean, String productNumber) {
        if (Boolean.TRUE.equals(loginService.isLoggedIn())) {

            disposables.add(
                    favoritesService.isFavorite(ean, productNumber)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(MainThreadScheduler.getInstance())
                            .subscribe(
                                    resp -> applyFavoriteState((IsFavoriteResponse) resp),
                                    err -> ((Throwable) err).printStackTrace()
                            )
            );
        } else {
            view.setFavorite(false, null);
        }

    }

    /**
     * Disposes both composites and unregisters from SessionState; later calls that add
     * subscriptions have them disposed right away.
     */
    @Override
    public void destroy() {
        disposables.dispose();
        detailDisposables.dispose();
        SessionState.removeListener(this);
    }

    /**
     * Each tracking event is gated by its flag. The screen event uses the product number when
     * present and the category id otherwise.
     */
    void trackProductView(GetProductDetailResult result) {
        if (result.isShowVariations()) {
            flags.setFlag("SHOULD_TRACK_PRODUCT_NOT_SEPARABLE_BY_FILTER");
        }
        if (flags.consumeFlag("SHOULD_TRACK_SCREEN", true)) {
            if (result.getProductNumber() != null) {
                cartService.addArticles("Product", result.getProductNumber());
            } else {
                cartService.addArticles("Model", result.getCategoryId());
            }
        }
        // The lock is checked first; because && short-circuits, consumeFlag is not called while
        // the lock is set, so the pending flag stays armed. Setting the lock keeps the event to
        // one send until applyFilterStatusResult clears it.
        if (!flags.isFlagSet("LOCK_PRODUCT_NOT_SEPARABLE_BY_FILTER_TRACKING") &&
                flags.consumeFlag("SHOULD_TRACK_PRODUCT_NOT_SEPARABLE_BY_FILTER", true)) {
            flags.setFlag("LOCK_PRODUCT_NOT_SEPARABLE_BY_FILTER_TRACKING");
            cartService.trackProductNotSeparableByFilter(result.getCategoryId(), result.getMatchingProducts(), result.getName());
        }
        // SHOULD_TRACK_VIEW_ITEM and SHOULD_TRACK_SELECT_CONTENT are set only by
        // applyFilterStatusResult, so these two events follow filter-driven switches.
        if (flags.consumeFlag("SHOULD_TRACK_VIEW_ITEM", true)) {
            cartService.trackViewProduct(result.getCategoryId(), result.getProductNumber(), result.getName());
        }
        if (flags.consumeFlag("SHOULD_TRACK_SELECT_CONTENT", true)) {
            cartService.trackSelectContent(result.getProductNumber() != null ? "product" : "model");
        }
    }

    /**
     * Shows the filter button with its translated title when visible, or calls hideLoading
     * otherwise.
     */
    void showSelectFilterButton(boolean visible) {
        if (visible) {
            view.showDescription(
                    LocalizedStrings.translate("product_detail_select_filter_button_title")
            );
        } else {
            view.hideLoading();
        }
    }

    /**
     * ModelDisplayUtil turns the count into display text; when not visible, the empty-list view is
     * shown instead.
     */
    void showVariationsCount(boolean visible, int count) {
        if (visible) {
            view.showSku(ModelDisplayUtil.getVersionsText(count));
        } else {
            view.showEmptyList();
        }
    }

    /**
     * Requisition needs a logged-in user and the subscription setting from the login response;
     * logged out, or a null login answer, gives false.
     */
    boolean isRequisitionEnabled() {
        if (Boolean.TRUE.equals(loginService.isLoggedIn())) {
            return loginService.getLoginResponse().getSettings().isRequisitionSubscriptionActive();
        }
        return false;
    }

    /**
     * The scanned code is ignored; only the flag is set, so the next start reloads with a dialog.
     */
    @Override
    public void onCodeScanned(String rawCode) {
        flags.setFlag("AUTH_STATE_CHANGE");
    }

    /**
     * Opens the recommended product by id with a fixed media code and tracks it as selected
     * product content.
     */
    @Override
    public void onRecommendationSelected(Recommendation recommendation) {
        ProductDetailState state = ProductDetailState.ofProductNumberMedia(
                recommendation.getId(), "CS006B"
        );
        view.showForm(state);
        cartService.trackSelectContent("product");
    }

    /**
     * position must index a MediaAsset in displayItems, or the get or cast throws. The tracking id
     * prefers categoryId and falls back to productNumber, and the type label follows the same
     * test. Images open a gallery at that position; anything else opens the video URL.
     */
    @Override
    public void onMediaClicked(List displayItems, int position, String categoryId, String productNumber) {
        BetterProductDetailDisplayItem.MediaAsset asset = (BetterProductDetailDisplayItem.MediaAsset) displayItems
                .get(position);
        String id = (categoryId != null) ? categoryId : productNumber;
        String type = (categoryId != null) ? "product" : "model";
        String mediaType = (asset.getMediaType() == BetterProductDetailDisplayItem.MediaAsset.MediaType.IMAGE) ?
                "image" : "video";
        cartService.trackViewMedia(mediaType, type, id);
        if (asset.getMediaType() == BetterProductDetailDisplayItem.MediaAsset.MediaType.IMAGE) {
            List images = DetailMapper.imagesOf(displayItems);
            view.showSelection(images, position);
        } else {
            view.showTitle(asset.getVideoUrl());
        }
    }

    /**
     * Sets the screen tracking flag on every start, so the next load tracks the screen again. It
     * reloads only when the auth-change flag was set by a logout or a scan.
     */
    @Override
    public void start() {
        ProductDetailState state = controller.getState();
        flags.setFlag("SHOULD_TRACK_SCREEN");
        if (flags.consumeFlag("AUTH_STATE_CHANGE", true)) {
            loadProductDetailWithDialog(state);
        }
    }

    /**
     * Tracks the selection and sends a click event with the recommendation's three ids before
     * opening it as a category state.
     */
    @Override
    public void onRecommendationOpened(Recommendation recommendation) {
        cartService.trackSelectContent("model");
        trackingService.sendClickEvent(recommendation.getId(), recommendation.getIdentifier2(), recommendation.getIdentifier3());
        ProductDetailState state = ProductDetailState.ofCategoryMedia(
                recommendation.getId(), "CS002"
        );
        view.showForm(state);
    }

    /**
     * Defers the reload: the flag makes the next start reload the current state with a dialog.
     */
    @Override
    public void onLogout() {
        flags.setFlag("AUTH_STATE_CHANGE");
    }

    /**
     * Tracks the contact with a value mapped from the contact point image, then opens the contact
     * link.
     */
    @Override
    public void onContactPointClicked(ProductDetailDisplayItem.ContactPoint contactPoint, String productNumber, String mediaCode) {
        String dialValue = contactPointMapper.toImageUrl(contactPoint.getImage());
        cartService.trackContact(dialValue, "productdetail", productNumber, mediaCode);
        view.showTitle(contactPoint.getLink());
    }

    /**
     * Adds the recommended item straight to the cart with source "accessories"; no EAN, category
     * or amount is set here.
     */
    @Override
    public void onRecommendationDismissed(Recommendation recommendation) {
        addToCart(
                new AddToCartParams()
                        .setProductNumber(recommendation.getId())
                        .setMediaCode("CS006B")
                        .setSource("accessories")
        );
    }

    /**
     * Selects the indicator: SKELETON uses showSuccess and finish, DIALOG a waiting text and
     * hideKeyboard, and NONE no indicator and a zero delay.
     */
    enum LoadingMode {SKELETON, DIALOG, NONE}

}
