/*
 * Drives a scan-and-add screen. A scanned barcode arrives through onBarcodeScanned and a typed
 * code through onProductCodeEntered; a scanned code must first pass a format check for the current
 * scan mode. In product mode the code is looked up on an IO thread before the view is told to show
 * the article. addArticle then either stores the article as a manual item or adds it to the cart
 * asynchronously, and both routes end in onArticleAdded, which refreshes the view and the item
 * count. All subscriptions share one CompositeDisposable: pause clears it so pending requests are
 * dropped while the presenter stays usable, and destroy disposes it for good. Camera permission is
 * checked on every onScanned, guarded by the cameraDenied flag.
 */
package com.torlera.core.presenters;

import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.PriceFormatter;
import app.support.QuantityFormatter;
import app.support.ScanCodeFormat;
import app.support.BelritraKeyFinder;

import com.torlera.core.models.presenters.FendeMexScanMode;
import com.torlera.core.models.usecases.SaveFendeMexItemManualParams;
import com.torlera.core.models.views.AmountPickerDisplayItem;
import com.torlera.core.models.views.AmountSelection;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.FendeMexArticle;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService;

import app.shop2.ManualScanItemSaver;
import app.shop2.ProductLookup;
import app.shop2.FendeMexCartUseCase;
import app.shop2.ToggleGate;

import app.tracking.PermissionManager;
import app.tracking.FendeMexCartStore;
import app.tracking.SecureStorage;

