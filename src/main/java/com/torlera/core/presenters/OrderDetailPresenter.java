/*
 * Drives an order detail screen: loadOrder stores the order and delivery ids, fetches the detail
 * with items, keeps its invoice list and hands converted display items to the ShopView. Invoice
 * taps look up the stored invoices; a denied invoice's number is remembered, and after an
 * UnlockReceiptsEvent arrives on EventBus2 the next start() refetches without items and retries
 * that invoice. Invoice and delivery note downloads share one permission path that ends in
 * view.showPair. Every subscription it starts is held in one CompositeDisposable, which pause()
 * clears and destroy() disposes along with the bus registration.
 */
package com.torlera.core.presenters;

import app.contract.ShopView;
import app.shop.BuyBoxTokenPresenter;
import app.shop.CartFromOrderPresenter;
import app.support.EventBus2;
import app.support.InvoiceAccess;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;
import app.tracking.PermissionManager;

import io.reactivex.Observable;

import com.google.common.eventbus.Subscribe;
import com.torlera.core.helpers.converters.OrderDetailConverter;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.services.GetOrderDetailResponse;
import com.torlera.core.services.OrderHistoryService;
import com.torlera.core.services.ShoppingCartService;

import java.util.List;

public class OrderDetailPresenter implements InputFieldsView {
    private final ShopView view;
    private final OrderHistoryService orderDetailService;
    private final ShoppingCartService trackingService;
    private final BuyBoxTokenPresenter invoiceService;
    private final CartFromOrderPresenter deliveryNoteService;
    private final OrderDetailConverter orderDetailConverter;
    private final PermissionManager permissionHelper;
    /**
     * pause() only clears it so later calls can add to it again; after destroy() disposes it,
     * anything added is disposed at once.
     */
    private final io.reactivex.disposables.CompositeDisposable subscriptions;
    private String orderId;
    private String deliveryId;
    /**
     * Holds the invoice number of the last invoice refused by openInvoice, not a display text; set
     * back to null by a granted open.
     */
    private String pendingMessage;
    /**
     * Raw invoice list from the latest order detail response, replaced on every load and reload;
     * null until the first response arrives.
     */
    private List invoices;
    /**
     * Set by the bus event and consumed by start(), so the reload happens on the next start rather
     * than when the event is delivered.
     */
    private boolean unlockReceiptsPending;

    public OrderDetailPresenter(
        ShopView shopView,
        OrderHistoryService orderDetailService,
        ShoppingCartService trackingService,
        BuyBoxTokenPresenter invoiceService,
        CartFromOrderPresenter deliveryNoteService,
        OrderDetailConverter orderDetailConverter,
        PermissionManager permissionHelper
    ) {
        view = shopView;
        this.orderDetailService = orderDetailService;
        this.trackingService = trackingService;
        this.invoiceService = invoiceService;
        this.deliveryNoteService = deliveryNoteService;
        this.orderDetailConverter = orderDetailConverter;
        this.permissionHelper = permissionHelper;

        subscriptions = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void openProduct(String productNumber) {
        trackingService.trackSelectContent("product");
        view.showForm(ProductDetailState.ofProductNumber(productNumber));
    }

    @Override
    public void openTracking(String message) {
        view.showSubtitle(message);
        trackingService.trackOrderTracking();
    }

    @Override
    public void addDeliveryToCart() {
        // Uses the ids stored by loadOrder, which are still null before the first load.
        subscriptions.add(deliveryNoteService.addMultipleToCart(deliveryId, orderId));
    }

    @Override
    public void loadOrder(String orderId, String deliveryId) {

        // This registration is what lets onReceiptsUnlocked receive events; destroy() is the only
        // place that unregisters.
        EventBus2.getInstance().register(this);
        this.orderId = orderId;
        this.deliveryId = deliveryId;

        // Called before the request; showArticles and onErrorLoadingDetail each call
        // view.showLoading() when it ends.
        view.hideLoading();

        // withItems true fetches the full detail; storeInvoices and convertOrder run upstream of
        // observeOn, so only the two handlers are moved to the main thread.
        subscriptions.add(loadOrderDetail(true)
            .map(this::convertOrder)
            .observeOn(MainThreadScheduler.getInstance())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                this::showArticles,
                this::onErrorLoadingDetail
            )
        );
    }

    @Override
    public void pause() {
        // clear() cancels a running load or reload without disposing the container, so later calls
        // can still add work.
        subscriptions.clear();
    }

    @Override
    public void requestInvoiceToken() {
        subscriptions.add(invoiceService.requestToken(orderId));
    }

    @Override
    public void destroy() {
        EventBus2.getInstance().unregister(this);
        subscriptions.dispose();
    }

    @Override
    public void downloadDeliveryNote(String url, String title) {
        String fileName = LocalizedStrings.translate("delivery_note") + "_" + title + ".pdf";
        // When shouldShowRationale returns true the file goes to showPair directly; otherwise the
        // permission is requested first and saveFileIfPermitted decides.
        if (permissionHelper.shouldShowRationale(PermissionManager.Permission.WRITE_EXTERNAL_STORAGE)) {
            view.showPair(url, fileName);
        } else {
            requestStoragePermissionAndSave(url, fileName);
        }
    }

