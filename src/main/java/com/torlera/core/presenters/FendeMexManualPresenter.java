/*
 * Presenter for a manual product-entry screen. It sets the screen texts, requests camera
 * permission, enables the save button only for valid input, and hands the barcode and quantity to
 * ManualScanItemSaver. The constructor is package-private. start records a screen event through
 * ShoppingCartService.addArticles. saveManualItem tracks, saves, shows the cart-added message and
 * dismisses the view, in that order.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.usecases.SaveFendeMexItemManualParams;
import com.torlera.core.services.ShoppingCartService;

import app.contract.AddressView;
import app.tracking.PermissionManager;
import app.support.LocalizedStrings;
import app.shop2.ManualScanItemSaver;

public class FendeMexManualPresenter implements  LoginView {
    private final AddressView view;
    private final ShoppingCartService analytics;
    private final ManualScanItemSaver productService;
    private final PermissionManager permissions;

    FendeMexManualPresenter(AddressView view, ShoppingCartService analytics, ManualScanItemSaver productService, PermissionManager permissions) {
        this.view = view;
        this.analytics = analytics;
        this.productService = productService;
        this.permissions = permissions;
    }

    /**
     * Result callback given to permissions.requestPermission: a grant calls view.showLoading, and
     * a denial shows an alert with a localized title and explanation.
     */
    private void onCameraPermissionResult(boolean allowed) {
        if (allowed) {
            view.showLoading();
        } else {
            view.showAlert(
                    LocalizedStrings.translate("productsearch_camera_perm_expl_title"),
                    LocalizedStrings.translate("scan_and_go_manual_product_permission_missing")
            );
        }
    }

    @Override
    public void requestCameraPermission() {
        // When the manager reports that a rationale should be shown, no request is made and
        // view.showLoading is called directly.
        if (permissions.shouldShowRationale(PermissionManager.Permission.CAMERA)) {
            view.showLoading();
        } else {
            permissions.requestPermission(
                    LocalizedStrings.translate("scan_and_go_manual_product_camera_permission"),
                    PermissionManager.Permission.CAMERA,
                    this::onCameraPermissionResult
            );
        }
    }

    @Override
    public void setTitles() {
        view.showEmpty(LocalizedStrings.translate("scan_and_go_manual_product_title"));
        view.showCity(LocalizedStrings.translate("scan_and_go_upload_photo"));
        view.showStreet(LocalizedStrings.translate("scan_and_go_manual_product_description"));
        view.showZip(LocalizedStrings.translate("STR_Approve"));
        // Save starts disabled and only updateSaveButton enables it.
        view.setSaveEnabled(false);
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void close() {
        view.dismiss();
    }

    @Override
    public void start() {
        // Uses the literal screen name as the tracked value on every start.
        analytics.addArticles("FendeMexManualProduct");
    }

    @Override
    public void updateSaveButton(boolean success, String passwordWarning) {
        // The check only requires passwordWarning to contain non-whitespace text; "  " gives false
        // and disables save even when success is true, and a null argument throws
        // NullPointerException.
        boolean validPasswordLength = passwordWarning.trim().length() > 0;
        view.setSaveEnabled(success && validPasswordLength);
    }

    @Override
    public void saveManualItem(String barcode, String quantity) {
        analytics.trackFendeMexManualProduct();
        // The message and dismissal follow the save call without any check of its outcome.
        SaveFendeMexItemManualParams saveFendeMexItemManualParams = SaveFendeMexItemManualParams.fromManual(barcode, quantity);
        productService.saveManualItem(saveFendeMexItemManualParams);
        view.showError(LocalizedStrings.translate("article_cart_added"));
        view.dismiss();
    }

}
