/*
 * Runs the order-success screen. showError takes a delivery type and a semicolon-separated mail
 * list. It records the delivery type, resets the stored checkout selections and shows a localized
 * thank-you message. It may then offer a survey dialog chosen by app language. showCheckoutLoading
 * later reads that stored delivery type, and deliveryType is set only in showError, so the "CAC"
 * cart-refresh branch is reachable only after showError. The refresh subscription goes into a
 * CompositeDisposable that pause clears and destroy disposes.
 */
package com.torlera.core.presenters;

import app.contract.CheckoutStepView;

import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;

import app.tracking.SecureStorage;

import com.google.gson.Gson;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.helpers.Coupon;
import com.torlera.core.services.CheckoutService;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class OrderSuccessPresenter implements FendeMexCheckoutView {
    private static final Logger LOGGER = Logger.getLogger(OrderSuccessPresenter.class.getName());
    private final CheckoutStepView view;
    private final ShoppingCartService navigator;
    private final ShoppingCartService2 cartService;
    private final SecureStorage preferences;
    private final ConfigService configService;
    private final CheckoutService cartManager;
    /**
     * Holds the cart-refresh subscription; clear on pause leaves it reusable, while after dispose
     * on destroy any newly added subscription is disposed at once.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Null until showError runs, so an earlier showCheckoutLoading takes the non-CAC branch.
     */
    private String deliveryType;

    public OrderSuccessPresenter(CheckoutStepView view, ShoppingCartService navigator, ShoppingCartService2 cartService, SecureStorage preferences, ConfigService configService, CheckoutService cartManager) {
        this.view = view;
        this.navigator = navigator;
        this.cartService = cartService;
        this.preferences = preferences;
        this.configService = configService;
        this.cartManager = cartManager;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    private void showLoading() {
        view.setEnabled(true);
    }

    private void hideLoading() {
        view.setEnabled(false);
    }

    /**
     * Runs on the main thread with the refreshed cart. The cart cache is emptied first, so it is
     * cleared whether or not a dialog follows. With items left, a two-choice dialog runs
     * showLoading for the first choice and hideLoading for the second; an empty item list just
     * disables the view.
     */
    private void showLeftoverCartDialog(GetShoppingCartResponse cart) {
        preferences.put("preferences_cart_cache", "");

        view.hideLoading();
        if (!cart.getCart().getItems().isEmpty()) {
            view.showTwoChoices(
                    LocalizedStrings.translate("cart_items_left"),
                    LocalizedStrings.translate("cart_items_left_message"),
                    LocalizedStrings.translate("STR_PRODUCTS_REMAIN_TO_CART"),
                    LocalizedStrings.translate("camera_error_dismiss"),
                    this::showLoading,
                    this::hideLoading
            );
        } else {
            view.setEnabled(false);
        }
    }

    /**
     * Error path of the CAC refresh: logs at SEVERE with an empty message when the throwable has
     * none, then reaches the same end state as the empty-cart case.
     */
    private void handleCartError(Throwable error) {
        LOGGER.log(Level.SEVERE, error.getMessage() != null ? error.getMessage() : "", error);
        preferences.put("preferences_cart_cache", "");

        view.hideLoading();
        view.setEnabled(false);
    }

    /**
     * Accept action of the survey dialog: storing the URL makes showError skip the dialog while
     * the configured URL stays the same, then the URL goes to showTitle.
     */
    private void openSurveyUrl(String url) {
        preferences.put("preferences_order_survey_url", url);
        view.showTitle(url);
    }

    /**
     * Action for the "later" button; nothing is stored, so the survey can be offered again on the
     * next order success.
     */
    private static void noOp() {
        // no op
    }

    /**
     * Decline action: stores the URL without opening it, which suppresses the dialog until the
     * configured URL changes.
     */
    private void saveSurveyUrl(String url) {
        preferences.put("preferences_order_survey_url", url);
    }
    /**
     * Resets the checkout service selection, then overwrites every stored checkout key; the coupon
     * key gets the JSON of a new Coupon rather than an empty string, and the delivery date key
     * gets null.
     */
    private void clearCheckoutPreferences() {
        cartManager.resetSelection();
        //reset previously selected cost center, delivery options etc. from shared preferences
        Gson gson = new Gson();
        preferences.put("preferences_checkout_branch", "");
        preferences.put("preferences_checkout_coupon", gson.toJson(new Coupon()));
        preferences.put("preferences_checkout_timeframe_json", "");
        preferences.put("preferences_total_order_net_price", "");
        preferences.put("preferences_cart_to_order", "");
        preferences.put("preferences_order_text", "");
        preferences.put("preferences_customer_order_no", "");
        preferences.put("preferences_cost_center_type", "");
        preferences.put("preferences_cost_center", "");
        preferences.put("preferences_unloading_point", "");
        preferences.put("preferences_receiving_point", "");
        preferences.put("preferences_delivery_date", null);
        preferences.put("preferences_route_id", "");
    }

    private String formatMultiline(String text) {
        StringBuilder result = new StringBuilder();

        if (text != null) {
            // split drops trailing empty entries, so "a;b;" gives two lines, not three.
            String[] words = text.replace(" ", "").split(";");

            int i = 0;
            for (String word : words) {
                // Newlines go only between entries, so the result has no trailing newline.
                if (i > 0) { result.append("\n"); }
                result.append(word);
                i++;
            }
        }

        String multiline = result.toString();

        return multiline;
    }

    /**
     * Picks a template by delivery type and by plural or singular mail count, then fills its first
     * MessageFormat argument with the mails one per line. checkedDelivery must not be null,
     * because a switch on a null String throws NullPointerException. Any type not listed yields an
     * empty string.
     */
    String getOrderSuccessMessage(boolean hasMultipleMails, String checkedDelivery, String mails) {
        String deliveryMsg = "";

        switch (checkedDelivery) {
            case "SADA":
                deliveryMsg = MessageFormat.format(LocalizedStrings.translate(hasMultipleMails ? "order_success_detail_sameday_with_mail" : "order_success_detail_sameday_with_mail_single"), formatMultiline(mails));
                break;
            case "EXPRESS":
                deliveryMsg = MessageFormat.format(LocalizedStrings.translate(hasMultipleMails ? "order_success_detail_express_with_mail" : "order_success_detail_express_with_mail_single"), formatMultiline(mails));
                break;
            case "DEFAULT":
                deliveryMsg = MessageFormat.format(LocalizedStrings.translate(hasMultipleMails ? "order_success_detail_delivery_with_mail" : "order_success_detail_delivery_with_mail_single"), formatMultiline(mails));
                break;
            case "S24":
                deliveryMsg = MessageFormat.format(LocalizedStrings.translate(hasMultipleMails ? "order_success_detail_s24_with_mail" : "order_success_detail_s24_with_mail_single"), formatMultiline(mails));
                break;
            case "CAC":
                deliveryMsg = MessageFormat.format(LocalizedStrings.translate(hasMultipleMails ? "order_success_detail_clickcollect_with_email" : "order_success_detail_clickcollect_with_email_single"), formatMultiline(mails));
                break;
            case "BRANCH_OFFICE":
                deliveryMsg = MessageFormat.format(LocalizedStrings.translate(hasMultipleMails ? "order_success_detail_branch_office_with_mail" : "order_success_detail_branch_office_with_mail_single"), formatMultiline(mails));
                break;
            // Both approval types share one fixed text and ignore the mails.
            case "DEFAULT_APPROVAL":
            case "CAC_APPROVAL":
                deliveryMsg = LocalizedStrings.translate("ordersuccess_message_approval");
                break;
            case "BuyBox":
                deliveryMsg = MessageFormat.format(LocalizedStrings.translate(hasMultipleMails ? "order_success_detail_buybox_with_email" : "order_success_detail_buybox_with_email_single"), formatMultiline(mails));
                break;
        }

        return deliveryMsg;
    }

    @Override
    public void showCheckoutLoading() {
        if("CAC".equals(deliveryType)) {
            view.showNote(LocalizedStrings.translate("webview_loading"));
            disposables.add(cartService.refreshCart()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(MainThreadScheduler.getInstance())
                    .subscribe(cart -> showLeftoverCartDialog((GetShoppingCartResponse)cart),
                            error -> handleCartError((Throwable) error)));
        } else {
            view.setEnabled(false);
            preferences.put("preferences_cart_cache", "");
        }
    }

    @Override
    public void showError(String checkedDelivery, String mails) {
        // Stored for a later showCheckoutLoading.
        deliveryType = checkedDelivery;
        view.showSubtitle(LocalizedStrings.translate("order_success_back_home"));
        clearCheckoutPreferences();

        boolean hasMultipleMails = false;

        // Counts addresses after removing spaces: "a@x;b@x" splits into 2 parts and selects the
        // plural templates, while "a@x;" gives 1 because the trailing empty part is dropped.
        if (mails != null && mails.replace(" ", "").split(";").length > 1) {
            hasMultipleMails = true;
        }

        String deliveryMsg = getOrderSuccessMessage(hasMultipleMails, checkedDelivery, mails);

        view.showTotals(LocalizedStrings.translate("order_success_thanks"), deliveryMsg, "interface_tick");

        //Show feedback dialog
        if (configService.getDefaultCompanyConfig().getOrderSurveyUrls() == null || configService.getDefaultCompanyConfig().getOrderSurveyUrls().isEmpty()) {
            // Without configured survey URLs the screen ends after the success message.
            return;
        }

        // The stored locale needs an underscore, since localeParts[1] is read unconditionally; the
        // default "en_US" yields the language "EN".
        String[] localeParts = preferences.get("preferences_app_locale", "en_US").split("_");
        String language = (new java.util.Locale(localeParts[0], localeParts[1])).getLanguage().toUpperCase(Locale.getDefault());


        // The first entry is the fallback when no entry matches the language.
        List<ConfigResponse.OrderSurveyUrl> urlList = configService.getDefaultCompanyConfig().getOrderSurveyUrls();
        String redirectUrl = urlList.get(0).getUrl();
        String surveyText = urlList.get(0).getDisplayText();
        String surveyTitle = urlList.get(0).getDisplayTitle();
        // the last entry matching the app language wins
        for (ConfigResponse.OrderSurveyUrl config : urlList) {
            // Exact, case-sensitive match against the upper-cased code, e.g. "EN".
            if (config.getLanguage().equals(language)) {
                redirectUrl = config.getUrl();
                surveyText = config.getDisplayText();
                surveyTitle = config.getDisplayTitle();
            }
        }

        // Forget a stored survey URL that differs from the current one
        if (!preferences.get("preferences_order_survey_url", "").equals(redirectUrl)) {
            preferences.put("preferences_order_survey_url", "");
        }

        // An empty stored URL means this survey was neither accepted nor declined; after the reset
        // above this also covers a changed URL.
        if (preferences.get("preferences_order_survey_url", "").equals("")) {
            // Lambdas capture only effectively final locals, and redirectUrl is reassigned in the
            // loop, hence this copy.
            final String finalRedirectUrl = redirectUrl;

            // The three actions are accept (store and open), later (nothing) and decline (store
            // only).
            view.showThreeChoices(
                    surveyTitle,
                    surveyText,
                    LocalizedStrings.translate("order_survey_positiveButton"),
                    LocalizedStrings.translate("order_survey_later"),
                    LocalizedStrings.translate("order_survey_negativeButton"),
                    () -> openSurveyUrl(finalRedirectUrl),
                    () -> noOp(),
                    () -> saveSurveyUrl(finalRedirectUrl));
        }
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void start() {
        navigator.addArticles("ThankYou");
    }
}
