/*
 * Turns scanned barcodes into actions: onBarcodeScanned stores the value and format in the shared
 * ScanMetaData, tracks the scan, then chooses a handler by URL prefix, barcode format and length.
 * Each handler either shows one result at once or, when the multi-scan preference is "1", appends
 * a code with a one-letter type prefix to pendingEans. onSubmit sends that queue through
 * ScanQueueProcessor on the io scheduler when connectivity is enabled, or stores each entry in
 * ScannedProductStore otherwise. The scan-mode and scan-button flags live in SecureStorage, and
 * start sets up the button, the multi-scan layout and the camera permission request.
 */
package com.torlera.core.presenters;

import app.contract.ScanView;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import app.shop.UrlUtils;
import app.shop2.ScanQueueProcessor;
import app.shop2.ToggleGate;
import app.support.AppConfig;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;
import app.support.ScanCodeFormat;
import app.support.BelritraKeyFinder;
import app.tracking.Action;
import app.tracking.FeatureFlag;
import app.tracking.PermissionManager;
import app.tracking.ScannedProductStore;
import app.tracking.SecureStorage;

import com.torlera.core.models.database.ScannedProduct;
import com.torlera.core.models.presenters.ScanMetaData;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.usecases.AddScanQueueToCartResult;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.MultipleProductDisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

public class ScanPresenter implements DisplayListView {

    private static final Logger LOGGER = Logger.getLogger(ScanPresenter.class.getName());

    private final ScanView view;
    private final ConfigService sessionManager;
    private final SecureStorage preferences;
    private final PermissionManager permissionChecker;
    private final FeatureFlag connectivityChecker;
    private final Action offlineQueue;
    private final BelritraKeyFinder pendingScanSource;
    private final LoginService loginManager;
    private final ShoppingCartService analytics;
    private final ScannedProductStore productStore;
    private final ScanQueueProcessor addToCartUseCase;
    /**
     * Shared scan record: onBarcodeScanned overwrites value and barcode type, handlers set the
     * value type and position data, and nothing here resets the position data, so a cost center or
     * position text from an earlier scan is still in it when a later scan calls showScanResult.
     */
    private final ScanMetaData scanMetaData;
    private final ToggleGate permissionRequester;
    /**
     * Multi-scan queue of prefixed codes such as "K4001234"; it is cleared after a successful
     * submit, after an offline save and when multi-scan is switched off, while the error handler
     * leaves it as it is.
     */
    private final List pendingEans;
    private final CompositeDisposable disposables;

    int batchSize = 500;

    /**
     * Set when camera permission is denied and reset only by the prompt's callback; while set,
     * startCameraScan asks again only if a rationale should be shown.
     */
    boolean cameraPermissionDenied = false;

    public ScanPresenter(ScanView view, ConfigService sessionManager, SecureStorage preferences, PermissionManager permissionChecker, FeatureFlag connectivityChecker, Action offlineQueue, BelritraKeyFinder pendingScanSource, LoginService loginManager, ShoppingCartService analytics, ScannedProductStore productStore, ScanQueueProcessor addToCartUseCase, ScanMetaData scanMetaData, ToggleGate permissionRequester) {
        this.view = view;
        this.sessionManager = sessionManager;
        this.preferences = preferences;
        this.permissionChecker = permissionChecker;
        this.connectivityChecker = connectivityChecker;
        this.offlineQueue = offlineQueue;
        this.pendingScanSource = pendingScanSource;
        this.loginManager = loginManager;
        this.analytics = analytics;
        this.productStore = productStore;
        this.addToCartUseCase = addToCartUseCase;
        this.scanMetaData = scanMetaData;
        this.permissionRequester = permissionRequester;
        pendingEans = new ArrayList<>();
        disposables = new CompositeDisposable();
    }

    /**
     * Any stored value other than "1", including the default "0" when the preference is unset,
     * means regular mode.
     */
    private String currentScanMode() {
        return "1".equals(preferences.get("preferences_multiscan_active", "0"))
                ? "scan_mode_multi_scan"
                : "scan_mode_regular";
    }

