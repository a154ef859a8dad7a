/*
 * Unlocks receipts for an entered invoice number. It shows a loading message, calls ReceiptService
 * on the io scheduler, shows a success message on the main thread, waits timeoutMillis, then posts
 * an UnlockReceiptsEvent, tracks success and finishes the view. On failure it tracks an error code
 * for the invoice and shows the error text as a suggestion. pause cancels a pending unlock but
 * keeps the container usable; destroy disposes it for good.
 */
package com.torlera.core.presenters;

import app.support.LocalizedStrings;
import app.support.ReceiptUnlockErrors;
import app.support.EventBus2;
import app.support.MainThreadScheduler;

import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.services.UnlockReceiptsResponse;
import com.torlera.core.services.ReceiptService;
import com.torlera.core.services.ShoppingCartService;

import app.contract.SearchView2;

import java.util.concurrent.TimeUnit;

public class UnlockInvoicesPresenter implements ItemDetailsView {
    private final ShoppingCartService tracker;
    private final ReceiptService unlockService;
    private final SearchView2 view;
    private final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * With 1000 the success text stays on screen for one second before the view finishes.
     */
    int timeoutMillis = 1000;

    public UnlockInvoicesPresenter(ShoppingCartService tracker,
                              ReceiptService unlockService,
                              SearchView2 view) {
        this.tracker = tracker;
        this.unlockService = unlockService;
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void start() {
        tracker.addArticles("UnlockInvoices");
    }

    @Override
    public void unlockInvoice(String invoiceNumber) {
        view.showMessage(LocalizedStrings.translate("invoice_number_validation_loading"));

        // map runs on the main thread so confirmUnlockMessage can update the view. The second
        // observeOn is needed because RxJava's delay emits on its computation scheduler. Errors
        // are not delayed by this delay overload, so failures reach showUnlockError at once.
        disposables.add(unlockService.unlockReceipts(invoiceNumber)
                .observeOn(MainThreadScheduler.getInstance())
                .map(value -> confirmUnlockMessage(value))
                .delay(timeoutMillis, TimeUnit.MILLISECONDS)
                .observeOn(MainThreadScheduler.getInstance())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(unlockReceiptsResponse ->
                        handleUnlockSuccess(invoiceNumber, unlockReceiptsResponse),
                        t ->
                                showUnlockError(invoiceNumber, t)));
    }

    @Override
    public void pause() {
        // clear disposes the pending request but, unlike dispose, lets later unlockInvoice calls
        // add new ones.
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void onViewReady() {
        view.showResultDetails(
                LocalizedStrings.translate("unlock_invoices_title"),
                LocalizedStrings.translate("unlock_invoices_description"),
                LocalizedStrings.translate("invoice_number"),
                LocalizedStrings.translate("STR_Approve")
        );
    }

    /**
     * The same error code passed to tracking comes from ReceiptUnlockErrors, and the shown message
     * is derived from the same throwable.
     */
    private void showUnlockError(String invoiceNumber, Throwable throwable) {
        throwable.printStackTrace();
        String errorTitle =
                LocalizedStrings.translate("unlock_invoices_error_title");
        String errorMessage = ReceiptUnlockErrors.errorMessage(throwable);
        String errorCode = ReceiptUnlockErrors.errorCode(throwable);
        tracker.trackUnlockInvoices(invoiceNumber, errorCode);
        view.showSuggestion(errorTitle, errorMessage);
    }

    /**
     * Posts the event before finishing, so bus subscribers learn of the unlock even though this
     * screen closes.
     */
    private void handleUnlockSuccess(String invoiceNumber, UnlockReceiptsResponse unlockReceiptsResponse) {
        EventBus2.getInstance().post(new BusEvents.UnlockReceiptsEvent());
        tracker.trackUnlockInvoices(invoiceNumber, "success");
        view.finish();
    }

    private UnlockReceiptsResponse confirmUnlockMessage(UnlockReceiptsResponse unlockReceiptsResponse) {
        view.showQuery(LocalizedStrings.translate("invoice_number_validation_success"));
        return unlockReceiptsResponse;
    }
}
