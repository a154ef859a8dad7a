/*
 * Drives a checkout screen that collects a cost center and a customer order number. start builds
 * the rows from the customer address and the stored preference values. Tapping a row opens either
 * a cost unit picker fetched from costUnitService or an order number dialog. save fetches the
 * cart, waits at least timeoutMillis, and checks that required values are stored before it hides
 * progress. Changing either value regenerates the stored order token, and the async calls share
 * one CompositeDisposable that pause clears and destroy disposes.
 */
package com.torlera.core.presenters;

import static app.support.LocalizedStrings.translate;
import static app.support.MainThreadScheduler.getInstance;

import io.reactivex.Observable;

import com.torlera.core.helpers.converters.AddressDisplayItemConverter;
import com.torlera.core.helpers.converters.FendeMexCheckoutItemsConverter;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.fendemex.FendeMexGetServicesResponse;
import com.torlera.core.models.usecases.GetCostUnitSelectionParams;
import com.torlera.core.models.usecases.GetCostUnitSelectionResult;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.FendeMexCheckoutItem;
import com.torlera.core.models.views.FendeMexCheckoutItemId;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.FendeMexService;
import com.torlera.core.services.ShoppingCartService;


import app.tracking.SecureStorage;

import app.support.CostUnitSelector;
import app.support.OrderNumberRules;


