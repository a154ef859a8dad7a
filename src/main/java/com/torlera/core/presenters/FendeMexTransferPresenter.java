/*
 * Transfers an order through the transfer service and reports the outcome to the profile view. It
 * also shows a fixed deactivator info dialog and tracks the screen. The transfer runs on the io
 * scheduler and is delivered on the main thread. It is held in a CompositeDisposable that pause
 * clears and destroy disposes.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.usecases.TransferFendeMexOrderResult;
import com.torlera.core.services.ShoppingCartService;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.shop2.FendeMexTransferOrderService;
import app.contract.ProfileView;

public class FendeMexTransferPresenter implements FendeMexCheckoutItemView {

    private final ProfileView view;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final ShoppingCartService tracker;
    private final FendeMexTransferOrderService repository;

    public FendeMexTransferPresenter(
            final ProfileView view,
            final ShoppingCartService tracker,
            final FendeMexTransferOrderService repository) {

        this.view = view;
        this.tracker = tracker;
        this.repository = repository;

        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * SUCCESS shows the order ID. ERROR_TRANSFER_ORDER shows the message that came back with the
     * result. Any other result type falls back to a generic translated message.
     */
    private void handleTransferResult(String orderId, TransferFendeMexOrderResult result) {
        if (result.getResultType() == TransferFendeMexOrderResult.ResultType.SUCCESS) {
            view.showName(orderId);
        } else if (result.getResultType() == TransferFendeMexOrderResult.ResultType.ERROR_TRANSFER_ORDER) {
            view.showAlert(
                    LocalizedStrings.translate("scan_and_go_transfer_order_error_title"),
                    result.getErrorMessage());
        } else {
            view.showAlert(
                    LocalizedStrings.translate("scan_and_go_transfer_order_error_title"),
                    LocalizedStrings.translate("scan_and_go_transfer_order_unknown_error_message"));
        }
    }

    @Override
    public void showDeactivatorInfo(String itemId) {
        // itemId is not used, so the dialog text is the same for every item.
        view.showDialog(
                LocalizedStrings.translate("scan_and_go_deactivator_description"),
                LocalizedStrings.translate("scan_and_go_articles_neutralized"));
    }

    @Override
    public void trackScreen(String itemId) {
        tracker.addArticles("FendeMexDeactivator", itemId);
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    void performTransfer(String orderId) {
        view.showMessage(LocalizedStrings.translate("order_ordering"));

        // doFinally calls view.showProgress after success, error or disposal alike, so it runs
        // whatever the outcome. The translated "ordering" message is shown before the request
        // starts.
        disposables.add(repository
                .transferOrder(orderId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .doFinally(view::showProgress)
                .subscribe(result -> handleTransferResult(orderId, result)));
    }

    @Override
    public void transferOrder(String id) {
        performTransfer(id);
    }
}
