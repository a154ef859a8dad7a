/*
 * Presents a shopping cart screen. It answers view callbacks for the item menu, the amount picker,
 * coupons, fast entry, encore rewards, cost units and checkout by calling cart, coupon, favorites
 * and search services on the io scheduler and handling their results on the main-thread scheduler.
 * Almost every successful change ends by pushing a Boolean into loadingSubject, whose subscription
 * in loadCart reads the cart again through getCartUseCase and hands the result to renderCart.
 * Error items, validation items and coupon state live in cartStateStore and couponStateStore; they
 * are fed into every load and are cleared or edited before a reload. String flags in appFlags
 * carry the checkout flow across login, terms acceptance and delivery-address selection, and
 * start() resumes checkout when WANTS_TO_CONTINUE_ORDER is set. Nothing renders until onViewReady
 * or pause has subscribed the pipelines, and destroy ends the presenter for good.
 */
package com.torlera.core.presenters;

import app.contract.CartView3;
import app.exception.ArticleOrderException;
import app.exception.CouponCheckException;
import app.exception.CouponGeneralException;
import app.exception.InsufficientStockException;
import app.exception.NoBranchStockException;
import app.exception.OrderQuantityException;
import app.exception.OrderTemplateExistsException;
import app.exception.OrderTemplateNoRightException;
import app.exception.ProductNotFoundException;
import app.exception.FendeMexException;

import app.shop2.CartLoader;
import app.shop2.CartValidator;
import app.shop2.CostUnitSaver;
import app.shop2.CostUnitSelector;
import app.shop2.PackagingUnitsLoader;
import app.shop2.SearchSuggestionProvider;

import app.support.CartEmailText;
import app.support.CartItemStore;
import app.support.CartTotals;
import app.support.Callback2;
import app.support.CostUnitUtils;
import app.support.CouponState;
import app.support.EventBus2;
import app.support.FlagStore;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;
import app.support.QuantityFormatter;
import app.support.ScalePriceText;
import app.support.ScanListener;
import app.support.SessionState;
import app.support.Tuple;

import app.tracking.SecureStorage;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.torlera.core.helpers.converters.ScalePriceConverter2;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.presenters.CartCouponState;
import com.torlera.core.models.presenters.PackagingUnit;
import com.torlera.core.models.services.AddFavoriteResponse;
import com.torlera.core.models.services.CreateOrderTemplateResponse;
import com.torlera.core.models.services.CreateShoppingCartResponse;
import com.torlera.core.models.services.DeleteShoppingCartCouponResponse;
import com.torlera.core.models.services.FastEntryResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.RemoveFavoritesResponse;
import com.torlera.core.models.services.UpdateShoppingCartItemResponse;
import com.torlera.core.models.services.helpers.Coupon;
import com.torlera.core.models.usecases.GetCartParams;
import com.torlera.core.models.usecases.GetCartResult;
import com.torlera.core.models.usecases.GetCostUnitSelectionParams;
import com.torlera.core.models.usecases.GetCostUnitSelectionResult;
import com.torlera.core.models.usecases.GetPackagingUnitsParams;
import com.torlera.core.models.usecases.SaveCostUnitToCartItemParams;
import com.torlera.core.models.views.AmountPickerDisplayItem;
import com.torlera.core.models.views.AmountSelection;
import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.FastEntryConfig;
import com.torlera.core.services.BasketService;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.CheckoutService;
import com.torlera.core.services.FastEntryService;
import com.torlera.core.services.FavoritesService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;
import com.torlera.core.services.SimpleQueryService;


import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Keeps no cart data of its own besides the two subjects; the view contract, services, use cases
 * and stores are all injected, and the cart is read from cartService and the stores on each load.
 */
public class CartPresenter implements CartView, ScanListener, Callback2
{
    /**
     * Every error handler below logs the throwable here at SEVERE before it touches the view.
     */
    private static final Logger logger = Logger.getLogger(CartPresenter.class.getName());

    private final CartView3 view;
    /**
     * Used to find single items, refresh the cart and read the current cart response; amount and
     * position-text edits in this class are sent back through its removeItem call with the edited
     * item.
     */
    private final ShoppingCartService2 cartService;
    private final LoginService userManager;
    private final ShoppingCartService tracker;
    private final BasketService itemsLoader;
    private final ConfigService settingsManager;
    private final FavoritesService favoritesService;
    private final CheckoutService pendingOrderStore;
    private final SecureStorage preferences;
    private final ScalePriceConverter2 scalePriceFormatter;
    private final SimpleQueryService couponService;
    /**
     * Holds error items and validation items, keyed by a reference id such as an item identifier
     * or "COUPON". loadCartPage passes them into every cart load, so anything left here shows up
     * again after the next reload.
     */
    private final CartItemStore cartStateStore;
    /**
     * Holds the typed coupon code and the coupon display mode; its coupon state is part of every
     * cart load's params.
     */
    private final CouponState couponStateStore;
    private final FastEntryService productSearchService;
    private final CartLoader getCartUseCase;
    private final PackagingUnitsLoader packagingUnitsUseCase;
    private final SearchSuggestionProvider productSearchUseCase;
    private final CostUnitSelector costUnitSelectionUseCase;
    private final CostUnitSaver saveCostUnitUseCase;
    private final CartValidator loginUseCase;
    /**
     * String flags shared with other callbacks; they carry checkout from one entry point to the
     * next, for example USER_WANTS_TO_LOGIN set in checkout and read in onCodeScanned.
     */
    private final FlagStore appFlags;

    /**
     * Owns every running request and both pipelines; pause clears and refills it, while destroy
     * disposes it for good.
     */
    private final CompositeDisposable disposables;
    /**
     * Each Boolean pushed here starts a full cart load in loadCart, and the value itself becomes
     * the loadFromCache setting of that load.
     */
    private final BehaviorSubject loadingSubject;
    /**
     * Carries trimmed fast-entry terms to loadProductSearch; a flag-1 input never reaches it.
     */
    private final BehaviorSubject inputSubject;

    /**
     * Only stores the collaborators and creates the subjects. Nothing is subscribed until
     * onViewReady or pause, so a Boolean pushed earlier is kept only as the BehaviorSubject's
     * latest value and is loaded once the subscription starts.
     */
    public CartPresenter(CartView3 appContract, ShoppingCartService2 cartService, LoginService accountManager, ShoppingCartService shoppingCartService, BasketService articlesLoader, ConfigService settingsManager, FavoritesService favoritesService, CheckoutService pendingOrderStore, SecureStorage preferences, SimpleQueryService couponService, ScalePriceConverter2 scalePriceFormatter, CartItemStore cartStateStore, CouponState couponStateStore, FastEntryService productSearchService, CartLoader getCartUseCase, PackagingUnitsLoader packagingUnitsUseCase, SearchSuggestionProvider productSearchUseCase, CostUnitSelector costUnitSelectionUseCase, CostUnitSaver saveCostUnitUseCase, CartValidator loginUseCase, FlagStore appFlags)
    {
        view = appContract;
        this.cartService = cartService;
        userManager = accountManager;
        tracker = shoppingCartService;
        itemsLoader = articlesLoader;
        this.settingsManager = settingsManager;
        this.favoritesService = favoritesService;
        this.pendingOrderStore = pendingOrderStore;
        this.preferences = preferences;
        this.scalePriceFormatter = scalePriceFormatter;
        this.couponService = couponService;
        this.cartStateStore = cartStateStore;
        this.couponStateStore = couponStateStore;
        this.productSearchService = productSearchService;
        this.getCartUseCase = getCartUseCase;
        this.packagingUnitsUseCase = packagingUnitsUseCase;
        this.productSearchUseCase = productSearchUseCase;
        this.costUnitSelectionUseCase = costUnitSelectionUseCase;
        this.saveCostUnitUseCase = saveCostUnitUseCase;
        this.loginUseCase = loginUseCase;
        this.appFlags = appFlags;

        disposables = new CompositeDisposable();
        loadingSubject = BehaviorSubject.create();
        inputSubject = BehaviorSubject.create();
    }

    /**
     * Error path of deleteItem. Failures of the delete call and of the refresh that follows both
     * land here, since they run in one chain, and the user sees the delete error dialog.
     */
    private void handleDeleteItemError(Throwable t)
    {
        logger.log(Level.SEVERE, t.toString(), t);
        view.hideLoading();
        view.showReference(
            LocalizedStrings.translate("STR_Dowel_Error_Title"),
            LocalizedStrings.translate("cart_error_delete_item")
        );
    }

    /**
     * Overwrites the stored checkout coupon with the JSON of a new Coupon, replacing what
     * onCouponAdded saved. The response passes through unchanged so the chain still delivers it to
     * onCouponDeleted.
     */
    private DeleteShoppingCartCouponResponse resetCouponPreference(DeleteShoppingCartCouponResponse response)
    {
        Coupon coupon = new Coupon();
        preferences.put("preferences_checkout_coupon", new Gson().toJson(coupon));
        return response;
    }

