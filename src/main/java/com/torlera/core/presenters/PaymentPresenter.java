/*
 * Reads the checkout choices saved in SecureStorage and picks the OrderSubmitService call from the
 * stored delivery type. The request runs on an io thread and is handled on the main thread. The
 * created order is kept in a field that onPaymentCompleted later reads. The cancel and failure
 * paths only ask for the order status by basket uuid, and only a failure shows an error. Every
 * request joins one CompositeDisposable, which pause clears and destroy disposes.
 */
package com.torlera.core.presenters;

import app.contract.PaymentView;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.tracking.BranchStore;
import app.tracking.SecureStorage;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.StripeConfiguration;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.CreateShopOrderResponse;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.OrderSubmitService;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Presenter of the payment step: submits the order chosen in checkout, hands a Stripe payment to
 * the view's payment sheet, opens a payment page or reports the placed order, and cancels the
 * order when its payment is canceled or fails.
 */
public class PaymentPresenter implements OrderTemplateView {

    private static final Logger LOG = Logger.getLogger(PaymentPresenter.class.getName());

    private final PaymentView view;
    private final OrderSubmitService orderService;
    private final SecureStorage preferences;
    private final BranchStore branches;
    private final ConfigService configService;
    /**
     * Holds every running request, so the lifecycle calls can stop them all at once.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Set only in onOrderCreated and read in onPaymentCompleted, so an order must have been
     * created before payment completes.
     */
    private CreateShopOrderResponse order;

    public PaymentPresenter(PaymentView view, OrderSubmitService orderService, SecureStorage preferences,
                            BranchStore branches, ConfigService configService) {
        this.view = view;
        this.orderService = orderService;
        this.preferences = preferences;
        this.branches = branches;
        this.configService = configService;
    }

    /** The screen opens ready to order: nothing is sent before the order button. */
    @Override
    public void onViewReady(String query) {
        view.hideLoading();
        view.showSuccess();
    }

    @Override
    public void onOrderClicked() {
        submitOrder();
    }

    @Override
    public void onRetryConfirmed(String query) {
        // Retries with the same saved choices; the query is not used.
        submitOrder();
    }

    @Override
    public void onPaymentCanceled(String basketUuid) {
        // false marks a user cancel, so onOrderCanceled adds no error message.
        cancelOrder(basketUuid, false);
    }

    @Override
    public void onPaymentFailed(String basketUuid) {
        // true makes onOrderCanceled show the payment failed message once the status call returns.
        cancelOrder(basketUuid, true);
    }

    @Override
    public void onPaymentCompleted() {
        // Throws NullPointerException if no order has been created yet, because order is only set
        // in onOrderCreated.
        view.showCard(deliveryType(), order.getMail1());
    }

    private String deliveryType() {
        // Falls back to DEFAULT when no type is stored, and orderRequest sends that to
        // submitOrderToAddress.
        return preferences.get("preferences_checkout_delivery_type", "DEFAULT");
    }

    private void submitOrder() {
        view.showRetry();
        view.showStatus(LocalizedStrings.translate("preparing_payment"));
        // The raw Observable type is why both callbacks cast. Because the request is added to
        // subscriptions, pause drops it; neither callback then runs, and order keeps its earlier
        // value.
        subscriptions.add(orderRequest()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(response -> onOrderCreated((CreateShopOrderResponse) response),
                        error -> onOrderError((Throwable) error)));
    }

    private Observable orderRequest() {
        // Every value falls back when nothing is stored: most to an empty string, paymentType to
        // paymentTypeInvoice, and the unloading and receiving points to null.
        String token = preferences.get("preferences_order_token", "");
        OrderSubmitService.Platform platform = OrderSubmitService.Platform.ANDROID;
        String email = preferences.get("preferences_order_confirmation", "");
        String orderText = preferences.get("preferences_order_text", "");
        String costUnit = preferences.get("preferences_cost_center", "");
        String costUnitType = preferences.get("preferences_cost_center_type", "");
        String orderNumber = preferences.get("preferences_customer_order_no", "");
        String phone = preferences.get("preferences_phone_number", "");
        String paymentType = preferences.get("preferences_checkout_payment_type", "paymentTypeInvoice");
        String paymentInfo = preferences.get("preferences_checkout_payment_additional_info", "");
        String unloadingPoint = preferences.get("preferences_unloading_point", null);
        String receivingPoint = preferences.get("preferences_receiving_point", null);
        String deliveryDate = preferences.get("preferences_delivery_date", "");
        String routeId = preferences.get("preferences_route_id", "");
        // Looks up the branch by the stored branch id, or by the empty string when none is stored;
        // the default address call does not take it.
        Branch branch = branches.getBranch(preferences.get("preferences_checkout_branch", ""));
        String deliveryType = deliveryType();
        // CAC and CAC_APPROVAL share one branch call. Any other value, DEFAULT included, goes to
        // submitOrderToAddress with that type passed on. For example, BuyBox calls
        // submitOrderWithoutDelivery, whose arguments carry no delivery type or date.
        switch (deliveryType) {
            case "CAC":
            case "CAC_APPROVAL":
                return orderService.submitOrderToBranch(token, platform, email, orderText, costUnit, costUnitType,
                        branch, deliveryType, phone, orderNumber, paymentType, paymentInfo, null, unloadingPoint,
                        receivingPoint, false, routeId);
            case "BRANCH_OFFICE":
                return orderService.submitOrderWithBranchList(token, platform, email, orderText, costUnit,
                        costUnitType, branch, null, phone, orderNumber, paymentType, paymentInfo, null,
                        unloadingPoint, receivingPoint, deliveryDate, routeId);
            case "SADA":
                return orderService.submitOrderWithDeliveryList(token, platform, email, orderText, costUnit,
                        costUnitType, branch, phone, orderNumber, null, paymentType, paymentInfo, null,
                        unloadingPoint, receivingPoint, routeId);
            case "BuyBox":
                return orderService.submitOrderWithoutDelivery(token, platform, email, orderText, costUnit,
                        costUnitType, branch, phone, orderNumber, paymentType, paymentInfo, null, unloadingPoint,
                        receivingPoint, routeId);
            default:
                return orderService.submitOrderToAddress(token, platform, email, orderText, costUnit, costUnitType,
                        orderNumber, null, phone, paymentType, paymentInfo, null, unloadingPoint, receivingPoint,
                        deliveryType, deliveryDate, routeId);
        }
    }