    /**
     * Host of the default company's webshop URL, used by handleUrlScan; a malformed URL is logged
     * and gives an empty string.
     */
    private String getWebshopHost() {
        try {
            return new URL(sessionManager.getDefaultCompanyConfig().getWebshopUrl()).getHost();
        } catch (MalformedURLException ex) {
            LOGGER.log(Level.SEVERE, ex.toString(), ex);
            return "";
        }
    }

    private boolean isScanButtonEnabled() {
        return "1".equals(preferences.get("preferences_scan_button", "0"));
    }

    /**
     * Runs on the main thread after processScanQueue; the queue is cleared before the view is
     * updated.
     */
    private void handleAddToCartResult(AddScanQueueToCartResult result) {
        pendingEans.clear();
        view.showProgress();
        view.stopScan();
        List<MultipleProductDisplayItem> scanDisplayItems = result.getScanDisplayItems();
        // Only a fully found, error-free batch gets the summary text, e.g. three items give the
        // added-to-cart message with 3; otherwise the per-item list is shown.
        if (result.isAllArticlesFound() && !result.isHasErrors()) {
            String message = MessageFormat.format(LocalizedStrings.translate("productsearch_added_to_cart"), scanDisplayItems.size());
            view.showDetail(message);
        } else {
            view.showItems(scanDisplayItems);
        }
    }

    private void handleAddToCartError(Throwable error) {
        LOGGER.log(Level.SEVERE, error.toString(), error);
        this.view.showProgress();
        this.view.showAlert(LocalizedStrings.translate("unknown_error_title"),
                LocalizedStrings.translate("mywuerth_error"));
    }

    private String getAddTemplateText() {
        // String.format is used here, not MessageFormat, so this translation's placeholder follows
        // Formatter syntax and receives the queue length.
        return String.format(LocalizedStrings.translate("add_template"), getPendingEans().size());
    }

    // Queue entries carry a one-letter prefix that marks the kind of scanned code
    private void addToMultiScanQueue(String code) {
        pendingEans.add(code);
        view.clearScanned();
        view.showBarcode(getAddTemplateText());
    }

    /**
     * The whole queue is sent in one request together with "scan-multi" on the io scheduler; the
     * subscription is kept in disposables so pause, onDetach and destroy stop it.
     */
    private void submitMultiScanQueue() {
        view.showWarning(LocalizedStrings.translate("webview_loading"));
        disposables.add(addToCartUseCase
                .processScanQueue(pendingEans, "scan-multi")
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(result -> handleAddToCartResult((AddScanQueueToCartResult) result),
                        error -> handleAddToCartError((Throwable) error)));
    }

    private void saveMultiScanOffline() {
        view.showAlert(LocalizedStrings.translate("login_help_no_internet_title"),
                LocalizedStrings.translate("multiscan_offline"));
        // Each queued entry is stored with its type prefix still attached, e.g. "K4001234" becomes
        // the EAN of one ScannedProduct; then the queue is emptied and the offline action
        // performed.
        for (String code : (List<String>) getPendingEans()) {
            ScannedProduct product = new ScannedProduct();
            product.setEan(code);
            productStore.addProduct(product);
        }
        pendingEans.clear();
        view.stopScan();
        offlineQueue.perform();
    }

    @Override
    public void onScannerReady() {
        view.showSuccess();
    }

    void startCameraScan() {
        PermissionManager.Permission camera = PermissionManager.Permission.CAMERA;
        // A request is made unless an earlier denial is recorded and no rationale should be shown;
        // in that case the camera stays off until the prompt's callback resets the flag.
        if (permissionChecker.shouldShowRationale(camera) || !cameraPermissionDenied)
            permissionRequester.checkAndApply(camera, LocalizedStrings
                    .translate("productsearch_camera_expl_message"), new ToggleGate.ResultCallback() {
                @Override
                public void onDenied() {
                    cameraPermissionDenied = true;
                    view.showPrompt(null,
                            LocalizedStrings.translate("productsearch_camera_no_permission_message"), () -> {
                        cameraPermissionDenied = false;
                        disposables.clear();
                        view.hideProgress();
                    });
                }

                @Override
                public void onGranted() {
                    view.hideLoading();
                    view.hideKeyboard();
                }
            });
    }