    /**
     * Drops the inline COUPON validation message and the typed code, tracks the removal with
     * source "user", then reloads with FALSE, which loadCartPage passes as loadFromCache false.
     */
    private void onCouponDeleted(String code, DeleteShoppingCartCouponResponse deleteShoppingCartCouponResponse)
    {
        cartStateStore.removeValidationItem("COUPON");
        couponStateStore.setCouponInputValue("");
        tracker.trackRemoveCoupon(code, "user");
        loadingSubject.onNext(Boolean.FALSE);
    }

    /**
     * Used only by removeCoupon: it hides the loading state and shows no dialog, and nothing is
     * reloaded.
     */
    private void handleOperationError(Throwable t)
    {
        logger.log(Level.SEVERE, t.toString(), t);
        view.hideLoading();
    }

    /**
     * Success of savePositionText: the response is ignored, and a TRUE load redraws the cart with
     * the new text.
     */
    private void onItemUpdated(UpdateShoppingCartItemResponse updateShoppingCartItemResponse)
    {
        loadingSubject.onNext(Boolean.TRUE);
    }

    /**
     * Logs the failure and shows the position-text error dialog; the text already written into the
     * cached item is not reset here.
     */
    private void handlePositionTextError(Throwable t)
    {
        logger.log(Level.SEVERE, t.toString(), t);
        view.hideLoading();
        view.showReference(
            LocalizedStrings.translate("STR_Dowel_Error_Title"),
            LocalizedStrings.translate("cart_item_positiontext_error")
        );
    }

    /**
     * Builds the mail body from the freshly refreshed cart, first collecting items with CartTotals
     * and then formatting them with CartEmailText, and hands subject and body to the view's
     * showPair. Loading is hidden only after the view has the text.
     */
    private void sendCartByEmail(GetShoppingCartResponse cartResponse)
    {
        List items = CartTotals.collectItems(cartResponse);
        String emailText = CartEmailText.buildCartEmailText(items);
        view.showPair(
            LocalizedStrings.translate("cart_via_email_subject"),
            emailText
        );
        view.hideLoading();
    }

    /**
     * Logs and hides loading only; a failed refresh gives no dialog.
     */
    private void handleSendCartError(Throwable t)
    {
        logger.log(Level.SEVERE, t.toString(), t);
        view.hideLoading();
    }

    /**
     * Tracks the removal with a null first argument and source "cart", confirms it, and reloads.
     * buildItemMenuOptions reads isFavorite from the loaded items, so the reload is what makes the
     * menu offer "add" again.
     */
    private void onFavoriteRemoved(CartDisplayItem.CartItem cartItem, RemoveFavoritesResponse removeFavoritesResponse)
    {
        tracker.trackRemoveFromWishlist(null, cartItem.getName(), cartItem.getProductNo(), "cart");
        view.hideLoading();
        view.showTitle(LocalizedStrings.translate("cart_remove_favorite_success"));
        loadingSubject.onNext(Boolean.TRUE);
    }

    /**
     * Logs getMessage rather than toString and shows no dialog.
     */
    private void handleRemoveFavoriteError(Throwable error)
    {
        view.hideLoading();
        logger.log(Level.SEVERE, error.getMessage(), error);
    }

    /**
     * Only Boolean.TRUE reloads the cart; FALSE or null just hides loading and gives no message.
     */
    private void onCostUnitSaved(Boolean success)
    {
        if (Boolean.TRUE.equals(success))
        {
            loadingSubject.onNext(Boolean.TRUE);
        }
        else
        {
            view.hideLoading();
        }
    }

    /**
     * Error path of saveCostUnit; it shows the cost center error dialog.
     */
    private void handleCostCenterError(Throwable e)
    {
        logger.log(Level.SEVERE, e.toString(), e);
        view.hideLoading();
        view.showReference(
            LocalizedStrings.translate("STR_Dowel_Error_Title"),
            LocalizedStrings.translate("cart_item_costcenter_error")
        );
    }

    /**
     * Ignores the response and returns an error with the original throwable, so the extra call in
     * retryCouponOnValidationError still ends the chain as a failure.
     */
    private static ObservableSource toErrorSingle(Throwable throwable, DeleteShoppingCartCouponResponse r)
    {
        return Observable.error(throwable);
    }

    /**
     * Recovery for addCoupon. For a CouponCheckException it first runs couponService.findByKeyword
     * with the same code, the call removeCoupon also makes, and then rethrows the original
     * exception from each response. handleCouponError therefore still sees the validation error;
     * if findByKeyword itself fails, that failure arrives instead. Every other error passes
     * straight through.
     */
    private ObservableSource retryCouponOnValidationError(String code, Throwable throwable)
    {
        logger.log(Level.SEVERE, throwable.toString(), throwable);
        if (throwable instanceof CouponCheckException)
        {
            return couponService.findByKeyword(code)
                .flatMap(deleteShoppingCartCouponResponse -> toErrorSingle(throwable, (DeleteShoppingCartCouponResponse) deleteShoppingCartCouponResponse));
        }

        return Observable.error(throwable);
    }

    /**
     * A response missing coupon info, coupon or code returns at once and leaves stores, tracking
     * and loading untouched. Otherwise the coupon is marked SUCCESS, its inline message dropped,
     * the add tracked (plus an encore event when the source is "encore"), the coupon saved as
     * JSON, and the cart reloaded with FALSE.
     */
    private void onCouponAdded(String analyticsSource, CreateShoppingCartResponse createShoppingCartResponse)
    {
        if (createShoppingCartResponse.getCouponInfo() == null || createShoppingCartResponse.getCouponInfo().getCoupon() == null || createShoppingCartResponse.getCouponInfo().getCoupon().getCouponCode() == null)
        {
            return;
        }

        Coupon coupon = createShoppingCartResponse.getCouponInfo().getCoupon();
        couponStateStore.setCouponDisplayMode(CartCouponState.CouponDisplayMode.SUCCESS);
        cartStateStore.removeValidationItem("COUPON");
        tracker.trackAddCoupon(coupon.getCouponCode(), analyticsSource, "success");
        tracker.showItemCount(6);
        if (analyticsSource.equals("encore"))
        {
            tracker.trackAddEncore(coupon.getCouponCode(), "coupon");
        }

        // Stored under the same key that resetCouponPreference overwrites when the coupon is
        // removed.
        preferences.put("preferences_checkout_coupon", new Gson().toJson(coupon));
        loadingSubject.onNext(Boolean.FALSE);
    }

    /**
     * Maps the error to a message and a tracking reason, tracks the failed add with the code
     * upper-cased, and then shows the message inline or as a dialog. Only the source "cart" gets
     * the inline form; any other source, such as "encore" from applyEncoreReward, gets a dialog.
     */
    private void handleCouponError(String couponCode, String analyticsSource, Throwable t)
    {
        logger.log(Level.SEVERE, t.toString(), t);
        Tuple mapped = mapCouponError(t);
        String message = (String) mapped.get(0);
        String reason = (String) mapped.get(1);
        this.tracker.trackAddCoupon(couponCode.toUpperCase(), analyticsSource, reason);
        this.tracker.showItemCount(5);

        // Inline path: a validation item with reference id COUPON replaces any earlier coupon
        // message, and the FALSE reload shows it with the cart. onCouponAdded and onCouponDeleted
        // remove it by the same id.
        if (analyticsSource.equals("cart"))
        {
            couponStateStore.setCouponDisplayMode(CartCouponState.CouponDisplayMode.WARNING);
            CartDisplayItem.CartValidationItem validationItem = new CartDisplayItem.CartValidationItem()
                .setMessage(message)
                .setValidationType(1)
                .setReferenceId("COUPON");
            validationItem.setType(5);
            cartStateStore.addOrReplaceValidationItem(validationItem);
            loadingSubject.onNext(Boolean.FALSE);
        }
        else
        {
            view.hideLoading();
            view.showReference(
                LocalizedStrings.translate("subscription_details_error_title"),
                message
            );
        }
    }

    /**
     * orderQuantityError is TRUE when mapFastEntryResponse turned an OrderQuantityException into
     * an empty response. The hint dialog appears, but the add still counts as done, so tracking
     * and the reload follow in both cases.
     */
    private void onEncoreArticleSelected(String articleCode, Boolean orderQuantityError)
    {
        if (Boolean.TRUE.equals(orderQuantityError))
        {
            view.showReference(
                LocalizedStrings.translate("general_hint"),
                LocalizedStrings.translate("fast_entry_order_quantity_error")
            );
        }

        tracker.trackAddEncore(articleCode, "article");
        loadingSubject.onNext(Boolean.TRUE);
    }

    /**
     * Error path of searchByArticle, so of an encore article reward.
     */
    private void handleEncoreSelectError(Throwable e)
    {
        logger.log(Level.SEVERE, e.toString(), e);
        view.hideLoading();
        view.showReference(
            LocalizedStrings.translate("unknown_error_title"),
            LocalizedStrings.translate("select_encore_article_error")
        );
    }

