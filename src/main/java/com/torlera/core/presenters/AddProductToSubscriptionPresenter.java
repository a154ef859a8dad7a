/*
 * Drives a screen that adds one product to a subscription. showMessage loads delivery data and a
 * shopping list summary together, converts the pair into a display item and fills the form.
 * addToCart, updateQuantity and showSubscriptionDetail answer picker and selection events by
 * pushing new values to the view. showProductDetail sends the add, shows a success subtitle, waits
 * timeoutMillis, then tracks and finishes, or tracks and shows an error. Form loads live in
 * disposables, which pause clears and start reruns through the cancelled flag and stored id, while
 * adds live in addDisposables until destroy.
 */
package com.torlera.core.presenters;

import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.QuantityFormatter;
import app.support.Tuple;

import io.reactivex.Observable;

import com.torlera.core.helpers.converters.AddProductToSubscriptionConverter;
import com.torlera.core.helpers.converters.SubscriptionConverter;
import com.torlera.core.models.services.FastEntryResponse;
import com.torlera.core.models.services.GetSubscriptionsOverviewResponse;
import com.torlera.core.models.services.helpers.QuantityUnit;
import com.torlera.core.models.views.AddProductToSubscriptionDisplayItem;
import com.torlera.core.models.views.AmountPickerDisplayItem;
import com.torlera.core.models.views.AmountSelection;
import com.torlera.core.models.views.SubscriptionsDisplayItem;
import com.torlera.core.services.CheckoutService2;
import com.torlera.core.services.FastEntryService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingService;

import app.contract.SubscriptionsView;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for adding a product to a subscription.
 */
public class AddProductToSubscriptionPresenter implements ProductDetailView3 {
    /**
     * Delay between a successful add and closing the screen: 1 * 1000 = 1000 ms, so the success
     * subtitle stays up for one second before finish runs.
     */
    int timeoutMillis = 1 * 1000; // 1sc

    /**
     * The subscribe callbacks reach it after observeOn(MainThreadScheduler); showAddSuccess is the
     * exception, since it runs inside map ahead of the delay.
     */
    private final SubscriptionsView view;

    /**
     * Used only for tracking here: the screen name on start and the success or error outcome of
     * each add.
     */
    private final ShoppingCartService analytics;
    private final FastEntryService subscriptionService;
    /**
     * getShoppingListSummary(true) supplies the right half of the form-load pair.
     */
    private final ShoppingService settingsService;
    /**
     * getDelivery(accountSectionId) supplies the left half of the form-load pair.
     */
    private final CheckoutService2 productSearchService;
    /**
     * Turns a subscription picked from the list into the summary item shown on the form.
     */
    private final SubscriptionConverter subscriptionConverter;
    /**
     * Applied in map to the Tuple from zip; its result is cast to
     * AddProductToSubscriptionDisplayItem, so it must return that type.
     */
    private final AddProductToSubscriptionConverter displayItemConverter;

    private final CompositeDisposable disposables;
    /**
     * Add requests outlive pause: the product is added all the same, and their end closes the
     * screen or shows the error; destroy() disposes them.
     */
    private final CompositeDisposable addDisposables = new CompositeDisposable();

    /**
     * The account section id of the last form load, and whether pause() cancelled that load before
     * it answered; start() then runs it again.
     */
    private String accountSectionId;
    private boolean loadCancelled;

    public AddProductToSubscriptionPresenter(SubscriptionsView view, ShoppingCartService analytics,
                                             FastEntryService subscriptionService, ShoppingService settingsService,
                                             CheckoutService2 productSearchService, SubscriptionConverter subscriptionConverter,
                                             AddProductToSubscriptionConverter displayItemConverter) {
        this.view = view;
        this.analytics = analytics;
        this.subscriptionService = subscriptionService;
        this.settingsService = settingsService;
        this.productSearchService = productSearchService;
        this.subscriptionConverter = subscriptionConverter;
        this.displayItemConverter = displayItemConverter;

        this.disposables = new CompositeDisposable();
    }

    /**
     * Runs inside map, so the subtitle appears as soon as the add response arrives and before the
     * delay; the response passes through unchanged.
     */
    private FastEntryResponse showAddSuccess(FastEntryResponse item) {
        view.showSubtitle(LocalizedStrings.translate("subscriptions_add_product_success"));
        return item;
    }

    /**
     * Reached on any failure of addBySku, and at once, since delay does not hold errors back by
     * default. qty is the total computed in showProductDetail and itemId is the selected EAN.
     */
    private void onAddError(String productNo, int qty, String itemId,  Throwable throwable) {
        throwable.printStackTrace();
        analytics.trackAddProductToSubscription(productNo, qty,  itemId, "error-unknown");
        view.showEmpty();
        view.showPair(LocalizedStrings.translate("unknown_error_title"), LocalizedStrings.translate("subscription_add_product_error_message"));
    }

    /**
     * Zip combiner: left is the delivery result and right the shopping list summary, in the order
     * the sources are listed.
     */
    private static Tuple makePair(Object left, Object right) {
        return new Tuple(left, right);
    }

    /**
     * Fills the form from the converted item and starts the counter at 1, with the selected
     * packaging unit's size and EAN and the item's amount text, the same four values
     * updateQuantity sends later.
     */
    private void showAddProductItem(AddProductToSubscriptionDisplayItem item) {
        AddProductToSubscriptionDisplayItem.AmountData amountData = item.getAmountData();
        AddProductToSubscriptionDisplayItem.SubscriptionData subscriptionData = item.getSubscriptionData();
        view.hideLoading();
        view.showProductText(item.getTextContent());
        view.showAddProduct(amountData, subscriptionData);
        view.showSubscriptionSummary(subscriptionData.getSelectedSubscription());
        view.showCounts(1, amountData.getSelectedPackagingUnit().getPackagingSize(), amountData.getSelectedPackagingUnit().getEan(), amountData.getSelectedAmountText());
    }

