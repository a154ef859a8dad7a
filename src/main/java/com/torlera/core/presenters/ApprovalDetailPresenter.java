/*
 * Presenter for an approval order detail screen. load fetches the order, records whether it is
 * NOT_VALID and converts it into list items on the io scheduler, then shows them on the main
 * thread, with approve and deny buttons only when a workflowId is given. Approve, deny and
 * add-to-cart each track the decision, show a loader and call decideApproval with a different
 * argument pattern, then report success or an error message. Subscriptions live in disposables,
 * cleared by pause and disposed by destroy.
 */
package com.torlera.core.presenters;

import static app.support.LocalizedStrings.translate;
import static app.support.MainThreadScheduler.mainThread;

import app.contract.ContactView;
import app.exception.RequisitionNotFoundException;
import app.exception.WorkflowNotFoundException;
import app.support.ProductDetailState;
import app.tracking.SecureStorage;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.helpers.converters.ApprovalOrderDetailConverter;
import com.torlera.core.models.services.DoApprovalDecisionResponse;
import com.torlera.core.models.services.GetApprovalOrderDetailResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.views.approvaldetail.Product;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;
import com.torlera.core.services.StoreService;

import java.util.List;

public class ApprovalDetailPresenter implements ApprovalProductView {

	/**
	 * Written by checkValidity inside the load pipeline and read later by showApprovalDetails for
	 * the same response; each new load overwrites it.
	 */
	private boolean orderNotValid;

	private final ContactView view;
	private final StoreService cartService;
	private final ShoppingCartService tracker;
	private final LoginService orderService;
	private final ApprovalOrderDetailConverter approvalConverter;
	private final ConfigService settingsService;
	private final SecureStorage preferences;
	private final io.reactivex.disposables.CompositeDisposable disposables;
	private final ShoppingCartService2 basketService;

	public ApprovalDetailPresenter(ContactView view, StoreService cartService, ShoppingCartService tracker,
								   LoginService orderService, ApprovalOrderDetailConverter approvalConverter,
								   ConfigService settingsService, SecureStorage preferences, ShoppingCartService2 basketService) {
		this.view = view;
		this.cartService = cartService;
		this.tracker = tracker;
		this.orderService = orderService;
		this.approvalConverter = approvalConverter;
		this.settingsService = settingsService;
		this.preferences = preferences;
		this.basketService = basketService;
		disposables = new io.reactivex.disposables.CompositeDisposable();
	}

	/**
	 * Passes the token first with only the third argument true; after the decision succeeds the
	 * cart is reloaded, and success is shown only after that reload.
	 */
	private void addToCart(String token) {
		tracker.trackApprovalDecision("add-to-cart");
		view.showNote(translate("approval_add_to_cart_loading"));
		disposables.add(cartService
				.decideApproval(token, null, true, null)
				.flatMap(value -> reloadCart((DoApprovalDecisionResponse) value))
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(mainThread())
				.subscribe(value -> onAddToCartSuccess((GetShoppingCartResponse) value), value -> onAddToCartError((Throwable) value)));
	}

	/**
	 * A failed cart refresh is replaced by an empty GetShoppingCartResponse, so add-to-cart still
	 * reports success once the decision succeeded; only a failed decision reaches
	 * onAddToCartError.
	 */
	private ObservableSource reloadCart(DoApprovalDecisionResponse response) {
		return basketService.refreshCart()
				.onErrorResumeNext(Observable.just(new GetShoppingCartResponse()));
	}

	private void onAddToCartSuccess(GetShoppingCartResponse response) {
		view.hideLoading();
		view.showTitle(translate("approval_add_to_cart_success"));
		view.showRetry();
	}

	private void onAddToCartError(Throwable throwable) {
		throwable.printStackTrace();
		view.hideLoading();
		view.showError(translate("approval_add_to_cart_error"));
	}

	private void onApproveSuccess(DoApprovalDecisionResponse response) {
		view.hideLoading();
		view.showTitle(translate("approval_order_cart_got_approved"));
		view.showRetry();
	}

	private void onApproveError(Throwable throwable) {
		view.hideLoading();
		view.showError(translate("approval_order_cart_approved_error_message"));
	}

	/**
	 * Storing "1" makes openAction skip the dialog from then on. Nothing in this class
	 * resets it.
	 */
	private void addToCartConfirmed(String requisitionId, boolean showNextTime) {
		if (showNextTime) {
			preferences.put("preferences_dont_show_approval_add_to_cart_dialog", "1");
		}
		addToCart(requisitionId);
	}

	private void onDenySuccess(DoApprovalDecisionResponse response) {
		view.hideLoading();
		view.showTitle(translate("approval_order_cart_got_denied"));
		view.showRetry();
	}

	private void onDenyError(Throwable throwable) {
		view.hideLoading();
		view.showError(translate("approval_order_cart_denied_error_message"));
	}