    @Subscribe
    public void onReceiptsUnlocked(BusEvents.UnlockReceiptsEvent event) {
        unlockReceiptsPending = true;
    }

    @Override
    public void start() {
        trackingService.addArticles("OrderDetail");
        if (unlockReceiptsPending) {
            unlockReceiptsPending = false;
            reloadInvoices();
        }
    }

    @Override
    public void onInvoiceClicked(String invoiceNumber) {
        openInvoice(invoiceNumber);
    }

    private void openInvoice(String invoiceNumber) {
        GetOrderDetailResponse.Invoice invoice = InvoiceAccess.findInvoice(invoiceNumber, invoices);

        InvoiceAccess.AccessState accessState = InvoiceAccess.accessOf(invoice);
        // Only Granted and Denied are acted on; any other access state leaves pendingMessage and
        // the view unchanged.
        if (accessState == InvoiceAccess.AccessState.Granted) {
            pendingMessage = null;
            // For example, invoice number 12345 gives the translated checkout_paymenttype_invoice
            // text followed by "_12345.pdf".
            String fileName = LocalizedStrings.translate("checkout_paymenttype_invoice") + "_" + invoiceNumber + ".pdf";
            if (permissionHelper.shouldShowRationale(PermissionManager.Permission.WRITE_EXTERNAL_STORAGE)) {
                view.showPair(invoice.getInvoiceUrl(), fileName);
            } else {
                requestStoragePermissionAndSave(invoice.getInvoiceUrl(), fileName);
            }
        } else if (accessState == InvoiceAccess.AccessState.Denied) {
            // remembered so the invoice can be opened again once receipts are unlocked
            pendingMessage = InvoiceAccess.invoiceNumberOf(invoice);
            view.showEmpty();
        }
    }

    private GetOrderDetailResponse storeInvoices(GetOrderDetailResponse orderDetailResponse) {
        // Runs inside loadOrderDetail's map for both loads, so invoices matches the last response
        // received.
        invoices = orderDetailResponse.getInvoices();
        return orderDetailResponse;
    }

    private void reloadInvoices() {
        // The message stays up until doFinally calls hideMessage, which runs after success, error
        // or disposal.
        view.showProgressMessage(LocalizedStrings.translate("order_detail_reload_invoices"));
        // withItems is false here, and unlike loadOrder the response is not converted or shown; it
        // only refreshes invoices through storeInvoices.
        subscriptions.add(
            loadOrderDetail(false)
                .observeOn(MainThreadScheduler.getInstance())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doFinally(() -> view.hideMessage())
                .subscribe(
                        this::onInvoicesReloaded,
                        this::onReloadInvoicesError
                )
        );
    }

    private void onInvoicesReloaded(GetOrderDetailResponse orderDetailResponse) {
        // Retries the invoice remembered in pendingMessage against the refreshed list; the
        // response itself is unused because storeInvoices already saved its invoices.
        openInvoice(pendingMessage);
    }

    private void onReloadInvoicesError(Throwable throwable) {
        throwable.printStackTrace();
        view.showDialog(
                LocalizedStrings.translate("unknown_error_title"),
                LocalizedStrings.translate("order_detail_reload_invoices_error_description"),
                LocalizedStrings.translate("common_ok")
        );
    }

    /**
     * Shared by both downloads; the callback receives whether WRITE_EXTERNAL_STORAGE was granted
     * and passes it on unchanged.
     */
    private void requestStoragePermissionAndSave(String pdfPath, String fileName) {
        permissionHelper.requestPermission(
            LocalizedStrings.translate("downloads_extstorage_perm_expl_message"),
            PermissionManager.Permission.WRITE_EXTERNAL_STORAGE,
            isEnabled -> saveFileIfPermitted(pdfPath, fileName, isEnabled)
        );
    }

    private void saveFileIfPermitted(String pdfPath, String fileName, boolean isEnabled) {
        // A grant leads to the same showPair call as the direct path; a refusal shows the
        // permission explanation instead.
        if (isEnabled) {
            view.showPair(pdfPath, fileName);
        } else {
            view.showStatus(
            LocalizedStrings.translate("downloads_extstorage_perm_expl_title"),
            LocalizedStrings.translate("downloads_extstorage_perm_expl_message")
            );
        }
    }

    private Observable<GetOrderDetailResponse> loadOrderDetail(boolean withItems) {
        return ((Observable<GetOrderDetailResponse>) orderDetailService
            .getOrderDetail(orderId, deliveryId, withItems))
            .map(this::storeInvoices);
    }

    private List convertOrder(GetOrderDetailResponse orderDetail) {
        return orderDetailConverter.buildDisplayItems(orderDetail, orderId);
    }

    private void showArticles(List orderHistoryDetailDisplayItems) {
        view.showLoading();
        view.showShops(orderHistoryDetailDisplayItems);
    }

    private void onErrorLoadingDetail(Throwable throwable) {
        // Only the localized message reaches the view; the throwable is printed and not passed on.
        throwable.printStackTrace();
        view.showLoading();
        view.showError(LocalizedStrings.translate("profile_order_history_detail_unknown_error"));
    }
}
