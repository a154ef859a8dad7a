/*
 * Lists the documents of an order and starts their download. onCheckout fetches the order's
 * documents, converts them, and shows them or an empty or error text. pause() cancels a pending
 * load, and start() repeats it for the stored order id. A download first settles the storage
 * permission and then hands the URL and file name to the view.
 */
package com.torlera.core.presenters;

import app.contract.ErrorListView;

import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;

import app.tracking.PermissionManager;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.schedulers.Schedulers;

import com.torlera.core.helpers.converters.DocumentConverter;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.services.CheckoutService2;
import com.torlera.core.services.ShoppingCartService;

import java.util.List;

public class DocumentsPresenter implements RequestExecutor {
    private final ShoppingCartService navigator;
    private final CheckoutService2 documentService;
    private final DocumentConverter documentConverter;
    private final PermissionManager permissionManager;
    private final ErrorListView documentsView;

    private final CompositeDisposable disposables;

    /**
     * The order id of the last documents load, and whether pause() cancelled that load before it
     * answered; start() then runs it again.
     */
    private String orderId;
    private boolean loadCancelled;

    public DocumentsPresenter(
            ErrorListView documentsView, ShoppingCartService navigator,
            CheckoutService2 documentService, DocumentConverter documentConverter, PermissionManager permissionManager) {
        this.documentsView = documentsView;
        this.navigator = navigator;
        this.documentService = documentService;
        this.documentConverter = documentConverter;
        this.permissionManager = permissionManager;

        disposables = new CompositeDisposable();
    }

    /**
     * The permission answer arrives asynchronously in onPermissionResult with the same URL and
     * name.
     */
    private void requestStoragePermission(String fileUrl, String fileName) {
        permissionManager.requestPermission(LocalizedStrings.translate("downloads_extstorage_perm_expl_message"),
                PermissionManager.Permission.WRITE_EXTERNAL_STORAGE, hasPermission -> onPermissionResult(fileUrl, fileName, hasPermission));
    }

    private void showError(Throwable throwable) {
        throwable.printStackTrace();
        ErrorText errorText = new ErrorText("web_warning",
                LocalizedStrings.translate("mywuerth_error"),
                LocalizedStrings.translate("wuerthapp_error_unknown"));
        documentsView.showErrorText(errorText);
    }

    /**
     * A grant behaves like the direct download path in applyCouponCode; a refusal shows the
     * storage explanation instead.
     */
    private void onPermissionResult(String fileUrl, String fileName, boolean granted) {
        if (granted) {
            navigator.showItemCount(8);
            documentsView.showAlert(fileUrl, fileName);
        } else {
            documentsView.showDialog(LocalizedStrings.translate("downloads_extstorage_perm_expl_title"),
                    LocalizedStrings.translate("downloads_extstorage_perm_expl_message"));
        }
    }

    /**
     * Only a load dropped by pause() is repeated, and the flag is reset first so the repeat counts
     * as a fresh load.
     */
    @Override
    public void start() {
        navigator.addArticles("Documents");
        if (loadCancelled) {
            loadCancelled = false;
            onCheckout(orderId);
        }
    }

    /**
     * Builds the file name by turning each whitespace run into one underscore and adding .pdf, so
     * "Order 12  A" becomes "Order_12_A.pdf". When shouldShowRationale is true the download starts
     * directly; otherwise the permission is requested first.
     */
    @Override
    public void applyCouponCode(String fileName, String fileUrl) {
        String documentName = fileName.replaceAll("\\s+", "_") + ".pdf";

        if (permissionManager.shouldShowRationale(PermissionManager.Permission.WRITE_EXTERNAL_STORAGE)) {
            navigator.showItemCount(8);
            documentsView.showAlert(fileUrl, documentName);
        } else {
            requestStoragePermission(fileUrl, documentName);
        }
    }

    /**
     * Stores orderId before subscribing so start() can repeat the load. The converter maps the
     * service result off the main thread. doFinally calls showProgress once the load ends by
     * success, error or disposal, and doOnDispose marks the load as cancelled.
     */
    @Override
    public void onCheckout(String orderId) {
        documentsView.hideProgress();
        this.orderId = orderId;
        disposables.add(documentService.getOrderStatus(orderId, null)
                .map(documentConverter)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .doFinally(documentsView::showProgress)
                .doOnDispose(() -> loadCancelled = true)
                .subscribe(value -> showDocuments((List) value), value -> showError((Throwable) value)));
    }

    @Override
    public void pause() {
        // A documents load dropped here runs again in start().
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    /**
     * An empty list shows the no-documents text instead of an empty list.
     */
    private void showDocuments(List errors) {
        if (errors.size() == 0) {
            ErrorText errorText = new ErrorText("web_warning",
                    LocalizedStrings.translate("no_documents_title"),
                    LocalizedStrings.translate("no_documents_description"));

            documentsView.showErrorText(errorText);
        } else {
            documentsView.showErrors(errors);
        }
    }
}