    /**
     * Tracks the add with a null first argument and source "cart", confirms it, and reloads so the
     * item's favorite state and its menu entry change.
     */
    private void onFavoriteAdded(CartDisplayItem.CartItem cartItem, AddFavoriteResponse addFavoriteResponse)
    {
        tracker.trackAddToWishlist(null, cartItem.getName(), cartItem.getProductNo(), "cart");
        view.hideLoading();
        view.showTitle(LocalizedStrings.translate("cart_add_favorite_success"));
        loadingSubject.onNext(Boolean.TRUE);
    }

    private void handleAddFavoriteError(Throwable throwable)
    {
        view.hideLoading();
        logger.log(Level.SEVERE, throwable.getMessage(), throwable);
    }

    /**
     * Callback from the amount picker. packagingUnits is the list given to showAmountPicker, which
     * is null for supplementary supplier items.
     */
    private void onAmountSelected(CartDisplayItem.CartItem item, List packagingUnits, AmountSelection amountSelection)
    {
        updateItemAmount(amountSelection, item, packagingUnits);
    }

    /**
     * Called for a failed load inside loadCart's flatMap and for a failure of its outer
     * subscription; either way both stores are cleared and the error panel is shown.
     */
    private void handleCartLoadError(Throwable throwable)
    {
        logger.log(Level.SEVERE, throwable.toString(), throwable);
        showLoadError();
    }

    /**
     * Only reorders the arguments for showCostUnitInput.
     */
    private void onCostUnitSelectionResult(CartDisplayItem.CartItem cartItem, GetCostUnitSelectionResult getCostUnitSelectionResult)
    {
        showCostUnitInput(getCostUnitSelectionResult, cartItem);
    }

    /**
     * Error path of loadCostUnitSelection; it shows a generic unknown-error dialog.
     */
    private void handleCostUnitSelectionError(Throwable e)
    {
        logger.log(Level.SEVERE, e.toString(), e);
        view.hideLoading();
        view.showReference(
            LocalizedStrings.translate("subscription_details_error_title"),
            LocalizedStrings.translate("wuerthapp_error_unknown")
        );
    }

    /**
     * Runs before the debounce for every term, so the editable state follows each keystroke: an
     * empty trimmed term sets it false, any other term sets it true. The term passes on unchanged,
     * empty ones included.
     */
    private String validateSearchInput(String trimmed)
    {
        boolean hasInput = trimmed.length() > 0;
        view.setEditable(hasInput);
        return trimmed;
    }

    /**
     * Editable is set false again once suggestions arrive, then the suggestion list replaces what
     * the view showed.
     */
    private void onFastEntryResults(List results)
    {
        view.setEditable(false);
        view.showCartItems(results);
    }

    /**
     * An error ends the loadProductSearch subscription, so no more suggestions arrive until pause
     * subscribes again.
     */
    private void handleSearchError(Throwable throwable)
    {
        logger.log(Level.SEVERE, throwable.toString(), throwable);
        view.setEditable(false);
    }

    /**
     * Only an OrderQuantityException is recovered, into a single empty FastEntryResponse; any
     * other error, ProductNotFoundException included, stays an error for the caller's error
     * handler.
     */
    private static ObservableSource recoverFastEntry(Throwable t)
    {
        logger.log(Level.SEVERE, t.toString(), t);
        if (t instanceof OrderQuantityException)
        {
            return Observable.just(new FastEntryResponse());
        }

        return Observable.error(t);
    }

    /**
     * Relies on FastEntryResponse.equals: a response equal to a newly built one counts as empty,
     * which is how the recovered case is told apart from a normal result.
     */
    private static Boolean isEmptyFastEntry(FastEntryResponse fastEntryResponse)
    {
        return new FastEntryResponse().equals(fastEntryResponse);
    }

    /**
     * searchType is "article" or "material" from addFastEntry. DISPLAY_FAST_ENTRY_SUCCESS is set
     * before the reload so that renderCart, when it draws the new cart, shows the added message.
     */
    private void onFastEntryAdded(String searchType, String query, Boolean wasOrderQuantityError)
    {
        if (Boolean.TRUE.equals(wasOrderQuantityError))
        {
            view.showReference(
                LocalizedStrings.translate("general_hint"),
                LocalizedStrings.translate("fast_entry_order_quantity_error")
            );
        }

        tracker.trackFastEntry(searchType, query, "success");
        appFlags.setFlag("DISPLAY_FAST_ENTRY_SUCCESS");
        loadingSubject.onNext(Boolean.TRUE);
    }

    /**
     * ProductNotFoundException gets the not-found dialog and is tracked as "error-not-found";
     * every other error gets the unknown-error dialog and "error-unknown".
     */
    private void handleFastEntryError(String searchType, String query, Throwable throwable)
    {
        logger.log(Level.SEVERE, throwable.toString(), throwable);
        view.hideLoading();
        if (throwable instanceof ProductNotFoundException)
        {
            view.showReference(
                LocalizedStrings.translate("no_product_found"),
                LocalizedStrings.translate("fast_entry_no_product_error")
            );
            tracker.trackFastEntry(searchType, query, "error-not-found");
        }
        else
        {
            view.showReference(
                LocalizedStrings.translate("unknown_error_title"),
                LocalizedStrings.translate("fast_entry_unknown_error")
            );
            tracker.trackFastEntry(searchType, query, "error-unknown");
        }
    }

    /**
     * An empty list is thrown as NoBranchStockException from inside the success consumer. RxJava's
     * lambda observer routes that to the error consumer, so the user sees handleAmountError's
     * dialog instead of an empty picker.
     */
    private void onPackagingUnitsLoaded(CartDisplayItem.CartItem cartItem, List list)
    {
        if (list.isEmpty())
        {
            throw new NoBranchStockException();
        }

        view.hideLoading();
        showAmountPicker(cartItem, list);
    }

    /**
     * Covers both a failed packaging unit lookup and the empty-list case from
     * onPackagingUnitsLoaded.
     */
    private void handleAmountError(Throwable throwable)
    {
        logger.log(Level.SEVERE, throwable.toString(), throwable);
        view.hideLoading();
        view.showReference(
            LocalizedStrings.translate("unknown_error_title"),
            LocalizedStrings.translate("cart_error_amount")
        );
    }

    /**
     * A null ean never matches, even when the unit's EAN is null too.
     */
    private static boolean matchesEan(String ean, PackagingUnit packagingUnit)
    {
        return ean != null && ean.equals(packagingUnit.getEan());
    }

    /**
     * The update response is ignored; a full refresh follows so onAmountUpdated receives the whole
     * cart.
     */
    private Observable reloadCartAfterUpdate(UpdateShoppingCartItemResponse response)
    {
        return cartService.refreshCart();
    }

    /**
     * Clears error items and removes the validation items for this item and for COUPON before the
     * reload, so messages tied to them are not fed into the next load. The refreshed response also
     * goes to the tracker.
     */
    private void onAmountUpdated(CartDisplayItem.CartItem item, GetShoppingCartResponse cartResponse)
    {
        cartStateStore.clearItems();
        cartStateStore.removeValidationItems(Arrays.asList(item.getIdentifier(), "COUPON"));
        tracker.showCartResponse(cartResponse);
        loadingSubject.onNext(Boolean.TRUE);
    }

    /**
     * Title and message are picked separately by errorTitleFor and errorMessageFor, for example an
     * OrderQuantityException gives the hint title with the order quantity text.
     */
    private void handleUpdateAmountError(Throwable throwable)
    {
        logger.log(Level.SEVERE, throwable.toString(), throwable);
        view.hideLoading();
        view.showReference(
            errorTitleFor(throwable),
            errorMessageFor(throwable)
        );
    }

    /**
     * Picks the next checkout step and checks in this order. Any blocks from loginUseCase.validate
     * are stored as error items and shown by a reload, so checkout stops at the cart. Else, when
     * pendingOrderStore already has addresses, WANTS_TO_CONTINUE_ORDER is set and showEmptyCart is
     * called. Else, when a delivery address is required and JUST_SELECTED_DELIVERY_ADDRESS is
     * unset, disableCheckout is called. Otherwise hideCheckout is called.
     */
    private void onCheckoutStarted(LoginResponse loginResponse, List blocks)
    {
        if (!blocks.isEmpty())
        {
            cartStateStore.addItems(blocks);
            loadingSubject.onNext(Boolean.TRUE);
        }
        else if (!pendingOrderStore.getAddresses().isEmpty())
        {
            appFlags.setFlag("WANTS_TO_CONTINUE_ORDER");
            view.hideLoading();
            view.showEmptyCart();
        }
        else if (loginResponse.getSettings().isDeliveryAddressRequired() && !appFlags.isFlagSet("JUST_SELECTED_DELIVERY_ADDRESS"))
        {
            view.hideLoading();
            view.disableCheckout();
        }
        else
        {
            view.hideLoading();
            view.hideCheckout();
        }
    }

