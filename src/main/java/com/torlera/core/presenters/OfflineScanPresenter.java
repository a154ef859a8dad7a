/*
 * Sends the offline scan queue to the cart, or deletes it, and reports the outcome through the
 * dialog view. addScansToCart reads the queued products and turns them into an EAN list with
 * extractEans. It runs ScanQueueProcessor on the io scheduler with the source tag "scan-offline",
 * and the result comes back on the main thread to showAddResult or showError. Running requests sit
 * in one CompositeDisposable, which pause clears and destroy disposes.
 */
package com.torlera.core.presenters;


import app.shop2.ScanQueueProcessor;

import app.support.MainThreadScheduler;

import app.tracking.ScannedProductStore;

import com.torlera.core.models.database.ScannedProduct;
import com.torlera.core.models.usecases.AddScanQueueToCartResult;
import com.torlera.core.services.ShoppingCartService;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import static app.support.LocalizedStrings.translate;

public class OfflineScanPresenter implements CartView2 {

    private final app.contract.DialogView view;
    private final ShoppingCartService tracker;
    private final ScannedProductStore scanQueue;
    private final ScanQueueProcessor cartService;
    private final io.reactivex.disposables.CompositeDisposable disposables;


    public OfflineScanPresenter(app.contract.DialogView view, ShoppingCartService tracker, ScannedProductStore scanQueue, ScanQueueProcessor cartService) {

        this.view = view;
        this.tracker = tracker;
        this.scanQueue = scanQueue;
        this.cartService = cartService;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }


    private void showError(Throwable e) {

        e.printStackTrace();
        String title = translate("unknown_error_title");
        String message = translate("mywuerth_error");
        view.showPair(title, message);
    }

    /**
     * The success branch needs every article found and no errors. Any other result keeps the
     * dialog open and shows the per-scan display items. With three EANs, the count 3 is formatted
     * into the added-to-cart message.
     */
    private void showAddResult(List<String> eans, AddScanQueueToCartResult result) {

        scanQueue.hasProducts();
        if (result.isAllArticlesFound() && !result.isHasErrors()) {

            String messageId = "productsearch_added_to_cart";
            String message = translate(messageId);
            int count = eans.size();
            String title = MessageFormat.format(message, count);
            view.showTitle(title);
            view.dismiss();

        } else {

            view.showItems(result.getScanDisplayItems());
        }
    }


    @Override
    public void addScansToCart() {

        ScannedProduct[] scanQueueProducts = scanQueue.getProducts();
        // An empty queue closes the dialog at once and starts no request.
        if (scanQueueProducts.length == 0) {
            view.dismiss();
            return;
        }

        List<String> eans = extractEans(scanQueueProducts);
        String title = translate("loading_dialog_add_to_cart_multiple");
        view.showMessage(title);

        // doFinally runs view.showLoading after success, after an error and after disposal, so it
        // follows the result handler in each case.
        disposables.add(cartService.processScanQueue(eans, "scan-offline")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .doFinally(view::showLoading)
                .subscribe(
                        resp -> showAddResult(eans, (AddScanQueueToCartResult) resp),
                        error -> showError((Throwable) error)
                )
        );
    }

    /**
     * Fills the dialog's title and message and its two buttons; the second button is labelled with
     * the delete text.
     */
    @Override
    public void showInitialState() {

        String title = translate("multiscan_offline_dialog_title");
        String message = translate("multiscan_offline_dialog_message");
        String okBtn = translate("multiscan_offline_dialog_positive");
        String delBtn = translate("STR_Delete");
        view.showDialogDetails(title, message, okBtn, delBtn);
    }

    @Override
    public void pause() {

        disposables.clear();
    }

    @Override
    public void deleteScans() {

        scanQueue.hasProducts();
        String messageId = "offline_scan_delete_success_message";
        String title = translate(messageId);
        view.showTitle(title);
        view.dismiss();
    }

    @Override
    public void destroy() {

        disposables.dispose();
    }

    /**
     * Keeps the order of the array and any duplicate EANs, one entry per scanned product; an empty
     * array gives an empty list.
     */
    List<String> extractEans(ScannedProduct[] products) {

        List<String> eans = new ArrayList<>();
        for (ScannedProduct p : products) {

            eans.add(p.getEan());
        }

        return eans;
    }

    @Override
    public void start() {

        tracker.addArticles("OfflineScan");
    }
}