    @Override
    public void onScanReset() {
        view.close();
        view.showScanSettings();
    }

    List getPendingEans() {
        return pendingEans;
    }

    @Override
    public void onCostUnitSelected(DisplayItem item) {
        // Called after a choice from showCostCenterChoices; the identifier is one of the three
        // type names set there, and getValue still holds the cost center code recorded in
        // onBarcodeScanned.
        scanMetaData.getPositionMetaData().setCostUnitType(item.getIdentifier1());
        handleCostCenterValue(scanMetaData.getValue());
    }

    void handleArticleScan(String code) {
        scanMetaData.setValueType(ScanMetaData.ValueType.ARTICLE);
        // Same test as currentScanMode, read directly from the preference; articles are queued
        // with the "C" prefix.
        if (preferences.get("preferences_multiscan_active", "0").equals("1")) {
            String prefix = "C" + code;
            addToMultiScanQueue(prefix);
        } else
            view.showScanResult(scanMetaData, 1);
    }

    void handleTextOrCostCenterScan(String code) {
        // Only CODE_39 codes reach here; a "TEXT-" prefix marks a position text, anything else is
        // handled as a cost center.
        if (code.startsWith("TEXT-"))
            handleTextScan(code);
        else
            handleCostCenterScan(code);
    }

    void handleCostCenterScan(String code) {
        LoginResponse loginResponse = loginManager.getLoginResponse();
        // Cost unit settings come from the login response, so without a login only a hint is
        // shown.
        if (loginResponse == null) {
            view.showTitle(LocalizedStrings.translate("scan_cost_center_login_hint"));
            return;
        }

        // Filled by showCostCenterChoices with one option per recognised type.
        List names = new ArrayList();
        List costUnitTypes = (List) loginResponse.getSettings()
                .getCostUnitSettings()
                .getCostUnits()
                .getITEM()
                .stream()
                .filter(new ActiveCostUnitPredicate())
                .collect(Collectors.toList());

        // Each active type is written in turn and the last one stays; with exactly one type that
        // is the type handleCostCenterValue appends, and with several the user's choice later
        // overwrites it in onCostUnitSelected.
        for (LoginResponse.CostUnitType costUnitType : (List<LoginResponse.CostUnitType>) costUnitTypes)
            scanMetaData.getPositionMetaData().setCostUnitType(costUnitType.getCostUnitType());

        if (costUnitTypes.size() == 1) {
            handleCostCenterValue(code);
            return;
        }

        if (costUnitTypes.isEmpty()) {
            view.showAlert(LocalizedStrings.translate("error_no_active_costcenter_title"),
                    LocalizedStrings.translate("error_no_active_costcenter_message"));
            view.hideLoading();
            return;
        }

        showCostCenterChoices(names, costUnitTypes);
    }

    void handleEanScan(String code) {
        scanMetaData.setValueType(ScanMetaData.ValueType.EAN);
        // In multi-scan the raw code is queued with "K", including any ";quantity" part, which is
        // only split in regular mode.
        if ("scan_mode_multi_scan".equals(currentScanMode())) {
            String prefix = "K" + code;
            addToMultiScanQueue(prefix);
        } else if (!code.contains(";"))
            view.showScanResult(scanMetaData, 1);
        else {
            // "<ean>;<quantity>"
            scanMetaData.setValue(code.split(";")[0]);
            int quantity = 1;
            // Example: "4001234;3" gives value "4001234" and quantity 3. "4001234;" splits into
            // one element, so quantity stays 1. A non-numeric quantity also leaves quantity at 1.
            if (code.split(";").length > 1) {
                try {
                    quantity = Integer.parseInt(code.split(";")[1].trim());
                } catch (NumberFormatException ex) {
                    LOGGER.log(Level.WARNING, ex.toString(), ex);
                }
            }
            view.showScanResult(scanMetaData, quantity);
        }
    }

