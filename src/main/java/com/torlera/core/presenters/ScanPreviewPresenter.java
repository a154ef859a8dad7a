/*
 * Presents a scanned article before it enters the cart. It resolves a scan into a cart item, lets
 * the user change the amount from the article's packaging units, and adds the item to the cart. A
 * resolved scan updates the add button text, and a new amount is sent back as a fresh EAN scan
 * carrying the shared PositionMetaData. Adding posts a ScanPreviewAddToCartEvent on EventBus2 and
 * dismisses the view. Requests run on the io scheduler, report on MainThreadScheduler and live in
 * one CompositeDisposable, which pause clears and destroy disposes.
 */
package com.torlera.core.presenters;

import app.contract.CartItemView;

import app.exception.ErrorLists;

import app.shop2.CartItemAdder;
import app.shop2.PackagingUnitsLoader;
import app.shop2.ScanResolver;

import app.support.EventBus2;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;
import app.support.QuantityFormatter;

import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.presenters.PositionMetaData;
import com.torlera.core.models.presenters.ScanMetaData;
import com.torlera.core.models.usecases.AddCartItemToCartResult;
import com.torlera.core.models.usecases.GetPackagingUnitsParams;
import com.torlera.core.models.views.AmountPickerDisplayItem;
import com.torlera.core.models.views.AmountSelection;
import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ScanPreviewPresenter implements CartView5 {
	private static final Logger logger = Logger.getLogger(ScanPreviewPresenter.class.getName());
	private final CartItemView view;
	private final ShoppingCartService fendeMexService;
	private final PackagingUnitsLoader packagingUnitsService;
	private final ScanResolver addToCartService;
	private final CartItemAdder scanService;
	/**
	 * Shared by every scan this presenter builds: addScanToCart overwrites it from the incoming
	 * scan, and amount changes reuse it.
	 */
	private final PositionMetaData positionMetaData;
	private final io.reactivex.disposables.CompositeDisposable requestDisposables;

	public ScanPreviewPresenter(CartItemView view, ShoppingCartService fendeMexService, PackagingUnitsLoader packagingUnitsService, ScanResolver addToCartService, CartItemAdder scanService, PositionMetaData positionMetaData) {
		this.view = view;
		this.fendeMexService = fendeMexService;
		this.packagingUnitsService = packagingUnitsService;
		this.addToCartService = addToCartService;
		this.scanService = scanService;
		this.positionMetaData = positionMetaData;
		requestDisposables = new io.reactivex.disposables.CompositeDisposable();
	}

	private void showAmountPicker(CartDisplayItem.CartItem cartItem, List packagingUnits) {
		// The picker is built from the packaging units plus the item's quantity unit, identifier
		// and current amount; the chosen selection comes back through onAmountEntered.
		AmountPickerDisplayItem amount = QuantityFormatter.fromPackagingUnits(packagingUnits, cartItem.getQuantityUnit(), cartItem.getIdentifier(), cartItem.getAmountInt());
		view.showAmountPicker(amount, amountSelection -> onAmountEntered(cartItem, amountSelection));
	}

	private void addScanItem(ScanMetaData internScanData, int quantity, boolean hideLoader, Consumer errorConsumer) {
		// A first scan passes false and calls showEmpty before the request; amount changes pass
		// true and skip it.
		if (!hideLoader) {
			view.showEmpty();
		}

		// Both callers share this success handler; errorConsumer alone decides how a failure is
		// handled.
		requestDisposables.add((addToCartService.resolveScan(internScanData, quantity).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(MainThreadScheduler.getInstance())).subscribe(cartItem -> updateCartButton(cartItem), errorConsumer));
	}

	private void onAmountError(CartDisplayItem.CartItem cartItem, Throwable error) {
		logger.log(Level.SEVERE, error.getMessage() != null ? error.getMessage() : "", error);
		// Makes the same showProgress and removeItem calls as a successful resolve, with the
		// amount error text in place of the button title.
		view.showProgress();
		view.showCode(LocalizedStrings.translate("cart_error_amount"));
		view.removeItem(cartItem);
	}

	private void onAmountEntered(final CartDisplayItem.CartItem itemToUpdate, AmountSelection amountSelection) {
		int quantity = amountSelection.getAmount();
		String ean = amountSelection.getEan();
		// The new scan is built from the selection's EAN and amount rather than from the item
		// itself, plus the shared position data.
		ScanMetaData internScanData = new ScanMetaData();
		internScanData.setValue(ean);
		internScanData.setValueType(ScanMetaData.ValueType.EAN);
		internScanData.setPositionMetaData(positionMetaData);

		addScanItem(internScanData, quantity, true, throwable -> onAmountError(itemToUpdate, (Throwable) throwable));
	}

	private void updateCartButton(CartDisplayItem.CartItem cartItem) {
		view.showProgress();
		// The lock-table state takes precedence over disabled when the text is chosen.
		view.showTitle(addButtonText(cartItem.isInLockTable(), cartItem.isDisabled()));
		view.removeItem(cartItem);
	}

	private void onAddToCartSuccess(CartDisplayItem.CartItem itemToAdd, AddCartItemToCartResult result) {
		view.hideProgress();
		int availableQuantity = result.getAvailableQuantityInPackingUnits();
		// An available quantity of 0 counts as no limit. Example: amount 5 with 3 available shows
		// the hint built from 3, while amount 2 with 3 available, or any amount with 0, shows the
		// added message.
		if (availableQuantity == 0 || itemToAdd.getAmountInt() <= availableQuantity) {
			view.showPrice(LocalizedStrings.translate("article_cart_added"));
		} else {
			view.showAlert(LocalizedStrings.translate("general_hint"), discontinuedMessage(availableQuantity));
		}
		// The event is posted and the view dismissed after either message.
		EventBus2.getInstance().post(new BusEvents.ScanPreviewAddToCartEvent(result.getItem()));
		view.dismiss();
	}

	private void onAddToCartError(Throwable error) {
		view.hideProgress();

		// ErrorLists failures get the cost-unit text; every other error gets the generic
		// add-to-cart text.
		if (error instanceof ErrorLists)
			view.showAlert(LocalizedStrings.translate("STR_Summary_ClickCollect_Error"), LocalizedStrings.translate("cost_unit_error_add_to_cart"));
		else
			view.showAlert(LocalizedStrings.translate("STR_Summary_ClickCollect_Error"), LocalizedStrings.translate("error_add_to_cart_description"));

		logger.log(Level.SEVERE, error.getMessage() != null ? error.getMessage() : "", error);
	}

	private void onPackagingUnitsLoaded(CartDisplayItem.CartItem item, List packagingUnits) {
		view.hideProgress();
		showAmountPicker(item, packagingUnits);
	}

	private void onPackagingUnitsError(Throwable error) {
		logger.log(Level.SEVERE, error.getMessage() != null ? error.getMessage() : "", error);
		view.hideProgress();
		view.showAlert(LocalizedStrings.translate("unknown_error_title"), LocalizedStrings.translate("cart_error_amount"));
	}

	private void onProductNotFound(Throwable error) {
		view.showProgress();
		logger.log(Level.SEVERE, error.getMessage() != null ? error.getMessage() : "", error);
		view.showErrorText(new ErrorText("web_warning", null, LocalizedStrings.translate("scan_preview_product_not_found")));
	}

	private void openArticleDetail(CartDisplayItem.CartItem item) {
		// Opens the detail screen by the item's identifier with its current amount and a fixed
		// media code, then tracks a product content selection.
		ProductDetailState state = ProductDetailState.ofEan(item.getIdentifier()).setAmount(item.getAmountInt()).setMediaCode("FC013");
		view.showFilter(state);
		fendeMexService.trackSelectContent("product");
	}

	@Override
	public void addToCart(CartDisplayItem.CartItem cartItem) {
		view.showMessage(LocalizedStrings.translate("loading_dialog_add_to_cart"));

		requestDisposables.add((scanService.addCartDisplayItem(cartItem).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(MainThreadScheduler.getInstance())).subscribe(result -> onAddToCartSuccess(cartItem, (AddCartItemToCartResult) result), error -> onAddToCartError((Throwable) error)));
	}

	@Override
	public void loadPackagingUnits(final CartDisplayItem.CartItem item) {
		view.showMessage(LocalizedStrings.translate("productsearch_waiting"));
		// includeNotOrderable is set to true so the request is not limited to orderable units.
		GetPackagingUnitsParams params = (new GetPackagingUnitsParams()).setEan(item.getIdentifier()).setIncludeNotOrderable(true);
		requestDisposables.add((packagingUnitsService.loadPackagingUnits(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(MainThreadScheduler.getInstance())).subscribe(result -> onPackagingUnitsLoaded(item, (List) result), error -> onPackagingUnitsError(error)));
	}

	@Override
	public void addScanToCart(ScanMetaData scan, int quantity) {
		// The scan's position data is copied into the shared object before resolving, so later
		// amount changes carry it too.
		positionMetaData.setFromPositionMetaData(scan.getPositionMetaData());
		addScanItem(scan, quantity, false, throwable -> onProductNotFound((Throwable) throwable));
	}

	String addButtonText(boolean lockTable, boolean disabled) {
		// Lock table is checked first, so an item that is both locked and disabled gets the
		// impossible text.
		if (lockTable)
			return LocalizedStrings.translate("STR_ProductView_Add_To_Cart_Impossible");
		if (disabled)
			return LocalizedStrings.translate("article_not_orderable_text");
		return LocalizedStrings.translate("STR_ProductView_Add_To_Cart");
	}

	String discontinuedMessage(int availableQuantityInPackingUnits) {
		// Exactly 1 uses the singular text, while 0, 2 and more use the plural one; the count is
		// passed as the first format argument.
		if (availableQuantityInPackingUnits == 1)
			return MessageFormat.format(LocalizedStrings.translate("discontinued_article_add_to_cart_single"), availableQuantityInPackingUnits);
		return MessageFormat.format(LocalizedStrings.translate("discontinued_article_add_to_cart_multi"), availableQuantityInPackingUnits);
	}

	@Override
	public void onItemAction(final String action, final CartDisplayItem.CartItem item) {
		// Actions are matched against the same translated labels that showItemOptions offers; any
		// other string does nothing.
		if (action.equals(LocalizedStrings.translate("cart_item_show_article"))) {
			openArticleDetail(item);
		} else if (action.equals(LocalizedStrings.translate("cart_item_change_amount"))) {
			loadPackagingUnits(item);
		}
	}

	@Override
	public void onItemClicked(CartDisplayItem.CartItem item) {
		openArticleDetail(item);
	}

	@Override
	public void showItemOptions(final CartDisplayItem.CartItem item) {
		List actions = new ArrayList<>();

		if (!item.isDisabled())
			actions.add(LocalizedStrings.translate("cart_item_show_article"));

		if (!item.isAmountChangeDisabled())
			actions.add(LocalizedStrings.translate("cart_item_change_amount"));

		// An item that is disabled and also has amount changes disabled gets no options dialog at
		// all.
		if (actions.isEmpty())
			return;

		view.updateItem(actions, item);
	}

	@Override
	public void pause() {
		// clear cancels running requests but keeps the container usable after a resume.
		requestDisposables.clear();
	}

	@Override
	public void destroy() {
		// After dispose, the container cancels anything added later.
		requestDisposables.dispose();
	}

	@Override
	public void start() {
		fendeMexService.addArticles("ScanPreview");
	}
}
