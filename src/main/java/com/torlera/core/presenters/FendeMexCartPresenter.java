/*
 * Drives a scan-and-go cart screen: it rebuilds and shows the cart list, checks coupons against a
 * branch, handles amount changes and removals, and picks the checkout flow after a store scan. A
 * BehaviorSubject is the refresh trigger: onCheckout subscribes to it, and each Boolean it emits
 * says whether the stored coupon is re-checked before the cart is rebuilt and shown. The coupon
 * code, its details JSON and an order token live in SecureStorage and are shared by every path.
 * The token gets a new random UUID whenever cart or coupon content changes. Network work runs on
 * the io scheduler and view calls run on MainThreadScheduler.
 */
package com.torlera.core.presenters;

import app.exception.CouponCheckException;
import app.exception.CreditLimitExceededException;

import app.support.AccessTokenPresenter;
import app.support.CartItemStore;
import app.support.CouponState;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.QuantityFormatter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.shop2.BranchLookup;
import app.shop2.FendeMexCouponChecker;

import app.tracking.FendeMexCartStore;
import app.tracking.SecureStorage;

import app.contract.FendeMexCartView;

import com.google.gson.GsonBuilder;
import com.torlera.core.helpers.converters.FendeMexCartConverter;
import com.torlera.core.models.database.FendeMexCartItem;
import com.torlera.core.models.presenters.BranchWithInfo;
import com.torlera.core.models.presenters.CartCouponState;
import com.torlera.core.models.presenters.FendeMexCartErrorType;
import com.torlera.core.models.services.fendemex.FendeMexCheckCouponResponse;
import com.torlera.core.models.views.AmountPickerDisplayItem;
import com.torlera.core.models.views.AmountSelection;
import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.services.FendeMexService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ConfigService;