import app.contract.FendeMexView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FendeMexPresenter implements FendeMexContract {

    private final static Logger LOGGER = Logger.getLogger(FendeMexPresenter.class.getName());

    /**
     * Set when the user denies camera access. While it is true and the platform advises no
     * rationale, requestCameraPermission returns without asking again. It is cleared only when the
     * user confirms the follow-up dialog.
     */
    boolean cameraDenied = false;

    private final FendeMexView view;
    private final ShoppingCartService tracker;
    private final FendeMexCartStore cart;
    private final FendeMexCartUseCase addToCartUseCase;
    private final ProductLookup productUseCase;
    private final BelritraKeyFinder scanner;
    private final ToggleGate permissionRequester;
    private final ManualScanItemSaver saveManualItemUseCase;
    private final ConfigService appSettings;
    private final SecureStorage preferences;
    private final PermissionManager permissionManager;
    /**
     * Holds every in-flight lookup and add-to-cart subscription. pause clears it and destroy
     * disposes it; once disposed, any subscription added to it is disposed at once.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public FendeMexPresenter(FendeMexView view, ShoppingCartService tracker,
                              FendeMexCartStore cart, FendeMexCartUseCase addToCartUseCase,
                              ProductLookup productUseCase, BelritraKeyFinder scanner, ToggleGate permissionRequester,
                              ManualScanItemSaver saveManualItemUseCase, ConfigService appSettings,
                              SecureStorage preferences, PermissionManager permissionManager) {
        this.view = view;
        this.tracker = tracker;
        this.cart = cart;
        this.addToCartUseCase = addToCartUseCase;
        this.productUseCase = productUseCase;
        this.scanner = scanner;
        this.permissionRequester = permissionRequester;
        this.saveManualItemUseCase = saveManualItemUseCase;
        this.appSettings = appSettings;
        this.preferences = preferences;
        this.permissionManager = permissionManager;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Despite its name, this only restarts scanning and shows the looked-up article with the
     * add-to-cart label. The actual add happens later through addArticle.
     */
    private void addToCart(FendeMexArticle article) {
        view.startScan();
        view.showArticle(article, LocalizedStrings.translate("productdetail_addToCart"));
    }

    /**
     * Logs the failure and shows a product-not-found error, then restarts scanning so the user can
     * try another code.
     */
    private void showLoadError(Throwable e) {
        LOGGER.log(Level.SEVERE, "Error loading article data", e);
        view.showErrorText(new ErrorText("web_warning",
                LocalizedStrings.translate("unknown_error_title"),
                LocalizedStrings.translate("sag_scan_preview_product_not_found")));
        view.startScan();
    }

    /**
     * The Boolean from the add use case is ignored, so any emitted value is handled as a
     * successful add.
     */
    private void onArticleAddedToCart(FendeMexArticle article, Boolean result) {
        onArticleAdded(article);
    }

    /**
     * The quantity text is formatted from the chosen amount and cu, while the total is computed
     * from orderByPrice and the same amount. onAmountPickerRequested passes its orderByQuantity
     * here as cu, not its own cu.
     */
    private void updateAmount(int cu, float orderByPrice, String currency, AmountSelection amount) {
        String quantity = QuantityFormatter.formatQuantity(amount.getAmount(), cu, null);
        String summaryPrice = PriceFormatter.formatPrice(
                PriceFormatter.calculateTotal(orderByPrice, amount.getAmount()), currency, true);
        view.showItemAdded(amount.getAmount(), quantity, summaryPrice);
    }

    /**
     * Product mode accepts only EAN-13, and any other mode accepts Code 128 and Data Matrix. For
     * example, an EAN-13 read in serial-number mode is not in the list and is rejected.
     */
    List getAllowedFormats(FendeMexScanMode mode) {
        return mode == FendeMexScanMode.PRODUCT
                ? Collections.singletonList(ScanCodeFormat.EAN_13)
                : Arrays.asList(ScanCodeFormat.CODE_128, ScanCodeFormat.DATA_MATRIX);
    }

    @Override
    public void onScannerReady() {
        view.showEmpty();
    }

    /**
     * Clears the previous scan before the lookup. Success shows the article through addToCart and
     * failure goes to showLoadError. subscribeOn puts the lookup on the IO scheduler wherever it
     * stands in the chain, and observeOn brings results to the main thread.
     */
    void loadArticle(String ean, String scanContext) {
        view.clearScanned();
        disposables.add(
                productUseCase.lookup(ean, scanContext)
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(
                                article -> addToCart((FendeMexArticle) article), (e) -> showLoadError((Throwable) e)
                        )
        );
    }

    /**
     * Shared end point of both add routes. On every add a fresh random order token is stored under
     * the scan-and-go preference key and the add is tracked with the source "scan". The count
     * shown is read from the cart store after the add.
     */
    void onArticleAdded(FendeMexArticle article) {
        preferences.put("preferences_scan_and_go_order_token", UUID.randomUUID().toString());
        tracker.trackFendeMexAddToCart(article, "scan");
        view.hideLoading();
        view.showEmptyState();
        view.hideOptions();
        view.showError(LocalizedStrings.translate("article_cart_added"));
        view.setCount(cart.getItems().size());
    }

    /**
     * A non-empty matching key is shown as a message, while null or empty clears the item list
     * instead.
     */
    void showScanFeedback(String matchingBelritraKey) {
        if (matchingBelritraKey != null && !matchingBelritraKey.isEmpty()) {
            view.showMessage(matchingBelritraKey);
        } else {
            view.clearItems();
        }
    }

    @Override
    public void onManualEntryRequested() {
        view.showError();
        view.showWarning(
                LocalizedStrings.translate("scan_and_go_barcode_input_hint"),
                LocalizedStrings.translate("scan_and_go_check_barcode")
        );
    }

    @Override
    public void addArticle(FendeMexArticle article) {
        final boolean disabled = appSettings.getDefaultCompanyConfig().isManuallyAddFendeMexProductDisabled();
        // Articles rejected with availability error M3351 are stored as manual items, if that is allowed
        final boolean isManualAdd = "M3351".equals(article.getAvailabilityError())
                && Boolean.FALSE.equals(disabled);

        // The manual route saves synchronously and calls onArticleAdded straight away. The cart
        // route shows the add-to-cart loading text first and hides it itself only on error,
        // leaving onArticleAdded to hide it on success.
        if (isManualAdd) {
            final SaveFendeMexItemManualParams params = SaveFendeMexItemManualParams.fromProduct(
                    article.getEan(), article.getImageUrl(), article.getArticleNumberText(),
                    article.getAmount(), article.getPu());
            saveManualItemUseCase.saveManualItem(params);
            onArticleAdded(article);
        } else {
            view.showErrorMessage(LocalizedStrings.translate("loading_dialog_add_to_cart"));
            disposables.add(
                    addToCartUseCase.addArticle(article)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(MainThreadScheduler.getInstance())
                            .subscribe(
                                    result -> onArticleAddedToCart(article, (Boolean) result),
                                    e -> {
                                        LOGGER.log(Level.SEVERE, "Error adding article to cart", (Throwable) e);
                                        view.hideLoading();
                                    }
                            )
            );
        }
    }

    /**
     * Trims surrounding whitespace and caps the result at 18 characters, so a 22-character code
     * keeps its first 18 and shorter codes come back only trimmed. A null code throws
     * NullPointerException.
     */
    String truncateCode(String code) {
        final String trimmed = code.trim();
        return trimmed.length() > 18 ? trimmed.substring(0, 18) : trimmed;
    }

    @Override
    public void showSerialNumberMode() {
        view.setScanMode(FendeMexScanMode.SERIAL_NUMBER);
    }

    @Override
    public void onProductCodeEntered(String code, String scanContext) {
        tracker.trackFendeMexEnterBarcode(code);
        loadArticle(code, scanContext);
    }

    /**
     * True only for an EAN-13 read in serial-number mode, the one rejected case that gets a retry
     * button.
     */
    boolean isSerialEan13(FendeMexScanMode mode, ScanCodeFormat format) {
        return mode == FendeMexScanMode.SERIAL_NUMBER
                && format == ScanCodeFormat.EAN_13;
    }

    @Override
    public void onScanCancelled() {
        view.showLoading();
    }

    boolean isFormatNotAllowed(FendeMexScanMode mode, ScanCodeFormat format) {
        return !getAllowedFormats(mode).contains(format);
    }

    @Override
    public void showProductMode() {
        view.setScanMode(FendeMexScanMode.PRODUCT);
    }

    @Override
    public void showManualEntryOptions(String version) {
        // The manual product option is enabled only when this company setting does not disable
        // manual adds, the same setting addArticle checks.
        final boolean disabled = appSettings.getDefaultCompanyConfig().isManuallyAddFendeMexProductDisabled();
        view.showDetails(
                LocalizedStrings.translate("scan_and_go_manual_ean"),
                "wuerth_scanner");
        view.showOptions(LocalizedStrings.translate("scan_and_go_manual_product"),
                LocalizedStrings.translate("scan_and_go_manual_product_note"),
                !disabled);
        view.showPrompt(LocalizedStrings.translate("scan_and_go_please_scan_serial_number"),
                LocalizedStrings.translate("scan_and_go_back_to_product_scanner"));
    }

    @Override
    public void onScanned(String scanContext) {
        // Runs on each scan event: it shows scan feedback, re-checks camera permission, refreshes
        // the cart count and tracks the scan under the given context.
        showScanFeedback(scanner.getMatchingBelritraKey());
        requestCameraPermission();
        view.setCount(cart.getItems().size());
        tracker.addArticles("FendeMexScan", scanContext);
    }

    @Override
    public void pause() {
        // clear disposes the current subscriptions but keeps the container usable, so loads
        // started after a resume still run.
        disposables.clear();
    }

    @Override
    public void onAmountPickerRequested(int cu, int orderByQuantity,
                                        float orderByPrice, String currencySymbol) {
        AmountPickerDisplayItem pickerItem = QuantityFormatter.createAmountPickerItem(cu);
        // The picker is built from cu, but the chosen amount is formatted with orderByQuantity
        // passed in the cu position.
        view.showAmountPicker(pickerItem, amount -> updateAmount(orderByQuantity, orderByPrice, currencySymbol, amount));
    }

    @Override
    public void onBarcodeScanned(String ean, ScanCodeFormat format, FendeMexScanMode mode, String scanContext) {
        // Rejected formats return before any tracking or view change. Only a serial-mode EAN-13
        // gets a retry button, and every other rejected format is ignored silently.
        if (isFormatNotAllowed(mode, format)) {
            if (isSerialEan13(mode, format)) {
                view.showRetryButton();
            }
            return;
        }

        view.showError();
        tracker.trackFendeMexScan(ean, mode.name());
        view.closeKeyboard();
        // Outside product mode no lookup happens. The code is shortened to at most 18 characters,
        // the view is switched back to product mode and the shortened code is shown.
        if (mode == FendeMexScanMode.PRODUCT) {
            loadArticle(ean, scanContext);
        } else {
            String errorText = truncateCode(ean);
            view.setScanMode(FendeMexScanMode.PRODUCT);
            view.showBarcode(errorText);
        }
    }

    @Override
    public void destroy() {
        // After dispose, no subscription added to the container will run, so the presenter cannot
        // be reused.
        disposables.dispose();
    }

    /**
     * Skips the request when no rationale is to be shown and camera access was already denied
     */
    void requestCameraPermission() {
        if (!permissionManager.shouldShowRationale(PermissionManager.Permission.CAMERA)
                && cameraDenied) {
            return;
        }

        // onDenied sets the flag and shows a dialog. Confirming the dialog clears the flag,
        // disposes all subscriptions and closes the view, so that path ends the presenter.
        permissionRequester.checkAndApply(PermissionManager.Permission.CAMERA,
                LocalizedStrings.translate("productsearch_camera_expl_message"),
                new ToggleGate.ResultCallback() {
                    @Override
                    public void onDenied() {
                        cameraDenied = true;
                        view.showConfirmDialog(
                                null, LocalizedStrings.translate("productsearch_camera_no_permission_message"),
                                () -> {
                                    cameraDenied = false;
                                    destroy();
                                    view.close();
                                }
                        );
                    }

                    @Override
                    public void onGranted() {
                        view.close();
                        view.hideKeyboard();
                    }
                });
    }

    @Override
    public void showScanner() {
        view.showScanner();
    }

    @Override
    public void onPause() {
        view.showError();
        view.showRetry();
    }

    @Override
    public void onCancel() {
        view.close();
    }
}