    void showCostCenterChoices(List names, List costUnitTypes) {
        // Types other than COSTCENTER, PROJECTNUMBER and CONTRACTNUMBER add no option, so the
        // dialog can list fewer entries than costUnitTypes.
        for (LoginResponse.CostUnitType costUnitType : (List<LoginResponse.CostUnitType>) costUnitTypes) {
            if (costUnitType.getCostUnitType().equals("COSTCENTER"))
                names.add(new DisplayItem().setIdentifier1("COSTCENTER")
                        .setTitle(LocalizedStrings.translate("costunit_type_costunit")));
            else if (costUnitType.getCostUnitType().equals("PROJECTNUMBER"))
                names.add(new DisplayItem().setIdentifier1("PROJECTNUMBER")
                        .setTitle(LocalizedStrings.translate("costunit_type_projectnumber")));
            else if (costUnitType.getCostUnitType().equals("CONTRACTNUMBER"))
                names.add(new DisplayItem().setIdentifier1("CONTRACTNUMBER")
                        .setTitle(LocalizedStrings.translate("costunit_type_orderno")));
        }
        view.showOptions(LocalizedStrings.translate("costcenter"),
                names, LocalizedStrings.translate("STR_Cancel"));
    }

    void handleTextScan(String text) {
        // Multi-scan queues the full text, still starting with "TEXT-", under the "B" prefix that
        // cost center values also use.
        if ("scan_mode_multi_scan".equals(currentScanMode())) {
            String prefix = "B" + text;
            addToMultiScanQueue(prefix);
        } else {
            // substring(5) drops the five-character "TEXT-" prefix, e.g. "TEXT-Hall 3" becomes
            // "Hall 3".
            scanMetaData.getPositionMetaData().setPositionText(text.substring(5));
            view.showTitle(MessageFormat.format(
                    LocalizedStrings.translate("scan_position_text_recognized"), text.substring(5)));
        }
    }

    @Override
    public void updateScanButton() {
        if (preferences.get("preferences_scan_button", "0").equals("1")) {
            view.enableScanButton();
            view.showSuccess();
        } else {
            view.disableScanButton();
            view.showNext();
        }
        view.hideLoading();
    }

    void handleOtherScan(String code) {
        // Codes that match no other rule are recorded as EAN and queued with the "A" prefix in
        // multi-scan.
        scanMetaData.setValueType(ScanMetaData.ValueType.EAN);
        if ("scan_mode_multi_scan".equals(currentScanMode())) {
            String prefix = "A" + code;
            addToMultiScanQueue(prefix);
        } else
            view.showScanResult(scanMetaData, 1);
    }

    void handleCostCenterValue(String code) {
        if ("scan_mode_multi_scan".equals(currentScanMode())) {
            String prefix = "B" + code;
            // the cost unit type follows the value after a "///" separator
            String postfix = "///" + scanMetaData.getPositionMetaData().getCostUnitType();
            // E.g. code "4711" with type COSTCENTER is queued as "B4711///COSTCENTER".
            addToMultiScanQueue(prefix + postfix);
        } else {
            scanMetaData.getPositionMetaData().setCostCenter(code);
            view.showTitle(MessageFormat.format(
                    LocalizedStrings.translate("scan_cost_center_recognized"),
                    code));
        }
    }

