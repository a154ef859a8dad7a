/*
 * Runs the settings screen. loadItems shows the list from the settings item builder, and
 * onItemClicked maps an item's numeric identifier to one view action. onConfirmationWordChanged
 * enables deletion only on an exact match with the translated confirmation word. deleteAccount
 * calls refreshSession and, on success, calls logout with clearUserSession as its callback. logout
 * waits for sessionService.observeSettings to succeed or fail; the callback then logs the user
 * out, wipes customer preferences and reloads the list. Subscriptions sit in a CompositeDisposable
 * cleared on pause and disposed on destroy.
 */
package com.torlera.core.presenters;

import app.contract.SimpleScreenView;

import app.exception.SubscriptionException;

import app.shop.PrivacySettingsBuilder;

import app.shop2.LanguageUrlResolver;
import app.shop2.SettingsItemBuilder;

import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;

import app.tracking.AppInfo;
import app.tracking.PreferenceStore;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.DeactivateUserResponse;
import com.torlera.core.models.usecases.GetUrlFromConfigForLanguageParams;
import com.torlera.core.models.views.SettingsDisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.PrivacySettingsStore;
import com.torlera.core.services.ShoppingCartService;

import java.text.MessageFormat;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SettingsPresenter implements SettingsView {
    private static final Logger LOGGER = Logger.getLogger(SettingsPresenter.class.getName());
    private final SimpleScreenView view;
    private final ConfigService configService;
    private final ShoppingCartService tracker;
    private final LoginService userService;
    private final PrivacySettingsStore sessionService;
    private final PreferenceStore customerPreferences;
    private final AppInfo appInfo;
    private final PrivacySettingsBuilder shareProvider;
    private final SettingsItemBuilder settingsItemsProvider;
    private final LanguageUrlResolver urlBuilder;
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public SettingsPresenter(SimpleScreenView view, ConfigService configService, ShoppingCartService tracker, LoginService userService, PrivacySettingsStore sessionService, PreferenceStore customerPreferences, AppInfo appInfo, PrivacySettingsBuilder shareProvider, SettingsItemBuilder settingsItemsProvider, LanguageUrlResolver urlBuilder) {
        this.view = view;
        this.configService = configService;
        this.tracker = tracker;
        this.userService = userService;
        this.sessionService = sessionService;
        this.customerPreferences = customerPreferences;
        this.appInfo = appInfo;
        this.shareProvider = shareProvider;
        this.settingsItemsProvider = settingsItemsProvider;
        this.urlBuilder = urlBuilder;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Success path of logout: the emitted string is ignored and the callback runs on the main
     * thread.
     */
    private static void notifyFinished(OnFinishCallback callback, String ignored) {
        callback.onFinish();
    }

    /**
     * Logs out, wipes stored customer fields, and then rebuilds the settings list through
     * loadItems.
     */
    private void clearUserSession() {
        userService.logout();
        clearCustomerPreferences();
        loadItems();
    }

    /**
     * The response content is not read; any success leads into logout.
     */
    private void onDeactivated(DeactivateUserResponse ignored) {
        logout(this::clearUserSession);
    }

    /**
     * A SubscriptionException gets its own title and message, and any other throwable gets the
     * generic pair; the log message is empty when getMessage is null.
     */
    private void showDeactivateError(Throwable error) {
        LOGGER.log(Level.SEVERE, error.getMessage() != null ? error.getMessage() : "", error);

        String title;
        String message;

        if (error instanceof SubscriptionException) {
            title = LocalizedStrings.translate("subscription_details_error_title");
            message = LocalizedStrings.translate("delete_account_error");
        } else {
            title = LocalizedStrings.translate("unknown_error_title");
            message = LocalizedStrings.translate("delete_account_unknown_error");
        }

        view.showPair(title, message);
    }

    /**
     * Error path of logout: the callback still runs after logging, so clearUserSession happens
     * whether observeSettings succeeds or fails.
     */
    private static void finishOnError(OnFinishCallback callback, Throwable error) {
        LOGGER.log(Level.SEVERE, error.getMessage() != null ? error.getMessage() : "", error);
        callback.onFinish();
    }

    @Override
    public void onItemClicked(SettingsDisplayItem item) {
        ConfigResponse.CompanyConfig config = configService.getDefaultCompanyConfig();

        if (item.getIdentifier() == 2) {
            view.showTitle(config.getCareerUrl());
        } else if (item.getIdentifier() == 3) {
            GetUrlFromConfigForLanguageParams param = new GetUrlFromConfigForLanguageParams(config.getDisclaimers());
            String settingsUrl = urlBuilder.resolveUrl(param);
            view.showTitle(settingsUrl);
        } else if (item.getIdentifier() == 4) {
            // Same resolution as for disclaimers but with the GTC links and an extra true argument
            // to the params.
            GetUrlFromConfigForLanguageParams param = new GetUrlFromConfigForLanguageParams(config.getGtcLinks(), true);
            String settingsUrl = urlBuilder.resolveUrl(param);
            view.showTitle(settingsUrl);
        } else if (item.getIdentifier() == 1) {
            view.clearInput();
        } else if (item.getIdentifier() == 0) {
            String appId = appInfo.getBundleId();
            String deviceId = appInfo.getDeviceId();
            String deviceOS = appInfo.getPlatform().getName();
            String version = appInfo.getVersionName();
            String customerNumber = customerPreferences.get("preferences_customer_id", "");
            String username = customerPreferences.get("preferences_user_id", "");
            // Empty when logged out, otherwise customer id and user id joined by " - ", e.g. "C1 -
            // u1".
            String userInfo = userService.isLoggedIn() ? customerNumber + " - " + username : "";

            tracker.trackContact("feedback", "settings", null, null);

            // The address depends on whether the platform equals AppInfo.ANDROID; app id, device
            // id, OS name, version and userInfo become MessageFormat arguments 0 to 4 in that
            // order.
            view.showConfirm(
                    appInfo.getPlatform() == AppInfo.ANDROID ? config.getFeedbackAddressAndroid() : config.getFeedbackAddressiOS(),
                    LocalizedStrings.translate("feedback_subject"),
                    MessageFormat.format(LocalizedStrings.translate("feedback_text_new"), appId, deviceId, deviceOS, version, userInfo)
            );
        } else if (item.getIdentifier() == 5) {
            view.showMessage(shareProvider.getPrivacyPolicyUrl());
        } else if (item.getIdentifier() == 6) {
            view.hideKeyboard();
        } else if (item.getIdentifier() == 7) {
            view.refreshList();
        } else if (item.getIdentifier() == 8) {
            String dialogTitle = LocalizedStrings.translate("settings_delete_account");
            // The translated confirmation word is put into the message, so the user sees the exact
            // text that onConfirmationWordChanged compares against.
            String dialogMessage = MessageFormat.format(LocalizedStrings.translate("settings_delete_account_confirmation"), LocalizedStrings.translate("settings_delete_account_confirmation_word"));

            view.showDetails(
                    dialogTitle,
                    dialogMessage,
                    LocalizedStrings.translate("STR_Delete"),
                    LocalizedStrings.translate("STR_Cancel")
            );
        }
    }

    /**
     * Sets the five stored customer fields, including the password, to empty strings.
     */
    void clearCustomerPreferences() {
        customerPreferences.put("preferences_customer_id", "");
        customerPreferences.put("preferences_user_id", "");
        customerPreferences.put("preferences_user_name", "");
        customerPreferences.put("preferences_mobile_number", "");
        customerPreferences.put("preferences_password", "");
    }

    @Override
    public void loadItems() {
        List<SettingsDisplayItem> items = settingsItemsProvider.buildSettingsItems();
        view.showList(items);
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    /**
     * Completion is reported only through the callback, on the main thread, for both success and
     * error.
     */
    void logout(OnFinishCallback callback) {
        disposables.add(
                sessionService.observeSettings()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(
                                response -> notifyFinished(callback, (String) response),
                                error -> finishOnError(callback, (Throwable) error)
                        )
        );
    }

    @Override
    public void start() {
        tracker.addArticles("Settings");
    }

    @Override
    public void deleteAccount() {
        // The loading text goes to openUrl; doFinally resets the view whether refreshSession
        // succeeds, fails or is disposed.
        view.openUrl(LocalizedStrings.translate("delete_account_loading"));
        disposables.add(
                userService.refreshSession()
                        .doFinally(view::reset)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(
                                response -> onDeactivated((DeactivateUserResponse) response),
                                error -> showDeactivateError((Throwable) error)
                        )
        );
    }

    @Override
    public void onConfirmationWordChanged(String buttonTitle) {
        // Exact, case-sensitive match; the result goes to setBusy as the enable state.
        boolean enableDeleteButton = LocalizedStrings.translate("settings_delete_account_confirmation_word").equals(buttonTitle);
        view.setBusy(enableDeleteButton);
    }

    /**
     * Run by logout once observeSettings ends, on success or error.
     */
    interface OnFinishCallback {
        void onFinish();
    }
}