	/**
	 * A null or empty comment is sent as null, e.g. "" becomes null while "too expensive" is sent
	 * as is; the second argument false marks the denial.
	 */
	private void declineWithComment(String workflowId, String commentText) {
		tracker.trackApprovalDecision("decline");
		view.showNote(translate("approval_order_basket_deny_loading_message"));
		disposables.add(cartService
				.decideApproval(workflowId, false, null, (commentText != null) && (commentText.length() > 0) ? commentText : null)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(mainThread())
				.subscribe(value -> onDenySuccess((DoApprovalDecisionResponse) value), value -> onDenyError((Throwable) value)));
	}

	private GetApprovalOrderDetailResponse checkValidity(GetApprovalOrderDetailResponse response) {
		orderNotValid = "NOT_VALID".equals(response.getStatusCode());
		return response;
	}

	/**
	 * Runs on the io scheduler and hands the converter the response, the login response, the
	 * default company config and the isApproval flag.
	 */
	private List loadDetails(boolean isApproval, GetApprovalOrderDetailResponse response) {
		return approvalConverter.buildItems(response, orderService.getLoginResponse(), settingsService.getDefaultCompanyConfig(), isApproval);
	}

	/**
	 * Buttons are set before the items: the approve and deny texts for an approval, otherwise
	 * showEmpty; a NOT_VALID order also triggers clearForm.
	 */
	private void showApprovalDetails(boolean isApproval, List items) {
		if (isApproval) {
			view.showPair(translate("approval_order_approve"), translate("approval_order_deny_approval"));
		} else {
			view.showEmpty();
		}
		if (orderNotValid) {
			view.clearForm();
		}
		view.hideLoading();
		view.showContacts(items);
	}

	/**
	 * Workflow and requisition not-found errors share a title but differ in message; any other
	 * error shows the generic message with a null title.
	 */
	private void showLoadError(Throwable throwable) {
		throwable.printStackTrace();
		view.hideLoading();
		if (throwable instanceof WorkflowNotFoundException) {
			view.showInfo(translate("approval_detail_workflow_not_found_title"), translate("approval_detail_workflow_not_found_message"));
		} else if (throwable instanceof RequisitionNotFoundException) {
			view.showInfo(translate("approval_detail_workflow_not_found_title"), translate("approval_detail_requisition_not_found_message"));
		} else {
			view.showInfo(null, translate("wuerthapp_error_unknown"));
		}
	}

	@Override public void openProduct(Product product) {
		tracker.trackSelectContent("product");
		ProductDetailState productDetailState = ProductDetailState.ofProductNumber(product.getIdentifier());
		view.showForm(productDetailState);
	}

	@Override public void accept(String workflowId) {
		tracker.trackApprovalDecision("approve");
		view.showNote(translate("approval_order_basket_approval_loading_message"));
		disposables.add(cartService
				.decideApproval(workflowId, true, null, null)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(mainThread())
				.subscribe(value -> onApproveSuccess((DoApprovalDecisionResponse) value), value -> onApproveError((Throwable) value)));
	}

	@Override public void deny(String workflowId) {
		String title = translate("approval_order_decline_title");
		String placeHolderText = translate("approval_order_decline_message");
		String hintText = translate("approval_order_comment_optional_hinttext");
		String sendText = translate("approval_order_comment_send");
		String cancelText = translate("STR_Cancel");
		// No request is made here; the decline starts only when the view invokes the callback with
		// the entered comment.
		view.showContactForm(title, placeHolderText, hintText, sendText, cancelText, comment -> declineWithComment(workflowId, comment));
	}

	@Override public void openAction(String requisitionId) {
		// A missing preference reads as "0", so the dialog appears until addToCartConfirmed stores
		// "1"; the coupon-codes flag of the default company config picks the message key.
		if ("0".equals(preferences.get("preferences_dont_show_approval_add_to_cart_dialog", "0"))) {
			String addToCartMessageKey = settingsService.getDefaultCompanyConfig().isCouponCodes() ? "approval_add_to_cart_message_coupon" : "approval_add_to_cart_message";
			view.showConfirmForm(
					translate("approval_add_to_cart_title"),
					translate(addToCartMessageKey),
					translate("approval_add_to_cart_checkbox"),
					translate("STR_OK"),
					translate("STR_Cancel"),
					notShowAgain -> addToCartConfirmed(requisitionId, notShowAgain));
		} else {
			addToCart(requisitionId);
		}
	}

	@Override public void load(String workflowId, String requisitionId) {
		// A non-null workflowId means approval mode with decision buttons; null means no decision
		// buttons.
		boolean isApproval = workflowId != null;
		view.finish();
		disposables.add(cartService
				.getApprovalOrderDetail(workflowId, requisitionId)
				.map(response -> checkValidity((GetApprovalOrderDetailResponse) response))
				.map(response -> loadDetails(isApproval, (GetApprovalOrderDetailResponse) response))
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(mainThread())
				.subscribe(items -> showApprovalDetails(isApproval, (List) items), throwable -> showLoadError((Throwable) throwable)));
	}

	@Override public void pause() {
		// Cancels running requests but keeps the container reusable for later loads or decisions,
		// unlike destroy.
		disposables.clear();
	}

	@Override public void openPlant(String plant) {
		view.showStatus(plant, "approval");
	}

	@Override public void destroy() {
		disposables.dispose();
	}

	@Override public void start() {
		tracker.addArticles("ApprovalDetail");
	}
}