    void handleUrlScan(String code) {
        // Any URL containing "paypal" is opened directly, and this check comes before the webshop
        // rule.
        if (code.contains("paypal")) {
            this.view.showError();
            this.view.openUrl(code);
        } else if (!code.contains("mod") || !code.contains(this.getWebshopHost())) {
            this.view.showError(code);
        } else {
            try {
                // The "mod" query value becomes the category id and "CampaignName" the media id,
                // each "" when absent; any exception, such as a malformed URL, shows the wrong-URL
                // alert.
                Map query = UrlUtils.parseQuery((new URL(code)).getQuery());
                String categoryId = (String) query.getOrDefault("mod", "");
                String mediaId = (String) query.getOrDefault("CampaignName", "");
                ProductDetailState state = ProductDetailState.ofCategoryMedia(categoryId, mediaId);
                this.view.showFilter(state);
            } catch (Exception ex) {
                LOGGER.log(Level.SEVERE, ex.toString(), ex);
                this.view.showAlert(LocalizedStrings.translate("scan_wrong_url_title"),
                        LocalizedStrings.translate("scan_wrong_url_message"));
                this.view.hideLoading();
            }
        }
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void setMultiScanActive(boolean active) {
        // The delete-scan-queue flag is set to "1" on every call, whether multi-scan is switched
        // on or off; switching off also drops the unsent queue.
        preferences.put("preferences_multiscan_active", active ? "1" : "0");
        preferences.put("preferences_scan_settings_delete_scan_queue", "1");
        if (!active) {
            pendingEans.clear();
            view.stopScan();
        }
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void onBarcodeScanned(String rawValue, ScanCodeFormat format) {
        scanMetaData.setValue(rawValue);
        scanMetaData.setBarcodeType(format);
        // The mode is read before dispatch for tracking; in regular mode the scan view is closed
        // before the code is handled.
        String mode = "scan_mode_regular".equals(currentScanMode()) ? "regular" : "multiscan";
        analytics.trackScan(format.name(), rawValue, mode, isScanButtonEnabled());
        if ("scan_mode_regular".equals(currentScanMode()))
            view.close();
        view.vibrate();
        // Order matters: http(s) URLs first, then the tenant's own scheme in a QR code, then
        // CODE_39, then 18-character CODE_128 or QR codes as articles, remaining CODE_128 as EAN,
        // everything else as other. E.g. an 18-character QR is an article, a 13-character CODE_128
        // an EAN and a 13-character QR goes to handleOtherScan.
        if (rawValue.startsWith("http://") || rawValue.startsWith("https://"))
            handleUrlScan(rawValue);
        else if ((rawValue.startsWith(AppConfig.getTenant() + "://")) && format == ScanCodeFormat.QR)
            view.showError(rawValue);
        else if (format == ScanCodeFormat.CODE_39)
            handleTextOrCostCenterScan(rawValue);
        else if ((format == ScanCodeFormat.CODE_128 || format == ScanCodeFormat.QR) && 18 == rawValue.length())
            handleArticleScan(rawValue);
        else if (format == ScanCodeFormat.CODE_128)
            handleEanScan(rawValue);
        else {
            handleOtherScan(rawValue);
        }
    }

    @Override
    public void onStop() {
        view.showEmpty();
        view.showConfirm();
    }

    @Override
    public void onResume() {
        view.showLoading();
    }

    @Override
    public void onSubmit() {
        // With connectivity the queue is submitted; without it the entries are saved locally and
        // the queue cleared.
        if (connectivityChecker.isEnabled()) {
            submitMultiScanQueue();
        } else {
            saveMultiScanOffline();
        }
    }

    @Override
    public void onPause() {
        view.showError();
        view.showRetry();
    }

    @Override
    public void start() {
        // Setup runs in order: pending key, tracking, scan button, multi-scan layout, then the
        // camera permission request.
        String pending = pendingScanSource.getMatchingBelritraKey();
        if (pending != null && !pending.isEmpty()) {
            view.showMessage(pending);
        } else {
            view.clearItems();
        }

        analytics.addArticles("Scan");
        updateScanButton();
        if ("scan_mode_multi_scan".equals(currentScanMode())) {
            view.switchToMultiScanMode();
        }
        startCameraScan();
    }

    @Override
    public void onDetach() {
        // Unlike destroy, clear leaves disposables usable for subscriptions made after the view is
        // attached again.
        disposables.clear();
        view.hideLoading();
    }

    @Override
    public void onError() {
        view.showNext();
    }
}