    /**
     * Error path of the checkout validate call; it shows the budget error dialog.
     */
    private void handleBudgetError(Throwable e)
    {
        logger.log(Level.SEVERE, e.toString(), e);
        view.hideLoading();
        view.showReference(
            LocalizedStrings.translate("subscription_details_error_title"),
            LocalizedStrings.translate("error_getting_budget")
        );
    }

    /**
     * Public static entry to matchesEan with the same null rule.
     */
    public static boolean matchesPackagingUnit(String ean, PackagingUnit unit)
    {
        return matchesEan(ean, unit);
    }

    /**
     * Called by createOrderTemplate with the template name as title and the description as itemId;
     * all items of the given cart go to itemsLoader.createOrderTemplate.
     */
    private ObservableSource loadPackagingUnits(String title, String itemId, GetShoppingCartResponse cartResponse)
    {
        return itemsLoader.createOrderTemplate(title, itemId, cartResponse.getCart().getItems());
    }

    /**
     * Tracks the creation with source "cart" and shows a success dialog; the cart is not reloaded.
     */
    private void onOrderTemplateCreated(CreateOrderTemplateResponse response)
    {
        tracker.trackCreateOrderTemplate("cart", "CREATE");
        view.hideLoading();
        view.showReference(
            LocalizedStrings.translate("mywuerth_success"),
            LocalizedStrings.translate("order_template_created_successfully")
        );
    }

    /**
     * The dialog text comes from getOrderTemplateErrorText, keyed by exception type.
     */
    private void handleOrderTemplateError(Throwable throwable)
    {
        logger.log(Level.SEVERE, throwable.toString(), throwable);
        view.hideLoading();
        view.showReference(
            LocalizedStrings.translate("mywuerth_error"),
            getOrderTemplateErrorText(throwable)
        );
    }

    /**
     * The Boolean from cartService.loadCart is ignored; the refresh always follows.
     */
    private Observable reloadCartAfterFlag(Boolean attribute)
    {
        return cartService.refreshCart();
    }

    /**
     * After all items are deleted, both stores are emptied and the stored unloading and receiving
     * points are set to empty strings. The refreshed response goes to the tracker, and a TRUE load
     * redraws the cart.
     */
    private void onCartCleared(GetShoppingCartResponse cartResponse)
    {
        cartStateStore.clearValidationItems();
        cartStateStore.clearItems();
        preferences.put("preferences_unloading_point", "");
        preferences.put("preferences_receiving_point", "");
        view.hideLoading();
        tracker.showCartResponse(cartResponse);
        loadingSubject.onNext(Boolean.TRUE);
    }

    /**
     * Error path of deleteAllItems; it logs and hides loading, with no dialog.
     */
    private void handleCartEntriesError(Throwable t)
    {
        logger.log(Level.SEVERE, t.toString(), t);
        view.hideLoading();
    }

    /**
     * position was taken from the display list before the request. Removal is tracked only when
     * the service emitted TRUE, but the store cleanup and the refresh run in every case.
     */
    private ObservableSource reloadCartAfterDelete(CartDisplayItem.CartItem cartItem, int position, Boolean loaded)
    {
        if (Boolean.TRUE.equals(loaded))
        {
            tracker.trackRemoveFromCart(cartItem, position);
        }

        cartStateStore.clearItems();
        cartStateStore.removeValidationItems(Arrays.asList(cartItem.getIdentifier(), "COUPON"));
        return cartService.refreshCart();
    }

    /**
     * Final step of deleteItem: the refreshed response goes to the tracker before the TRUE load
     * redraws the cart.
     */
    private void onCartRefreshed(GetShoppingCartResponse cartResponse)
    {
        tracker.showCartResponse(cartResponse);
        loadingSubject.onNext(Boolean.TRUE);
    }