import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FendeMexCheckoutPresenter2 implements FendeMexView {
    private static final Logger logger = Logger.getLogger(FendeMexCheckoutPresenter2.class.getName());

    private final app.contract.FendeMexCheckoutView view;
    private final SecureStorage preferences;
    private final AddressDisplayItemConverter converter;
    private final FendeMexCheckoutItemsConverter checkoutMapper;
    private final CostUnitSelector analytics;

    private final ShoppingCartService checkoutService;
    private final LoginService sessionService;
    private final FendeMexService orderService;
    private final app.shop2.CostUnitSelector costUnitService;
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public FendeMexCheckoutPresenter2(
        app.contract.FendeMexCheckoutView view,
        SecureStorage preferences,
        AddressDisplayItemConverter converter,
        FendeMexCheckoutItemsConverter checkoutMapper,
        CostUnitSelector analytics,
        ShoppingCartService checkoutService,
        LoginService sessionService,
        FendeMexService orderService,
        app.shop2.CostUnitSelector costUnitService
    ) {
        this.view = view;
        this.preferences = preferences;
        this.converter = converter;
        this.checkoutMapper = checkoutMapper;
        this.analytics = analytics;
        this.checkoutService = checkoutService;
        this.sessionService = sessionService;
        this.orderService = orderService;
        this.costUnitService = costUnitService;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * The minimum delay in milliseconds before a cart result is handled. It is not a timeout,
     * because zip waits for both sources.
     */
    int timeoutMillis = 300;

    @Override
    public void save() {
        // The progress message comes first; doFinally in the chain calls view.showProgress after
        // either success or error.
        view.showProgressMessage(translate("scan_and_go_validate_checkout"));
        // The response is zipped with a timer so the result arrives no earlier than the delay
        disposables.add(Observable.zip(
                orderService.getCart(),
                Observable.timer(timeoutMillis, TimeUnit.MILLISECONDS), (response, time) -> response)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(getInstance())
            .doFinally(() -> view.showProgress())
            .subscribe(
                getResponse -> validateCheckout((FendeMexGetServicesResponse) getResponse),
                error -> onCheckoutError((Throwable) error)
            ));
    }

    /**
     * Checks the cost center before the order number and stops at the first missing one; only when
     * both pass does it call hideProgress. Example: a response cost center of "" with no head cost
     * unit requirement skips the first prompt.
     */
    private void validateCheckout(FendeMexGetServicesResponse response) {
        String costCenter = preferences.get("preferences_scan_and_go_cost_center", "");
        if (isCostCenterValid(response.getCostCenter()) && costCenter.isEmpty()) {
            requestCostUnitSelection(translate("scan_and_go_validate_checkout_cost_center_missing"), null);
            return;
        }

        String orderNumber = preferences.get("preferences_scan_and_go_order_number", "");
        if (isOrderNumberValid(response.getOrderNumber()) && orderNumber.isEmpty()) {
            view.showConfirm(
                translate("STR_CUSTOMER_ORDER_NUMBER"),
                translate("scan_and_go_validate_checkout_order_number_missing"),
                ""
            );
            return;
        }

        view.hideProgress();
    }

    /**
     * Returns true when the login settings require a head cost unit or the value is not the empty
     * string; a null value also gives true. validateCheckout prompts only when this is true and
     * nothing is stored.
     */
    boolean isCostCenterValid(String validation) {
        boolean headCostUnitRequired = sessionService.getLoginResponse().getSettings().getCostUnitSettings().isHEADCostUnitRequired();
        return headCostUnitRequired || !"".equals(validation);
    }

    /**
     * Same rule as isCostCenterValid, with the requirement taken from OrderNumberRules.
     */
    boolean isOrderNumberValid(String validation) {
        boolean orderNumberRequired = OrderNumberRules.isOrderNumberRequired(
            sessionService.getLoginResponse().getSettings().getCustomerOrderNumberSettings());
        return orderNumberRequired || !"".equals(validation);
    }

    private void onCheckoutError(Throwable error) {
        logger.log(Level.SEVERE, "Error validating checkout", error);
        view.showAlert(
            translate("unknown_error_title"),
            translate("scan_and_go_validate_checkout_unknown_error_message")
        );
    }

    @Override
    public void selectItem(FendeMexCheckoutItem item) {
        // Any other identifier, such as the shipping row, does nothing.
        if (item.getIdentifier() == FendeMexCheckoutItemId.COST_CENTER) requestCostUnitSelection(null, null);
        else if (item.getIdentifier() == FendeMexCheckoutItemId.ORDER_NUMBER) showOrderNumberInput();
    }

    /**
     * message is null when the user tapped the row and non-null when validation asked for input.
     * type is null for the top level, or names a sub-list picked in selectDisplayItem.
     */
    private void requestCostUnitSelection(String message, String type) {
        final String costCenter = preferences.get("preferences_scan_and_go_cost_center", "");
        // The stored value goes into the request so the picker can show the current choice; the
        // source type is always HEAD.
        GetCostUnitSelectionParams params = new GetCostUnitSelectionParams()
            .setSourceType(GetCostUnitSelectionParams.SourceType.HEAD)
            .setCurrentValue(costCenter)
            .setSelectedCostUnitType(type);

        view.showProgressMessage(translate("applications_garneto_please_wait"));

        disposables.add(costUnitService.selectCostUnit(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(getInstance())
            .doFinally(() -> view.showProgress())
            .subscribe(
                result -> onCostUnitSelected(message, (GetCostUnitSelectionResult) result),
                error -> onCostUnitError((Throwable) error)
            ));
    }

    private void onCostUnitSelected(String message, GetCostUnitSelectionResult result) {
        showCostUnitInput(result, message);
    }

    private void onCostUnitError(Throwable error) {
        logger.log(Level.SEVERE, "Error getting cost unit selection", error);
        view.showAlert(
            translate("subscription_details_error_title"),
            translate("wuerthapp_error_unknown")
        );
    }

    /**
     * TEXT_INPUT opens a free-text dialog with the default value, and any other type opens a list
     * of options. The cost unit type travels with both, so the reply can name it.
     */
    private void showCostUnitInput(GetCostUnitSelectionResult details, String message) {
        if (details.getInputType() == GetCostUnitSelectionResult.InputType.TEXT_INPUT) {
            view.showDetails(details.getTitle(), message, details.getDefaultValue(), details.getCostUnitType());
        } else {
            view.showSummary(details.getTitle(), message, details.getListOptions(), details.getCostUnitType());
        }
    }

    @Override
    public void updateCostUnit(String costCenter, String type) {
        // Typed input is trimmed, so "  A1 " becomes "A1".
        applyCostCenter(costCenter.trim(), type);
    }

    @Override
    public void updateText(String orderNumber) {
        String trimmed = orderNumber.trim();
        updateCheckoutItem(trimmed, FendeMexCheckoutItemId.ORDER_NUMBER);

        // Each change issues a fresh random order token next to the stored number. An empty number
        // shows the tap-to-change placeholder and is tracked as cleared.
        preferences.put("preferences_scan_and_go_order_token", UUID.randomUUID().toString());
        preferences.put("preferences_scan_and_go_order_number", trimmed);

        checkoutService.trackFendeMexOrderNumberSet(trimmed.isEmpty());
    }

    private void showOrderNumberInput() {
        String orderNumber = preferences.get("preferences_scan_and_go_order_number", "");
        view.showConfirm(
            translate("STR_CUSTOMER_ORDER_NUMBER"),
            null,
            orderNumber
        );
    }

    @Override
    public void load(String alias) {
        // load sets only the titles and the flow's default; the rows are built in start.
        view.showMessage(translate("sco_checkout_title"));
        view.showWarning(translate("STR_Cart_Checkout"));
        analytics.applyDefault(CostUnitSelector.Flow.SCAN_AND_GO_CHECKOUT);
    }

    @Override
    public void start(String salesUnitId) {
        checkoutService.addArticles("FendeMexCheckout", salesUnitId);

        LoginResponse response = sessionService.getLoginResponse();
        DisplayItem shipping = converter.toDisplayItem(response.getCustomer().getAddress());
        // Empty stored values become the localized tap-to-change placeholder before they reach the
        // rows.
        String cost = getPreferenceOrDefault("preferences_scan_and_go_cost_center");
        String order = getPreferenceOrDefault("preferences_scan_and_go_order_number");

        List<FendeMexCheckoutItem> items = checkoutMapper.buildItems(shipping, cost, order);
        view.showItems(items);
    }

    private String getPreferenceOrDefault(String preference) {
        return placeholderIfEmpty(preferences.get(preference, ""));
    }

    private String placeholderIfEmpty(String value) {
        return value.isEmpty() ? translate("sco_checkout_taptochange") : value;
    }

    /**
     * Expects the view to already hold an item with this identifier, such as the rows built in
     * start.
     */
    private void updateCheckoutItem(String value, FendeMexCheckoutItemId identifier) {
        FendeMexCheckoutItem item = view.findItem(identifier);
        item.setSubtitle(placeholderIfEmpty(value));
        view.updateItem(item, identifier);
    }

    /**
     * Takes the value as given. Trimming happens only on the typed-input path in
     * updateCostUnit.
     */
    private void applyCostCenter(final String costCenter, final String costUnitType) {
        updateCheckoutItem(costCenter, FendeMexCheckoutItemId.COST_CENTER);
        // Unlike updateText, this writes no preferences key for the value; it is passed to
        // analytics.save with the checkout flow.
        preferences.put("preferences_scan_and_go_order_token", UUID.randomUUID().toString());

        analytics.save(CostUnitSelector.Flow.SCAN_AND_GO_CHECKOUT, costCenter, costUnitType);

        checkoutService.trackFendeMexCostCenterSet(costCenter.isEmpty(), costUnitType);
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void destroy() {
        // dispose, unlike clear in pause, also disposes anything added afterwards.
        disposables.dispose();
    }

    @Override
    public void goBack() {
        view.dismiss();
    }

    @Override
    public void selectDisplayItem(DisplayItem item, String alias) {
        // An item whose identifier2 holds the COST_UNIT_LIST name opens that sub-list, with
        // identifier1 as the type. Any other item is a final choice: its identifier1 is applied
        // untrimmed as the value, with alias as its type.
        if (GetCostUnitSelectionResult.InputType.COST_UNIT_LIST.name().equals(item.getIdentifier2())) {
            requestCostUnitSelection(null, item.getIdentifier1());
        } else {
            applyCostCenter(item.getIdentifier1(), alias);
        }
    }
}