    /**
     * Any failure of either zipped request or of the conversion ends here; the dialog's action is
     * view::finish, so the screen closes rather than retrying.
     */
    private void showUnknownError(Throwable throwable) {
        throwable.printStackTrace();
        view.hideLoading();
        view.showChoice(LocalizedStrings.translate("unknown_error_title"), LocalizedStrings.translate("subscriptions_add_unknown_error_message"), view::finish);
    }

    /**
     * Runs after the delay on the main-thread scheduler; the response is not read, only the values
     * captured when the add began.
     */
    private void onAddSuccess(String sku, int quantity, String ean, FastEntryResponse item) {
        analytics.trackAddProductToSubscription(sku, quantity,  ean, "success");
        view.finish();
    }

    /* -----------------------------------------------------------------------------------------------------------------
     *  View Listeners
     *  -----------------------------------------------------------------------------------------------------------------
     */

    @Override
    public void showMessage(String accountSectionId) {
        // Both requests start on io threads, and zip waits for one item from each before
        // converting; if either errors, the other is dropped and showUnknownError runs.
        view.showMessage(LocalizedStrings.translate("subscription_add_product_title"));
        view.showLoading();
        this.accountSectionId = accountSectionId;
        // doOnDispose fires only when clear() or dispose() reaches the load before it has
        // answered; that is what marks it for the reload in start().
        disposables.add(
                Observable.zip(
                        productSearchService.getDelivery(accountSectionId),
                        settingsService.getShoppingListSummary(true),
                        AddProductToSubscriptionPresenter::makePair
                )
                        .map(displayItemConverter)
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribeOn(Schedulers.io())
                        .doOnDispose(() -> loadCancelled = true)
                        .subscribe(
                                result -> showAddProductItem((AddProductToSubscriptionDisplayItem) result),
                                throwable -> showUnknownError((Throwable) throwable)
                        )
        );
    }

    @Override
    public void addToCart(String sku, int quantity, List packagingOptions, QuantityUnit quantityUnit) {
        // Only builds and shows the picker from the packaging options, unit, sku and current
        // quantity; no request runs here.
        AmountPickerDisplayItem amountPickerDisplayItem = QuantityFormatter.createAmountPicker(packagingOptions, quantityUnit, sku, quantity);
        view.showAmountPicker(amountPickerDisplayItem);
    }

    @Override
    public void updateQuantity(AmountSelection event, QuantityUnit quantityUnit) {
        // Example: an event with amount 2 and packaging unit 10 sends 2, 10, its EAN and the text
        // QuantityFormatter builds for those values to showCounts.
        int qty = event.getAmount();
        int pu = event.getPu();
        String ean = event.getEan();
        String text = QuantityFormatter.formatAmount(qty, pu, quantityUnit);
        view.showCounts(qty, pu, ean, text);
    }

    @Override
    public void showSubscriptionDetail(GetSubscriptionsOverviewResponse.Subscription selectedSubscription) {
        SubscriptionsDisplayItem item = subscriptionConverter.toDisplayItem(selectedSubscription);
        view.showSubscriptionSummary(item);
    }

    @Override
    public void showProductDetail(int quantity, int selectedPackageSize, String productNo, String selectedEan) {
        // The add request and both tracking calls use this converted total, not the raw quantity.
        int qty = QuantityFormatter.toTotalQuantity(quantity, selectedPackageSize);
        String ean = selectedEan;

        view.showNote(LocalizedStrings.translate("subscriptions_add_product_loading"));
        // Order matters: map shows the subtitle, delay waits timeoutMillis (1000 ms) on RxJava's
        // computation scheduler, and only then does observeOn move onAddSuccess onto the main
        // thread.
        addDisposables.add(
                subscriptionService.addBySku(productNo, qty, ean)
                        .map(item -> showAddSuccess((FastEntryResponse) item))
                        .delay(timeoutMillis, TimeUnit.MILLISECONDS)
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                response -> onAddSuccess(productNo, qty, ean, (FastEntryResponse) response),
                                throwable -> onAddError(productNo, qty, ean, (Throwable) throwable)
                        )
        );
    }

    @Override
    public void showOverview() {
        // Closes the screen with no request; an add still running goes on in addDisposables.
        view.finish();
    }

    @Override
    public void showSubscriptions(List subscriptions) {
        // Passes the localized title and the approve and cancel labels, with the list handed on
        // unchanged.
        view.showSubscriptions(
                LocalizedStrings.translate("subscription_select"),
                LocalizedStrings.translate("STR_Approve"),
                LocalizedStrings.translate("STR_Cancel"),
                subscriptions);
    }

    /* -----------------------------------------------------------------------------------------------------------------
     *  Presenter Lifecycle Listeners
     *  -----------------------------------------------------------------------------------------------------------------
     */
    @Override
    public void start() {
        // Tracks the screen on every start, resumes included.
        analytics.addArticles("AddProductToSubscription");
        // True only when pause disposed a load that had not answered; it is reset before
        // reloading, so a cancellation of the reload can set it again.
        if (loadCancelled) {
            loadCancelled = false;
            showMessage(accountSectionId);
        }
    }

    @Override
    public void pause() {
        // Drops a pending form load so its result no longer reaches a paused view; it runs again
        // in start(). An add goes on.
        disposables.clear();
    }

    @Override
    public void destroy() {
        // Disposing, unlike clear, also disposes anything added later, so a load or add started
        // after destroy is cancelled at once.
        disposables.dispose();
        addDisposables.dispose();
    }
}