    /**
     * Adds an encore article by passing its number in the first argument of addByMaterialNumber.
     * mapFastEntryResponse turns an order-quantity rejection into TRUE, so onEncoreArticleSelected
     * still runs.
     */
    void searchByArticle(String articleCode)
    {
        view.showPleaseWait();
        disposables.add(
            productSearchService.addByMaterialNumber(articleCode, null)
                .compose(this::mapFastEntryResponse)
                .observeOn(MainThreadScheduler.getInstance())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    o -> onEncoreArticleSelected(articleCode, (Boolean) o),
                    throwable -> handleEncoreSelectError((Throwable) throwable)
                )
        );
    }

    /**
     * Passes the item along with the menu labels so the chosen label comes back with it in
     * onItemMenuAction.
     */
    @Override
    public void openItemMenu(CartDisplayItem.CartItem cartItem)
    {
        List items = buildItemMenuOptions(cartItem);
        view.showItemChanges(items, cartItem);
    }

    /**
     * Favorites are added by product number; removeFavorite uses the favorite item id instead.
     */
    void addFavorite(CartDisplayItem.CartItem cartItem)
    {
        view.showProgressMessage(LocalizedStrings.translate("cart_add_favorite_loading"));
        disposables.add(
            favoritesService.addFavorite(cartItem.getProductNo())
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                    o -> onFavoriteAdded(cartItem, (AddFavoriteResponse) o),
                    throwable -> handleAddFavoriteError((Throwable) throwable)
                )
        );
    }

    /**
     * Input type 0 (article) is always offered; type 1 (material) only when customer material
     * numbers are activated. These are the ids that onFastEntryInput, onFastEntryTypeChanged and
     * addFastEntry compare with 1.
     */
    FastEntryConfig buildFastEntryConfig(LoginResponse loginResponse)
    {
        List inputTypes = new ArrayList();
        inputTypes.add(
            new FastEntryConfig.InputType(
                0,
                LocalizedStrings.translate("fast_entry_toggle_article"),
                LocalizedStrings.translate("fast_entry_placeholder_article")
            )
        );

        if (loginResponse.getSettings().isCustomerMaterialNumberActivated())
        {
            inputTypes.add(
                new FastEntryConfig.InputType(
                    1,
                    LocalizedStrings.translate("fast_entry_toggle_material"),
                    LocalizedStrings.translate("fast_entry_placeholder_material")
                )
            );
        }
        return new FastEntryConfig(inputTypes);
    }

    /**
     * Clears both stores so the failed state is not fed into the retry, resets the loading
     * indicator, hides fast entry, disables the checkout controls, and shows the error panel with
     * a retry label.
     */
    void showLoadError()
    {
        cartStateStore.clearItems();
        cartStateStore.clearValidationItems();
        view.showLoading();
        view.hideLoading();
        view.showUndo();
        view.hideFastEntry();
        disableCheckoutButtons();

        view.showError(
            new ErrorText(
                "web_warning",
                LocalizedStrings.translate("unknown_error_title"),
                LocalizedStrings.translate("cart_error_loading"),
                LocalizedStrings.translate("STR_CONFIG_REQUIRED_TRY_AGAIN")
            )
        );
    }

    /**
     * packagingUnits may be null for supplementary supplier items; the same list is captured in
     * the callback so it reaches updateItemAmount unchanged.
     */
    void showAmountPicker(CartDisplayItem.CartItem cartItem, final List packagingUnits)
    {
        AmountPickerDisplayItem pickerItem = QuantityFormatter.buildAmountPicker(
            packagingUnits,
            cartItem.getQuantityUnit(),
            cartItem.getIdentifier2(),
            cartItem.getAmountInt(),
            cartItem.getAmountMin()
        );

        view.showAmountPicker(pickerItem, amountSelection -> onAmountSelected(cartItem, packagingUnits, amountSelection));
    }

    /**
     * The refresh argument becomes setLoadFromCache. The current coupon state and the stores'
     * error and validation items are copied into the params at call time, so store edits made
     * before pushing to loadingSubject take effect in that load.
     */
    Observable loadCartPage(boolean refresh)
    {
        GetCartParams params = new GetCartParams()
            .setLoadFromCache(refresh)
            .setCouponState(couponStateStore.getCouponState())
            .setErrorItems(cartStateStore.getItems())
            .setValidationItems(cartStateStore.getValidationItems());
        return getCartUseCase.getCart(params)
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.getInstance());
    }

    @Override
    public void closeAmountPicker()
    {
        view.hideAmountPicker();
    }

    /**
     * Observable.just reads cartService.getCartResponse() at once on the calling thread, before
     * subscribeOn applies; only the template call runs on io.
     */
    @Override
    public void createOrderTemplate(String name, String description)
    {
        view.showPleaseWait();

        disposables.add(Observable
            .just(cartService.getCartResponse())
            .flatMap(cartResponse -> loadPackagingUnits(name, description, cartResponse))
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.getInstance())
            .subscribe(
                createOrderTemplateResponse -> onOrderTemplateCreated((CreateOrderTemplateResponse) createOrderTemplateResponse),
                error -> handleOrderTemplateError((Throwable) error)
            )
        );
    }

    /**
     * Disabled items get only the delete entry. Otherwise entries come in fixed order: show
     * article (not for encore or supplementary supplier items), remove or add favorite (signed in,
     * not supplementary supplier), position text (unless company config disables it), change
     * amount (not encore), cost center (signed in and selectable), delete last. Example: a
     * signed-in user's favorite encore item, with position texts on and no cost units, gets remove
     * favorite, position text, delete.
     */
    List buildItemMenuOptions(CartDisplayItem.CartItem cartItem)
    {
        if (cartItem.isDisabled())
        {
            return Collections.singletonList(LocalizedStrings.translate("cart_item_delete"));
        }

        List items = new ArrayList();
        boolean signedIn = userManager.isLoggedIn();
        boolean costUnitSelectable = false;
        if (signedIn)
        {
            costUnitSelectable = CostUnitUtils.isItemCostUnitSelectable(userManager.getLoginResponse().getSettings().getCostUnitSettings());
        }

        if (!cartItem.isEncoreArticle() && !cartItem.isSupplementarySupplierItem())
        {
            items.add(LocalizedStrings.translate("cart_item_show_article"));
        }

        if (signedIn && cartItem.isFavorite() && !cartItem.isSupplementarySupplierItem())
        {
            items.add(LocalizedStrings.translate("cart_remove_favorite"));
        }
        else if (signedIn && !cartItem.isSupplementarySupplierItem())
        {
            items.add(LocalizedStrings.translate("cart_add_favorite"));
        }

        if (!settingsManager.getDefaultCompanyConfig().isDisablePositionTexts())
        {
            items.add(LocalizedStrings.translate("cart_item_change_positiontext"));
        }

        if (!cartItem.isEncoreArticle())
        {
            items.add(LocalizedStrings.translate("cart_item_change_amount"));
        }

        if (signedIn && costUnitSelectable)
        {
            items.add(LocalizedStrings.translate("cart_item_costcenter"));
        }

        items.add(LocalizedStrings.translate("cart_item_delete"));
        return items;
    }

    /**
     * Flag 1 is the material input type: suggestions are cleared and no search runs. Any other
     * flag pushes the trimmed term into inputSubject for loadProductSearch; search must not be
     * null.
     */
    @Override
    public void onFastEntryInput(String search, int flag)
    {
        if (1 == flag)
        {
            view.showCartItems(new ArrayList());
            return;
        }

        inputSubject.onNext(search.trim());
    }

    /**
     * Each Boolean from loadingSubject starts a load. flatMap keeps earlier loads running, so
     * overlapping reloads each reach renderCart as they finish. The inner onErrorResumeNext turns
     * a failed load into the error panel plus an empty result, which keeps the outer subscription
     * alive; without it, one failure would end the subscription and later pushes would load
     * nothing until pause resubscribes.
     */
    Disposable loadCart()
    {
        return loadingSubject
            .flatMap(flag -> loadCartPage((Boolean) flag)
                .onErrorResumeNext((io.reactivex.functions.Function) t -> {
                    handleCartLoadError((Throwable) t);
                    return Observable.empty();
                }))
            .subscribe(
                result -> renderCart((GetCartResult) result),
                throwable -> handleCartLoadError((Throwable) throwable)
            );
    }

    /**
     * Walks gates in order and stops at the first that applies. Not logged in sets
     * USER_WANTS_TO_LOGIN, which onCodeScanned turns into WANTS_TO_CONTINUE_ORDER. Required terms
     * confirmation with JUST_ACCEPTED_TOS unset shows the notice and sets USER_WANTS_TO_ACCEPT_TOS
     * for onComplete. A missing delivery-address right while an address is required shows a
     * configuration dialog. start() comes back here when WANTS_TO_CONTINUE_ORDER is set.
     */
    @Override
    public void checkout()
    {
        if (!userManager.isLoggedIn())
        {
            appFlags.setFlag("USER_WANTS_TO_LOGIN");
            view.hideContent();
            return;
        }

        LoginResponse loginResponse = userManager.getLoginResponse();
        if (loginResponse.getSettings().isDoGTCConfirmation() && !appFlags.isFlagSet("JUST_ACCEPTED_TOS"))
        {
            appFlags.setFlag("USER_WANTS_TO_ACCEPT_TOS");
            view.showTotals(
                LocalizedStrings.translate("agb_message_title"),
                LocalizedStrings.translate("agb_message_content")
            );
            return;
        }

        // A preset shipping address counts as already selected, which lets onCheckoutStarted skip
        // its delivery-address branch.
        if (loginResponse.getSettings().isPresetUserShippingAddress())
        {
            appFlags.setFlag("JUST_SELECTED_DELIVERY_ADDRESS");
        }

        if (!hasDeliveryAddressRight() && loginResponse.getSettings().isDeliveryAddressRequired())
        {
            view.showReference(
                LocalizedStrings.translate("shipping_address_wrong_configuration_title"),
                LocalizedStrings.translate("shipping_address_wrong_configuration_message")
            );
            return;
        }

        view.showPleaseWait();
        // Both stores are cleared before validate so that only the blocks it returns become error
        // items.
        cartStateStore.clearValidationItems();
        cartStateStore.clearItems();
        disposables.add(
            loginUseCase.validate()
                .observeOn(MainThreadScheduler.getInstance())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    blocks -> onCheckoutStarted(loginResponse, (List) blocks),
                    e -> handleBudgetError(e)
                )
        );
    }

    /**
     * An item without a cost unit shows the translated no-cost-unit text; that text is mapped back
     * to null so it is never sent as the current value. title is the cost unit type to list: null
     * from the item menu, and the chosen type when onCostUnitSelected opens a further list.
     */
    void loadCostUnitSelection(CartDisplayItem.CartItem cartItem, String title)
    {
        String currentCostUnit = LocalizedStrings.translate("cart_item_no_costunit").equals(cartItem.getCostCenter())
            ? null
            : cartItem.getCostCenter();

        view.showProgressMessage(LocalizedStrings.translate("applications_garneto_please_wait"));
        GetCostUnitSelectionParams params = new GetCostUnitSelectionParams()
            .setIdentifier(cartItem.getIdentifier())
            .setCurrentValue(currentCostUnit)
            .setSelectedCostUnitType(title)
            .setSourceType(GetCostUnitSelectionParams.SourceType.ITEM);

        disposables.add(
            costUnitSelectionUseCase.selectCostUnit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                    o -> onCostUnitSelectionResult(cartItem, (GetCostUnitSelectionResult) o),
                    throwable -> handleCostUnitSelectionError((Throwable) throwable)
                )
        );
    }

    /**
     * Shows the item's addition cost entries in a summary with a single OK label.
     */
    @Override
    public void showAdditionCosts(CartDisplayItem.CartItem cartItem)
    {
        view.showSummary(
            cartItem.getAdditionCostItems(),
            LocalizedStrings.translate("cart_addition_cost_title"),
            LocalizedStrings.translate("STR_OK")
        );
    }

    /**
     * Returns message first and reason second, the order handleCouponError reads. Unmatched errors
     * keep the generic error text with "error-unknown"; a CouponCheckException shows the
     * exception's own message text as it is.
     */
    Tuple mapCouponError(Throwable t)
    {
        String reason = "error-unknown";
        String message = LocalizedStrings.translate("mywuerth_error");

        if (t instanceof FendeMexException)
        {
            reason = "error-not-authorized";
            message = LocalizedStrings.translate("GeneralError_LoginFailed");
        }
        else if (t instanceof CouponCheckException)
        {
            reason = "error-not-valid";
            message = t.getMessage();
        }
        else if (t instanceof CouponGeneralException)
        {
            reason = "error-general";
            message = LocalizedStrings.translate("couponcodes_general_error");
        }

        return new Tuple(message, reason);
    }

    /**
     * Checks the three template exceptions in turn and falls back to a generic unknown-error text.
     */
    String getOrderTemplateErrorText(Throwable t)
    {
        if (t instanceof OrderTemplateExistsException)
        {
            return LocalizedStrings.translate("order_template_error_template_Exists");
        }

        if (t instanceof OrderTemplateNoRightException)
        {
            return LocalizedStrings.translate("order_template_error_no_right");
        }

        if (t instanceof ArticleOrderException)
        {
            return LocalizedStrings.translate("create_order_template_error_article");
        }

        return LocalizedStrings.translate("wuerthapp_error_unknown");
    }

    /**
     * Tracks the view with source "cart", then shows a header text built from the item together
     * with its scale price infos converted by scalePriceFormatter.
     */
    @Override
    public void showScalePrices(CartDisplayItem.CartItem cartItem)
    {
        tracker.trackDisplayScalePrice(cartItem.getProductNo(), "cart");
        view.showGroup(
            LocalizedStrings.translate("scale_price"),
            ScalePriceText.buildScalePriceText(cartItem),
            scalePriceFormatter.apply(cartItem.getScalePriceInfos())
        );
    }

    /**
     * Every term updates the editable state first; debounce then waits for 250 ms of quiet on the
     * io scheduler, and switchMap drops any search still running for an older term. Example:
     * pushing "ab" and then "abc" 100 ms apart starts only one search, for "abc". Because
     * inputSubject is a BehaviorSubject, resubscribing in pause replays the last term and repeats
     * its search.
     */
    Disposable loadProductSearch()
    {
        return inputSubject
            .map(o -> validateSearchInput((String) o))
            .debounce(250L, TimeUnit.MILLISECONDS, Schedulers.io())
            .switchMap(o -> productSearchUseCase.searchSuggestions((String) o))
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.getInstance())
            .subscribe(
                items -> onFastEntryResults((List) items),
                throwable -> handleSearchError((Throwable) throwable)
            );
    }

    // Emits true when an order quantity error was recovered into an empty response
    Observable mapFastEntryResponse(Observable o)
    {
        // Every response, whether real or recovered, leaves here as a Boolean, so subscribers
        // never see the FastEntryResponse itself.
        return o.onErrorResumeNext((io.reactivex.functions.Function) t -> recoverFastEntry((Throwable) t))
            .map(response -> isEmptyFastEntry((FastEntryResponse) response));
    }

    /**
     * Pairs with errorTitleFor: both stock and order quantity errors get specific texts, and
     * everything else gets the generic amount error.
     */
    String errorMessageFor(Throwable throwable)
    {
        if (throwable instanceof InsufficientStockException)
        {
            return LocalizedStrings.translate("discontinued_article_insufficient_amount");
        }

        if (throwable instanceof OrderQuantityException)
        {
            return LocalizedStrings.translate("update_cart_item_order_quantity_error");
        }

        return LocalizedStrings.translate("cart_error_amount");
    }

    /**
     * An amount of zero or less shows the incorrect-amount dialog and reloads instead of sending
     * anything.
     */
    void updateItemAmount(AmountSelection amountSelection, CartDisplayItem.CartItem cartItem, List list)
    {
        int amount = amountSelection.getAmount();
        if (amount <= 0)
        {
            view.showReference(
                LocalizedStrings.translate("STR_ProductView_Amount_Incorrect_Title"),
                LocalizedStrings.translate("STR_ProductView_Amount_Incorrect_Text")
            );
            loadingSubject.onNext(Boolean.TRUE);
            return;
        }

        // The item object held by cartService is changed in place, and that same object is then
        // sent, so its new count, article and packaging data are what the service receives.
        GetShoppingCartResponse.BaseItem item = cartService.findItem(cartItem.getIdentifier());
        item.setCount(amount);

        // When getPu() is -1, the item's article and packaging data are left as they are.
        // Otherwise the first unit accepted by PackagingUnitPredicate for the selected EAN is
        // used, or a new PackagingUnit when none is accepted.
        if (amountSelection.getPu() != -1)
        {
            final String selectedEan = amountSelection.getEan();
            PackagingUnit selectedUnit = (PackagingUnit) list.stream()
                .filter(new PackagingUnitPredicate(selectedEan))
                .findFirst()
                .orElse(new PackagingUnit());
            item.setArticle(selectedUnit.getNumber());

            // Only an Item carries packaging size and EAN; any other BaseItem gets just count and
            // article.
            if (item instanceof GetShoppingCartResponse.Item)
            {
                GetShoppingCartResponse.Item orderItem = (GetShoppingCartResponse.Item) item;
                orderItem.setPu(selectedUnit.getPackagingSize());
                orderItem.setEan(selectedUnit.getEan());
            }
        }

        view.showPleaseWait();
        // The update and the refresh form one chain, so a failure in either reaches
        // handleUpdateAmountError.
        disposables.add(
            cartService.removeItem(item)
                .flatMap(response -> reloadCartAfterUpdate((UpdateShoppingCartItemResponse) response))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                    o -> onAmountUpdated(cartItem, (GetShoppingCartResponse) o),
                    throwable -> handleUpdateAmountError((Throwable) throwable)
                )
        );
    }

    /**
     * Shows the please-wait state and pushes TRUE; renderCart hides it again once the load
     * arrives.
     */
    @Override
    public void reloadCart()
    {
        view.showPleaseWait();
        loadingSubject.onNext(Boolean.TRUE);
    }

    /**
     * Encore articles get no amount change. Supplementary supplier items skip the packaging lookup
     * and open the picker with no unit list. Items from a quote pass their packaging size as the
     * unchangeable unit, and all others pass 0.
     */
    @Override
    public void changeAmount(CartDisplayItem.CartItem cartItem)
    {
        if (cartItem.isEncoreArticle())
        {
            return;
        }

        if (cartItem.isSupplementarySupplierItem())
        {
            showAmountPicker(cartItem, null);
            return;
        }

        view.showPleaseWait();
        GetPackagingUnitsParams params = new GetPackagingUnitsParams()
            .setProductNumber(cartItem.getProductNo())
            .setUnchangeablePackagingUnit(
                cartItem.isFromQuote()
                    ? cartItem.getPackagingSize()
                    : 0
            );

        disposables.add(
            packagingUnitsUseCase.loadPackagingUnits(params)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                    result -> onPackagingUnitsLoaded(cartItem, (List) result),
                    throwable -> handleAmountError(throwable)
                )
        );
    }

    /**
     * Stock and order quantity errors count as hints; every other error gets the unknown-error
     * title.
     */
    String errorTitleFor(Throwable throwable)
    {
        return throwable instanceof InsufficientStockException ||
            throwable instanceof OrderQuantityException
                ? LocalizedStrings.translate("general_hint")
                : LocalizedStrings.translate("unknown_error_title");
    }

    /**
     * Order matters. An error result shows the error panel and stops. A result reporting a removed
     * encore article starts another load and stops before drawing, so the next result is the one
     * shown.
     */
    void renderCart(GetCartResult result)
    {
        if (result.isError())
        {
            showLoadError();
            return;
        }

        if (result.isResetCouponInputState())
        {
            couponStateStore.setCouponInputValue("");
        }

        if (result.isDidRemoveEncoreArticleFromCart())
        {
            loadingSubject.onNext(Boolean.TRUE);
            return;
        }

        // SHOULD_TRACK_CHECKOUT_EVENT is set by start() and checked here with consumeFlag, which
        // ties begin-checkout tracking to a render after start.
        if (appFlags.consumeFlag("SHOULD_TRACK_CHECKOUT_EVENT", true))
        {
            tracker.trackBeginCheckout(result.getGetShoppingCartResponse());
        }

        couponStateStore.setCouponDisplayMode(CartCouponState.CouponDisplayMode.DEFAULT);
        view.showEmptyList();
        view.showLoading();
        view.hideLoading();

        if (result.isShowContinueButton())
        {
            view.showCoupon(LocalizedStrings.translate("cart_choose_delivery"));
        }
        else
        {
            view.showUndo();
        }

        // An empty cart disables all checkout controls and clears the coupon input. Otherwise
        // checkout enablement follows isCreateDalteRioAvailable, and the other two controls are
        // switched on.
        if (result.isCartEmpty())
        {
            disableCheckoutButtons();
            couponStateStore.setCouponInputValue("");
        }
        else
        {
            view.setCheckoutEnabled(result.isCreateDalteRioAvailable());
            view.setRefreshing(true);
            view.setBusy(true);
        }

        // Set by onFastEntryAdded before its reload, so the added-to-cart message appears only
        // once the cart containing the new item is drawn.
        if (appFlags.consumeFlag("DISPLAY_FAST_ENTRY_SUCCESS", true))
        {
            view.showTitle(LocalizedStrings.translate("productsearch_added_to_cart_singular"));
            view.enableCheckout();
        }

        view.showWarnings(result.getDisplayItems());
        // Runs on every render, so the fast entry panel follows the current login state: it is
        // configured when logged in and cleared otherwise.
        updateFastEntryConfig();
    }

    /**
     * Encore articles open nothing; other items open their detail with identifier2 as the EAN
     * route.
     */
    @Override
    public void openCartItem(CartDisplayItem.CartItem cartItem)
    {
        if (cartItem.isEncoreArticle())
        {
            return;
        }

        openArticleDetail(cartItem.getIdentifier2(), cartItem.getProductNo());
    }

    /**
     * The code is inserted into the description as MessageFormat argument 0 and is also handed to
     * the dialog so that a confirmation can name it.
     */
    @Override
    public void confirmRemoveCoupon(String couponCode)
    {
        view.showAddress(
            LocalizedStrings.translate("remove_coupon_code_title"),
            MessageFormat.format(LocalizedStrings.translate("remove_coupon_code_description"), couponCode),
            LocalizedStrings.translate("STR_Approve"),
            LocalizedStrings.translate("STR_Cancel"),
            couponCode
        );
    }

    /**
     * Protected, so subclasses can change how the delivery-address right is read; it is checked
     * through isAccountActive with the right's name.
     */
    protected boolean hasDeliveryAddressRight()
    {
        return userManager.isAccountActive("Right.SHOW_DELIVERY_ADDRESS");
    }

    /**
     * A TEXT_INPUT result opens a text field prefilled with the default value, and the result
     * comes back through onCostUnitEntered. Any other input type shows the list options, and the
     * choice comes back through onCostUnitSelected.
     */
    void showCostUnitInput(GetCostUnitSelectionResult result, CartDisplayItem.CartItem item)
    {
        view.hideLoading();
        if (result.getInputType() == GetCostUnitSelectionResult.InputType.TEXT_INPUT)
        {
            view.showContact(
                result.getTitle(),
                result.getDefaultValue(),
                item.getIdentifier(),
                result.getCostUnitType()
            );
        }
        else
        {
            view.showItemDetail(
                result.getTitle(),
                result.getListOptions(),
                item,
                result.getCostUnitType()
            );
        }
    }

    /**
     * Shared by empty carts and load errors; it switches off the same three controls that
     * renderCart turns on for a non-empty cart.
     */
    void disableCheckoutButtons()
    {
        view.setCheckoutEnabled(false);
        view.setRefreshing(false);
        view.setBusy(false);
    }

    /**
     * Favorites are removed by favorite item id, not by product number.
     */
    void removeFavorite(CartDisplayItem.CartItem cartItem)
    {
        view.showProgressMessage(LocalizedStrings.translate("cart_remove_favorite_loading"));
        disposables.add(
            favoritesService.removeFavorite(cartItem.getFavoriteItemId())
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                    o -> onFavoriteRemoved(cartItem, (RemoveFavoritesResponse) o),
                    throwable -> handleRemoveFavoriteError((Throwable) throwable)
                )
        );
    }

    /**
     * Used by both cost unit paths: the typed text from onCostUnitEntered and a list choice from
     * onCostUnitSelected.
     */
    void saveCostUnit(String identifier, String costUnitValue, String costUnitType)
    {
        SaveCostUnitToCartItemParams params = new SaveCostUnitToCartItemParams(identifier, costUnitValue, costUnitType);
        view.showPleaseWait();
        disposables.add(
            saveCostUnitUseCase.saveCostUnit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                    o -> onCostUnitSaved(o),
                    throwable -> handleCostCenterError(throwable)
                )
        );
    }

    /**
     * route is used as the EAN and extra as the product number; each opening is tracked as a
     * product selection.
     */
    void openArticleDetail(String route, String extra)
    {
        tracker.trackSelectContent("product");
        ProductDetailState detail = ProductDetailState
            .ofEan(route)
            .setProductNumber(extra);
        view.showSelection(detail);
    }

    /**
     * A logged-out user gets clearCart instead of a fast entry configuration.
     */
    void updateFastEntryConfig()
    {
        if (userManager.isLoggedIn())
        {
            view.showFastEntry(buildFastEntryConfig(userManager.getLoginResponse()));
        }
        else
        {
            view.clearCart();
        }
    }

    /**
     * A single reward is applied at once without a chooser. With more than one, each entry carries
     * its value as identifier1 and the reward type as identifier2, which is how the choice can be
     * handed to applyEncoreReward later.
     */
    @Override
    public void runEncoreAction(CartDisplayItem.EncoreActionsItem item)
    {
        if (item.getEncoreItems().size() == 1)
        {
            applyEncoreReward(item.getEncoreItems().get(0).getValue(), item.getRewardType());
            return;
        }

        List displayItems = new ArrayList();
        for (CartDisplayItem.EncoreItem encore : item.getEncoreItems())
        {
            displayItems.add(
                new DisplayItem()
                    .setTitle(encore.getName())
                    .setIdentifier1(encore.getValue())
                    .setIdentifier2(item.getRewardType())
            );
        }

        // Coupon rewards and article rewards get different chooser titles.
        String title = "coupon".equals(item.getRewardType())
            ? LocalizedStrings.translate("select_encore_article_coupon")
            : LocalizedStrings.translate("select_encore_article");

        view.showItems(
            displayItems,
            title,
            LocalizedStrings.translate("STR_Cancel")
        );
    }

    /**
     * Only stored; the code reaches the cart through the next load's coupon state.
     */
    @Override
    public void setCouponInput(String couponCode)
    {
        couponStateStore.setCouponInputValue(couponCode);
    }

    /**
     * Refreshes the cart first so the mail lists the current items, not a cached response.
     */
    @Override
    public void emailCart()
    {
        view.showPleaseWait();
        disposables.add(
            cartService.refreshCart()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                    cartResponse -> sendCartByEmail((GetShoppingCartResponse) cartResponse),
                    throwable -> handleSendCartError((Throwable) throwable)
                )
        );
    }

    /**
     * Asks for a name and a description, the two values createOrderTemplate takes.
     */
    @Override
    public void askForOrderTemplateName()
    {
        view.showOrderInfo(
            LocalizedStrings.translate("order_template_create"),
            LocalizedStrings.translate("order_template_create_description"),
            LocalizedStrings.translate("STR_Shipping_Name1_Placeholder"),
            LocalizedStrings.translate("category_product_description"),
            LocalizedStrings.translate("STR_OK"),
            LocalizedStrings.translate("STR_Cancel")
        );
    }

    /** The terms' notice was confirmed: the terms open, and their acceptance comes back through onComplete. */
    public void onTotalsConfirmed()
    {
        view.showTermsOfService();
    }

    /**
     * Acts only when checkout asked for the terms. It then sets JUST_ACCEPTED_TOS so the terms
     * gate passes, and WANTS_TO_CONTINUE_ORDER so the next start() calls checkout again.
     */
    @Override
    public void onComplete()
    {
        if (appFlags.consumeFlag("USER_WANTS_TO_ACCEPT_TOS", true))
        {
            appFlags.setFlag("JUST_ACCEPTED_TOS");
            appFlags.setFlag("WANTS_TO_CONTINUE_ORDER");
        }
    }

    /**
     * Coupon rewards go through addCoupon with source "encore", which gives a dialog on failure
     * and extra encore tracking on success; any other reward type is added as an article.
     */
    @Override
    public void applyEncoreReward(String value, String rewardType)
    {
        if ("coupon".equals(rewardType))
        {
            addCoupon(value, "encore");
            return;
        }

        searchByArticle(value);
    }

    /**
     * Uses couponService.findByKeyword, the same call the invalid-coupon path of addCoupon makes.
     * Its response passes through resetCouponPreference on the io thread before onCouponDeleted
     * runs.
     */
    @Override
    public void removeCoupon(String couponCode)
    {
        view.showPleaseWait();
        disposables.add(
            couponService.findByKeyword(couponCode)
                .map(value -> resetCouponPreference((DeleteShoppingCartCouponResponse) value))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                    ignored -> onCouponDeleted(couponCode, (DeleteShoppingCartCouponResponse) ignored),
                    throwable -> handleOperationError((Throwable) throwable)
                )
        );
    }

    /**
     * The cached item's text is set before the request, so the new text is what the service
     * receives in the item.
     */
    @Override
    public void savePositionText(String positionText, String identifier)
    {
        view.showPleaseWait();
        GetShoppingCartResponse.BaseItem item = cartService.findItem(identifier);
        item.setText1(positionText);

        disposables.add(
            cartService.removeItem(item)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                    ignored -> onItemUpdated((UpdateShoppingCartItemResponse) ignored),
                    throwable -> handlePositionTextError((Throwable) throwable)
                )
        );
    }

    /**
     * Only entries of type 0 are cast to CartItem and tracked, each with its index in displayItems
     * as position; all tracking happens before the request is sent.
     */
    @Override
    public void deleteAllItems(List displayItems)
    {
        view.showPleaseWait();
        tracker.trackRemoveAllFromCart();

        for (CartDisplayItem item : (List<CartDisplayItem>) displayItems)
        {
            if (item.getType() == 0)
            {
                int position = displayItems.indexOf(item);
                tracker.trackRemoveFromCart((CartDisplayItem.CartItem) item, position);
            }
        }

        // cartService.loadCart emits a Boolean that is ignored; the refresh and onCartCleared
        // follow in every case.
        disposables.add(
            cartService.loadCart()
                .flatMap(value -> reloadCartAfterFlag((Boolean) value))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                    response -> onCartCleared((GetShoppingCartResponse) response),
                    throwable -> handleCartEntriesError((Throwable) throwable)
                )
        );
    }

    /**
     * Registers for bus events (onDeliveryAddressSelected), session callbacks and terms callbacks,
     * all undone in destroy, then subscribes the cart and search pipelines. A Boolean pushed
     * earlier by start() is replayed by the BehaviorSubject and loads at once.
     */
    @Override
    public void onViewReady()
    {
        EventBus2.getInstance().register(this);
        SessionState.addListener(this);
        TermsOfServicePresenter.addListener(this);

        view.showMessage(LocalizedStrings.translate("cart_title"));
        view.hideProgress();

        disposables.add(loadCart());
        disposables.add(loadProductSearch());
    }

    /**
     * source decides how a failure is shown (inline only for "cart") and is passed to tracking on
     * success and failure.
     */
    @Override
    public void addCoupon(String code, String source)
    {
        view.showPleaseWait();

        disposables.add(
            couponService.findByCode(code)
                .onErrorResumeNext((io.reactivex.functions.Function) throwable -> retryCouponOnValidationError(code, (Throwable) throwable))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                    response -> onCouponAdded(source, (CreateShoppingCartResponse) response),
                    throwable -> handleCouponError(code, source, (Throwable) throwable)
                )
        );
    }

    /**
     * clear() disposes every running request and both pipelines but, unlike dispose(), leaves the
     * container usable. The pipelines are subscribed again at once, and both BehaviorSubjects
     * replay their latest value, so the last search and a cart load run again.
     */
    @Override
    public void pause()
    {
        disposables.clear();
        disposables.add(loadProductSearch());
        disposables.add(loadCart());
    }

    /**
     * Position 1 is the material input type from buildFastEntryConfig; pageType is used only for
     * tracking. A null quantity becomes an empty string, and that empty string is still sent.
     */
    @Override
    public void addFastEntry(String quantity, int position)
    {
        String sanitized = quantity == null ? "" : quantity.trim();
        String pageType = 1 == position ? "material" : "article";

        // Material numbers are passed as the second argument
        Observable resultObservable = productSearchService.addByMaterialNumber(sanitized, null);
        // For material input the first Observable is replaced, so the number goes in the second
        // argument instead.
        if (1 == position)
        {
            resultObservable = productSearchService.addByMaterialNumber(null, sanitized);
        }

        view.showPleaseWait();
        disposables.add(
            resultObservable
                .compose(this::mapFastEntryResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                    o -> onFastEntryAdded(pageType, sanitized, (Boolean) o),
                    throwable -> handleFastEntryError(pageType, sanitized, (Throwable) throwable)
                )
        );
    }

    /**
     * dispose() is final: anything added afterwards is disposed at once, so the presenter cannot
     * be started again after this.
     */
    @Override
    public void destroy()
    {
        disposables.dispose();
        EventBus2.getInstance().unregister(this);
        SessionState.removeListener(this);
        TermsOfServicePresenter.removeListener(this);
    }

    /**
     * Asks for confirmation before deleteAllItems, with delete and cancel labels.
     */
    @Override
    public void confirmDeleteAll()
    {
        view.showPriceLine(
            LocalizedStrings.translate("cart_delete_all"),
            LocalizedStrings.translate("cart_delete_all_items_description"),
            LocalizedStrings.translate("cart_item_delete_positive"),
            LocalizedStrings.translate("STR_Cancel")
        );
    }

    /**
     * position is read now from the list passed in and is carried through the chain to the removal
     * tracking.
     */
    @Override
    public void deleteItem(CartDisplayItem.CartItem currentItem, final List displayItems)
    {
        int position = displayItems.indexOf(currentItem);
        view.showPleaseWait();

        disposables.add(
            cartService.loadCartByNumber(currentItem.getIdentifier())
                .flatMap(response -> reloadCartAfterDelete(currentItem, position, (Boolean) response))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                    response -> onCartRefreshed((GetShoppingCartResponse) response),
                    throwable -> handleDeleteItemError((Throwable) throwable)
                )
        );
    }

    /**
     * Reads USER_WANTS_TO_LOGIN, which checkout set when a login was needed; when it is set,
     * WANTS_TO_CONTINUE_ORDER makes the next start() resume checkout, and the coupon input is
     * cleared.
     */
    @Override
    public void onCodeScanned(String value)
    {
        if (appFlags.consumeFlag("USER_WANTS_TO_LOGIN", true))
        {
            appFlags.setFlag("WANTS_TO_CONTINUE_ORDER");
            couponStateStore.setCouponInputValue("");
        }
    }

    /**
     * Result of the text input from showCostUnitInput: comment is saved as the cost unit value.
     */
    @Override
    public void onCostUnitEntered(String comment, String identifier, String costUnitType)
    {
        saveCostUnit(identifier, comment, costUnitType);
    }

    /**
     * Bus handler registered in onViewReady. An address picked elsewhere passes the
     * delivery-address branch of onCheckoutStarted, and the next start() continues checkout.
     */
    @Subscribe
    public void onDeliveryAddressSelected(BusEvents.CheckoutDeliveryAddressSelectedEvent event)
    {
        appFlags.setFlag("JUST_SELECTED_DELIVERY_ADDRESS");
        appFlags.setFlag("WANTS_TO_CONTINUE_ORDER");
    }

    /**
     * Checkout tracking is armed on every start. When WANTS_TO_CONTINUE_ORDER is set, checkout
     * runs instead of a plain load; its validate path can still reload.
     */
    @Override
    public void start()
    {
        tracker.addArticles("Cart");
        appFlags.setFlag("SHOULD_TRACK_CHECKOUT_EVENT");
        if (appFlags.consumeFlag("WANTS_TO_CONTINUE_ORDER", true))
        {
            checkout();
            return;
        }

        // A non-empty cart cache shows the please-wait state for the load below; with no cache the
        // load runs without it.
        if (!preferences.get("preferences_cart_cache", "").isEmpty())
        {
            view.showPleaseWait();
        }

        loadingSubject.onNext(Boolean.TRUE);
    }

    /**
     * The placeholder follows the type (0 article, anything else material), and the current query
     * is replayed so that a switch to type 1 clears the suggestions.
     */
    @Override
    public void onFastEntryTypeChanged(int inputType, String query)
    {
        if (inputType == 0)
        {
            view.showNote(LocalizedStrings.translate("fast_entry_placeholder_article"));
        }
        else
        {
            view.showNote(LocalizedStrings.translate("fast_entry_placeholder_material"));
        }

        onFastEntryInput(query.trim(), inputType);
    }

    /**
     * Matches the chosen label against the same translations buildItemMenuOptions used, so both
     * must use the same keys; if two keys translated to the same text, the first branch here would
     * win. A label that matches none does nothing.
     */
    @Override
    public void onItemMenuAction(String actionLabel, CartDisplayItem.CartItem cartItem)
    {
        if (LocalizedStrings.translate("cart_item_show_article").equals(actionLabel))
        {
            // Article detail uses the EAN and product number of cartService's item, cast to Item,
            // rather than the display item's fields.
            GetShoppingCartResponse.Item item = (GetShoppingCartResponse.Item) cartService.findItem(cartItem.getIdentifier());
            openArticleDetail(item.getEan(), item.getProduct());
        }
        else if (LocalizedStrings.translate("cart_item_costcenter").equals(actionLabel))
        {
            loadCostUnitSelection(cartItem, null);
        }
        else if (LocalizedStrings.translate("cart_item_change_positiontext").equals(actionLabel))
        {
            GetShoppingCartResponse.BaseItem item = cartService.findItem(cartItem.getIdentifier());
            view.showDelivery(
                LocalizedStrings.translate("cart_item_change_positiontext"),
                item.getText1(),
                LocalizedStrings.translate("common_ok"),
                LocalizedStrings.translate("camera_error_dismiss"),
                cartItem.getIdentifier()
            );
        }
        else if (LocalizedStrings.translate("cart_item_delete").equals(actionLabel))
        {
            // Package deals get their own delete text; both texts receive the name as argument 0
            // and the product number as argument 1.
            String messageKey = cartItem.isPackageDeal()
                ? "cart_item_delete_message_package_deal"
                : "cart_item_delete_dlg";

            String message = MessageFormat.format(
                LocalizedStrings.translate(messageKey),
                cartItem.getName(),
                cartItem.getProductNo()
            );

            view.showCartItem(
                LocalizedStrings.translate("cart_item_delete_dlg_title"),
                message,
                LocalizedStrings.translate("cart_item_delete_positive"),
                LocalizedStrings.translate("camera_error_dismiss"),
                cartItem
            );
        }
        else if (LocalizedStrings.translate("cart_item_change_amount").equals(actionLabel))
        {
            changeAmount(cartItem);
        }
        else if (LocalizedStrings.translate("cart_add_favorite").equals(actionLabel))
        {
            addFavorite(cartItem);
        }
        else if (LocalizedStrings.translate("cart_remove_favorite").equals(actionLabel))
        {
            removeFavorite(cartItem);
        }
    }

    /**
     * Login state changes clear the cart view; the next render calls updateFastEntryConfig again.
     */
    @Override
    public void onLogout()
    {
        view.clearCart();
    }

    /**
     * An entry whose identifier2 is the COST_UNIT_LIST name opens a further selection with
     * identifier1 as the cost unit type; any other entry saves identifier1 as the value with text
     * as the cost unit type.
     */
    @Override
    public void onCostUnitSelected(DisplayItem item, String text, CartDisplayItem.CartItem cartItem)
    {
        if (GetCostUnitSelectionResult.InputType.COST_UNIT_LIST.name().equals(item.getIdentifier2()))
        {
            loadCostUnitSelection(cartItem, item.getIdentifier1());
        }
        else
        {
            saveCostUnit(cartItem.getIdentifier(), item.getIdentifier1(), text);
        }
    }

}