    private void onOrderCreated(CreateShopOrderResponse response) {
        // Stored first, so onPaymentCompleted can read getMail1 later, even when the payment
        // finishes in the view.
        order = response;
        view.hideLoading();
        // Checks the payment options in a fixed order and uses only the first present: Stripe,
        // then getComputopUrl, getCicUrl and getFiservUrl. A response with none of them goes
        // straight to onPaymentCompleted.
        if (response.getStripeResponse() != null) {
            view.configureStripe(stripeConfiguration(response));
        } else if (response.getComputopUrl() != null) {
            view.showCode(response.getComputopUrl());
        } else if (response.getCicUrl() != null) {
            view.showCode(response.getCicUrl());
        } else if (response.getFiservUrl() != null) {
            view.showCode(response.getFiservUrl());
        } else {
            onPaymentCompleted();
        }
    }

    private StripeConfiguration stripeConfiguration(CreateShopOrderResponse response) {
        // Per-order values come from the response and account values from the default company
        // config. isLive decides both the key and the test flag, so a company that is not live
        // gets PUBLISHABLE_TEST_KEY and a test environment of true.
        ConfigResponse.CompanyConfig company = configService.getDefaultCompanyConfig();
        return new StripeConfiguration()
                .setBasketUuid(response.getBasketUuid())
                .setClientSecret(response.getStripeResponse().getClientSecret())
                .setCurrencyCode(response.getStripeResponse().getCurrency())
                .setAccountId(company.getStripeAccountId())
                .setCompanyName(company.getName())
                .setCountryCode(company.getCountryISO())
                .setMerchantId(company.getAppleMerchantId())
                .setPublishableKey(company.isLive() ? StripeConfiguration.PUBLISHABLE_LIVE_KEY : StripeConfiguration.PUBLISHABLE_TEST_KEY)
                .setGooglePayTestEnvironment(!company.isLive());
    }

    private void onOrderError(Throwable throwable) {
        // Logs the stack trace, resets the view and passes four translated texts to showBilling.
        LOG.log(Level.SEVERE, throwable.toString(), throwable);
        view.hideLoading();
        view.showSuccess();
        view.showBilling(
                LocalizedStrings.translate("subscription_details_error_title"),
                LocalizedStrings.translate("wuerthapp_error_unknown"),
                LocalizedStrings.translate("STR_CONFIG_REQUIRED_TRY_AGAIN"),
                LocalizedStrings.translate("STR_Cancel"));
    }

    private void cancelOrder(String basketUuid, boolean failed) {
        view.showStatus(LocalizedStrings.translate("webview_loading"));
        // Only queries the order status by token and basket uuid. The response body is ignored,
        // and any success leads to onOrderCanceled with the caller's failed flag.
        subscriptions.add(orderService.getOrderStatus(preferences.get("preferences_order_token", ""), basketUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(response -> onOrderCanceled(failed), error -> onCancelError((Throwable) error)));
    }

    private void onOrderCanceled(boolean failed) {
        view.hideLoading();
        view.showSuccess();
        // A user cancel ends here quietly; only a failed payment calls showAmount with two
        // translated texts.
        if (failed) {
            view.showAmount(
                    LocalizedStrings.translate("order_state_payment_failed"),
                    LocalizedStrings.translate("wuerthapp_error_unknown"));
        }
    }

    private void onCancelError(Throwable throwable) {
        LOG.log(Level.SEVERE, throwable.toString(), throwable);
        view.hideLoading();
        // Shows the same error for canceled and failed payments, since the flag is not passed
        // here.
        view.showAmount(
                LocalizedStrings.translate("subscription_details_error_title"),
                LocalizedStrings.translate("wuerthapp_error_unknown"));
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
        // clear disposes the running requests but keeps the container usable, so a later order
        // click still sends a request.
        subscriptions.clear();
    }

    @Override
    public void destroy() {
        // dispose is final: any request added afterwards is disposed at once, and its callbacks
        // never run.
        subscriptions.dispose();
    }
}