import java.text.MessageFormat;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FendeMexCartPresenter implements FendeMexCartContract {
	private static final Logger logger = Logger.getLogger(FendeMexCartPresenter.class.getName());
	private final FendeMexCartView view;
	private final ShoppingCartService fendeMexService;
	private final FendeMexCartStore cartRepository;
	private final FendeMexService branchService;
	private final ConfigService checkoutService;
	private final FendeMexCartConverter cartItemsSource;
	private final SecureStorage preferences;
	private final CartItemStore cartBusinessManager;
	private final CouponState couponStateProvider;
	private final FendeMexCouponChecker couponService;
	private final BranchLookup branchLoader;
	private final AccessTokenPresenter navigator;
	/**
	 * Holds the one-shot coupon and store-scan requests; pause clears it and destroy disposes it.
	 */
	private final io.reactivex.disposables.CompositeDisposable requestDisposables;
	/**
	 * Holds the long-lived onCheckout subscription; only destroy disposes it, so that subscription
	 * survives pause.
	 */
	private final io.reactivex.disposables.CompositeDisposable checkoutDisposables;
	/**
	 * TRUE means re-check any stored coupon before reloading, FALSE means reload only; as a
	 * BehaviorSubject it hands its latest value to onCheckout when that subscribes.
	 */
	io.reactivex.subjects.BehaviorSubject cartUpdateSubject;

	public FendeMexCartPresenter(FendeMexCartView view, ShoppingCartService fendeMexService, FendeMexCartStore cartRepository, FendeMexService branchService, ConfigService checkoutService, FendeMexCartConverter cartItemsSource, SecureStorage preferences, CartItemStore cartBusinessManager, CouponState couponStateProvider, FendeMexCouponChecker couponService, BranchLookup branchLoader, AccessTokenPresenter navigator) {
		this.view = view;
		this.fendeMexService = fendeMexService;
		this.cartRepository = cartRepository;
		this.branchService = branchService;
		this.checkoutService = checkoutService;
		this.cartItemsSource = cartItemsSource;
		this.preferences = preferences;
		this.cartBusinessManager = cartBusinessManager;
		this.couponStateProvider = couponStateProvider;
		this.couponService = couponService;
		this.branchLoader = branchLoader;
		this.navigator = navigator;
		requestDisposables = new io.reactivex.disposables.CompositeDisposable();
		checkoutDisposables = new io.reactivex.disposables.CompositeDisposable();
		cartUpdateSubject = io.reactivex.subjects.BehaviorSubject.create();
	}

	// re-validates the stored coupon and passes the incoming flag through
	private Observable checkCouponWithPreferences(final String plant, Boolean reset) {
		// updateState is false here, so the re-check stores the coupon again but leaves the coupon
		// display mode unchanged.
		return loadCouponBranch(plant, preferences.get("preferences_scan_and_go_coupon", ""), false).map(checkCoupon -> keepFlag(reset, (FendeMexCheckCouponResponse) checkCoupon));
	}

	private Boolean hideLoading(Boolean resend) {
		view.hideNote();
		return resend;
	}

	private Boolean showCouponLoading(Boolean resend) {
		view.showNote(LocalizedStrings.translate("cc_coupon_check_loading"));
		return resend;
	}

	private Observable loadCouponCheck(final String plant, Boolean resend) {
		// resend is true only when hasStoredCoupon found a coupon, otherwise FALSE is emitted at
		// once with no request. On the check path any failure becomes TRUE through
		// resetRemovedCoupon, so the cart still loads, and the note shown before the check is
		// hidden on success and failure alike.
		if (resend) {
			// The steps that touch the view run after a switch to MainThreadScheduler. The coupon
			// check and the later steps run on io.reactivex.schedulers.Schedulers.io().
			return Observable.just(Boolean.TRUE).observeOn(MainThreadScheduler.getInstance()).map(flag -> showCouponLoading(flag)).observeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(retry -> checkCoupon(plant, retry)).observeOn(MainThreadScheduler.getInstance()).onErrorResumeNext((io.reactivex.functions.Function) error -> resetRemovedCoupon((Throwable) error)).map(flag -> hideLoading((Boolean) flag)).observeOn(io.reactivex.schedulers.Schedulers.io());
		} else {
			return Observable.just(Boolean.FALSE);
		}
	}

	private Observable loadCartData() {
		// A non-empty cart gets a fresh order token on every reload; an empty cart keeps its
		// current token.
		List items = cartRepository.getItems();
		if (!items.isEmpty())
			preferences.put("preferences_scan_and_go_order_token", UUID.randomUUID().toString());
		// Each source emits one value, so combineLatest emits once, handing items, company config,
		// coupon state and validation items to cartItemsSource, whose result reaches showCart as a
		// List.
		return Observable.combineLatest(Observable.just(items), Observable.just(checkoutService.getDefaultCompanyConfig()), Observable.just(couponStateProvider.getCouponState()), Observable.just(cartBusinessManager.getValidationItems()), cartItemsSource);
	}

	// a coupon rejected by the check is dropped from the stored state
	private Observable resetRemovedCoupon(Throwable error) {
		// Only a CouponCheckException clears the coupon, tracks an automatic removal and shows the
		// removal dialog; other errors are dropped silently, and both cases return TRUE so the
		// reload goes on.
		if (error instanceof CouponCheckException) {
			// Read before clearing so the tracking call still gets the removed code.
			String currentCoupon = preferences.get("preferences_scan_and_go_coupon", "");
			preferences.put("preferences_scan_and_go_coupon", "");
			preferences.put("preferences_scan_and_go_coupon_object", "");
			fendeMexService.trackFendeMexRemoveCoupon(currentCoupon, "auto");
			view.showAddedMessage(LocalizedStrings.translate("sag_coupon_removed_title"), LocalizedStrings.translate("sag_coupon_removed_message"), LocalizedStrings.translate("STR_OK"));
		}
		return Observable.just(Boolean.TRUE);
	}

	private boolean hasStoredCoupon(Boolean resend) {
		String coupon = preferences.get("preferences_scan_and_go_coupon", "");
		// True only when the trigger asked for a re-check and a coupon is stored; a FALSE trigger
		// never re-checks.
		return resend && !coupon.isEmpty();
	}

	private ObservableSource loadStoreCart(final String coupon, BranchWithInfo branchWithInfo) {
		// Sends the current cart items and the coupon for the branch; loadCouponBranch reads the
		// result as a FendeMexCheckCouponResponse.
		return branchService.createTransferOrder(branchWithInfo, coupon, cartRepository.getItems());
	}

	private FendeMexCheckCouponResponse storeCouponResponse(boolean updateState, String coupon, FendeMexCheckCouponResponse response) {
		// Earlier validation items, such as a previous coupon warning, are dropped before the new
		// coupon is stored.
		cartBusinessManager.clearValidationItems();
		// Only applyCoupon passes true; the re-check from the refresh trigger leaves the display
		// mode as it is.
		if (updateState)
			couponStateProvider.setCouponDisplayMode(CartCouponState.CouponDisplayMode.SUCCESS);
		// get(0) needs at least one item in the response; with an empty list the exception becomes
		// a stream error and nothing is stored.
		String couponDetailsJson = new GsonBuilder().create().toJson(response.getItems().get(0), FendeMexCheckCouponResponse.Item.class);
		// Code and details are written only after a successful check, so a failed check never
		// overwrites them here.
		preferences.put("preferences_scan_and_go_coupon", coupon);
		preferences.put("preferences_scan_and_go_coupon_object", couponDetailsJson);
		return response;
	}

	private static Boolean keepFlag(Boolean flag, FendeMexCheckCouponResponse response) {
		return flag;
	}

	private ObservableSource checkCoupon(final String plant, Boolean resend) {
		return checkCouponWithPreferences(plant, resend);
	}

	private void onAmountSelected(CartDisplayItem.CartItem cartItem, AmountSelection selection) {
		updateItemAmount(cartItem, selection.getAmount());
	}

	private static Boolean failIfLimitExceeded(Boolean limitExceeded) {
		// A true result becomes CreditLimitExceededException, which stops the store-scan chain and
		// leads showScanError to the credit-limit message.
		if (limitExceeded)
			throw new CreditLimitExceededException();
		return Boolean.FALSE;
	}

	private ObservableSource loadBranch(final String branchStrId, Boolean resend) {
		return branchLoader.findBranchById(branchStrId);
	}

	private void showScanError(Throwable error) {
		logger.log(Level.SEVERE, "Error while getting store information", error);
		view.hideNote();
		// Credit-limit errors get their own message; any other failure, including a failed branch
		// lookup, gets the generic one.
		if (error instanceof CreditLimitExceededException)
			view.showAddedMessage(LocalizedStrings.translate("mywuerth_error"), LocalizedStrings.translate("scan_and_go_credit_limit_exceeded_message"), LocalizedStrings.translate("STR_OK"));
		else
			view.showAddedMessage(LocalizedStrings.translate("mywuerth_error"), LocalizedStrings.translate("wuerthapp_error_unknown_funny"), LocalizedStrings.translate("STR_OK"));
	}

	private void onCouponChecked(final String coupon, FendeMexCheckCouponResponse response) {
		// The accepted coupon changes the order, so a new order token is stored.
		preferences.put("preferences_scan_and_go_order_token", UUID.randomUUID().toString());
		fendeMexService.trackFendeMexAddCoupon(coupon);
		// FALSE reloads the cart without re-checking the coupon that was just verified.
		cartUpdateSubject.onNext(Boolean.FALSE);
	}

	private void onCouponCheckError(Throwable error) {
		logger.log(Level.SEVERE, "Error while checking coupon", error);
		// A rejected coupon is shown inline: WARNING display mode plus a validation item with
		// reference COUPON, type 5 and validation type 1 that replaces any earlier COUPON item,
		// then a reload. Other errors only show a dialog.
		if (error instanceof CouponCheckException) {
			couponStateProvider.setCouponDisplayMode(CartCouponState.CouponDisplayMode.WARNING);
			CartDisplayItem.CartValidationItem cartItem = (new CartDisplayItem.CartValidationItem()).setMessage(error.getMessage()).setValidationType(1).setReferenceId("COUPON");
			cartItem.setType(5);
			cartBusinessManager.addOrReplaceValidationItem(cartItem);
			cartUpdateSubject.onNext(Boolean.FALSE);
		} else {
			view.showAddedMessage(LocalizedStrings.translate("subscription_details_error_title"), LocalizedStrings.translate("couponcodes_general_error"), LocalizedStrings.translate("STR_OK"));
		}
	}

	private ObservableSource loadCouponInfo(final String plant, Boolean resend) {
		return loadCouponCheck(plant, resend);
	}

	private ObservableSource loadCart(final Boolean coupon) {
		return loadCartData();
	}

	private void showCart(List cart) {
		// Runs after cartItemsSource has built the list, so this reset takes effect from the next
		// reload on.
		couponStateProvider.setCouponDisplayMode(CartCouponState.CouponDisplayMode.DEFAULT);
		// An empty cart shows the EMPTY error and turns refreshing off; the list goes to the view
		// in both cases.
		if (!cart.isEmpty()) {
			view.hideProgress();
			view.setRefreshing(true);
		} else {
			view.showCartError(new ErrorText("ecommerce_shopcart", LocalizedStrings.translate("cart_empty_header"), LocalizedStrings.translate("scan_and_go_empty_cart_message"), LocalizedStrings.translate("scan_and_go_empty_cart_button")), FendeMexCartErrorType.EMPTY);
			view.setRefreshing(false);
		}
		view.showCartItems(cart);
	}

	@Override
	public void applyCoupon(final String plant, final String couponCode) {
		// doFinally hides the note on success, error or disposal, so clearing the requests on
		// pause does not leave it on screen.
		view.showNote(LocalizedStrings.translate("cc_coupon_check_loading"));
		// updateState true sets the SUCCESS display mode when the check passes.
		requestDisposables.add((loadCouponBranch(plant, couponCode, true).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(MainThreadScheduler.getInstance())).doFinally(view::hideNote).subscribe(result -> onCouponChecked(couponCode, (FendeMexCheckCouponResponse) result), error -> onCouponCheckError((Throwable) error)));
	}

	@Override
	public void onCancel() {
		view.dismiss();
	}

	Observable loadCouponBranch(final String plant, final String coupon, final boolean updateState) {
		// Looks up the branch by plant, sends cart and coupon to it, then stores the response; an
		// error in any step skips the storing.
		return branchLoader.findBranchById(plant).flatMap(branch -> loadStoreCart(coupon, (BranchWithInfo) branch)).map(result -> storeCouponResponse(updateState, coupon, (FendeMexCheckCouponResponse) result));
	}

	@Override
	public void onCheckout(String plantId) {
		view.showMessage(LocalizedStrings.translate("sco_cart_title"));
		view.showWarning(LocalizedStrings.translate("STR_Cart_Checkout"));
		// Each trigger value goes through hasStoredCoupon, the optional coupon re-check and
		// loadCartData before showCart runs on the main thread. An error that reaches the
		// subscriber is only printed and ends this subscription, so later triggers are not shown
		// until onCheckout subscribes again.
		checkoutDisposables.add(cartUpdateSubject.map(resend -> hasStoredCoupon((Boolean) resend)).flatMap(resend -> loadCouponInfo(plantId, (Boolean) resend)).flatMap(coupon -> loadCart((Boolean) coupon)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(MainThreadScheduler.getInstance()).subscribe(cart -> showCart((List) cart), error -> ((Throwable) error).printStackTrace()));
	}

	@Override
	public void onCartOpened(final String plant) {
		fendeMexService.addArticles("FendeMexCart", plant);
		// TRUE asks for the stored coupon to be re-checked on this reload.
		cartUpdateSubject.onNext(Boolean.TRUE);
	}

	@Override
	public void onRemoveCoupon(String couponCode) {
		// Only opens the confirmation dialog, passing the coupon code along to the view; nothing
		// is removed here.
		view.showConfirmation(LocalizedStrings.translate("remove_coupon_code_title"), MessageFormat.format(LocalizedStrings.translate("remove_coupon_code_description"), couponCode), LocalizedStrings.translate("STR_Approve"), LocalizedStrings.translate("STR_Cancel"), couponCode);
	}

	@Override
	public void pause() {
		// clear, unlike dispose, keeps the container usable for requests made after a resume.
		requestDisposables.clear();
	}

	@Override
	public void setCouponState(String couponCode) {
		couponStateProvider.setCouponInputValue(couponCode);
	}

	@Override
	public void destroy() {
		// Once disposed, the containers cancel anything added later, so the presenter is not
		// reused after this.
		requestDisposables.dispose();
		checkoutDisposables.dispose();
		// Blanks the order token that cart and coupon changes keep renewing.
		preferences.put("preferences_scan_and_go_order_token", "");
	}

	@Override
	public void onReset() {
		resetCartState();
		view.hideLoading();
	}

	@Override
	public void onCouponRemovedByUser(String coupon) {
		// Validation items and display mode are reset before the stored coupon and its JSON are
		// blanked; FALSE then reloads with no check, since no coupon remains.
		resetCartState();
		couponStateProvider.setCouponInputValue("");
		preferences.put("preferences_scan_and_go_order_token", UUID.randomUUID().toString());
		preferences.put("preferences_scan_and_go_coupon", "");
		preferences.put("preferences_scan_and_go_coupon_object", "");
		fendeMexService.trackFendeMexRemoveCoupon(coupon, "user");
		cartUpdateSubject.onNext(Boolean.FALSE);
	}

	void showCheckoutGuide(BranchWithInfo branchWithInfo) {
		view.hideNote();
		resetCartState();
		// Tests run in order: a branch failing the first flag test closes the view, and so does an
		// operation mode other than "NIGHT". Without required scan-area access, a deactivator
		// leads to showEmptyCart and its absence closes the view. With access required, a free
		// scan area requests an access token for the checkout-guide mode, and an occupied one
		// shows a retry dialog.
		if (!branchWithInfo.getBranch().isWuerth24())
			view.close();
		else if (!"NIGHT".equals(branchWithInfo.getStoreInfo().getOperationMode()))
			view.close();
		else if (!branchWithInfo.getStoreInfo().isScanAreaAccessRequired() && !branchWithInfo.getStoreInfo().hasDeactivator())
			view.close();
		else if (!branchWithInfo.getStoreInfo().isScanAreaAccessRequired() && branchWithInfo.getStoreInfo().hasDeactivator())
			view.showEmptyCart();
		else if (branchWithInfo.getStoreInfo().isScanAreaFree())
			navigator.requestAccessToken(branchWithInfo.getBranch().getPlant(), ShopMode.WUERTH24_CHECKOUT_GUIDE);
		else
			view.showOrderDetails(LocalizedStrings.translate("scan_and_go_scan_area_occupied_title"), LocalizedStrings.translate("scan_and_go_scan_area_occupied_message"), LocalizedStrings.translate("STR_CONFIG_REQUIRED_TRY_AGAIN"), LocalizedStrings.translate("STR_Cancel"));
	}

	void resetCartState() {
		cartBusinessManager.clearValidationItems();
		couponStateProvider.setCouponDisplayMode(CartCouponState.CouponDisplayMode.DEFAULT);
	}

	void updateItemAmount(CartDisplayItem.CartItem itemToUpdate, int articleAmount) {
		preferences.put("preferences_scan_and_go_order_token", UUID.randomUUID().toString());
		// Precondition: the item is in cartRepository, since findItem's result is used directly.
		FendeMexCartItem localItem = cartRepository.findItem(itemToUpdate.getIdentifier());
		localItem.setAmount(articleAmount);
		// The changed item is written back through addItem; TRUE then reloads the cart and
		// re-checks any stored coupon against the new amounts.
		cartRepository.addItem(localItem);
		cartUpdateSubject.onNext(Boolean.TRUE);
	}

	@Override
	public void onChangeAmount(CartDisplayItem.CartItem item) {
		// The picker starts from the item's current amount; the chosen amount reaches
		// updateItemAmount through onAmountSelected.
		AmountPickerDisplayItem amountToAdd = QuantityFormatter.fromAmount(item.getAmountInt());
		view.showAmountPicker(amountToAdd, amountSelection -> onAmountSelected(item, amountSelection));
	}

	@Override
	public void onDeleteItem(CartDisplayItem.CartItem item) {
		// Only opens the delete confirmation, filled with the item's name and product number, and
		// hands the item to the view.
		view.updateCartItem(LocalizedStrings.translate("cart_item_delete_dlg_title"), MessageFormat.format(LocalizedStrings.translate("cart_item_delete_dlg"), item.getName(), item.getProductNo()), LocalizedStrings.translate("cart_item_delete_positive"), LocalizedStrings.translate("camera_error_dismiss"), item);
	}

	@Override
	public void onRemoveItem(CartDisplayItem.CartItem itemToRemove) {
		// A new order token and reset validation state come first, then TRUE reloads the cart and
		// re-checks any stored coupon.
		preferences.put("preferences_scan_and_go_order_token", UUID.randomUUID().toString());
		cartRepository.containsItem(itemToRemove.getIdentifier());
		resetCartState();
		cartUpdateSubject.onNext(Boolean.TRUE);
	}

	@Override
	public void onStoreScanned(final String storeId) {
		// The cart is cleared before the limit check; the chain runs the credit-limit check, then
		// the branch lookup, then showCheckoutGuide, and any error goes to showScanError.
		branchService.clearCart();
		view.showNote(LocalizedStrings.translate("applications_garneto_please_wait"));
		requestDisposables.add(couponService.checkCouponLimit(storeId).map(limitExceeded -> failIfLimitExceeded((Boolean) limitExceeded)).flatMap(limitExceeded -> loadBranch(storeId, (Boolean) limitExceeded)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(MainThreadScheduler.getInstance()).subscribe(branch -> showCheckoutGuide((BranchWithInfo) branch), error -> showScanError((Throwable) error)));
	}
}
