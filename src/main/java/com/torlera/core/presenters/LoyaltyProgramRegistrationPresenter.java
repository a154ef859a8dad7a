/*
 * Presents loyalty program registration. hideLoginOptions fills the view with translated texts,
 * the logged-in user's data and terms and privacy links, and showLoginOptions sends the
 * registration request. A success updates the stored login status, while a failure shows a message
 * chosen by exception type. The request runs on the io scheduler and is observed on the
 * main-thread scheduler. Its subscription sits in a composite that pause clears and destroy
 * disposes, and start records a tracking event.
 */
package com.torlera.core.presenters;

import app.exception.AlreadyRegisteredException;
import app.exception.FendeMexException;

import app.shop.NameFormatter;
import app.shop.PrivacySettingsBuilder;

import app.contract.LoyaltyView;

import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;

import io.reactivex.disposables.CompositeDisposable;

import com.torlera.core.models.services.DoLoyaltyProgramRegistrationResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.LoyaltyProgramRegistrationInformation;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.LoyaltyProgramService;
import com.torlera.core.services.ShoppingCartService;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LoyaltyProgramRegistrationPresenter implements LoginOptionsView {

    private static final Logger logger = Logger.getLogger(LoyaltyProgramRegistrationPresenter.class.getName());

    private final LoyaltyView view;
    private final ShoppingCartService tracker;
    private final ConfigService configManager;
    private final LoginService sessionStore;
    private final LoyaltyProgramService registrationService;
    private final PrivacySettingsBuilder dataProtectionProvider;
    private final CompositeDisposable disposables;

    public LoyaltyProgramRegistrationPresenter(LoyaltyView view, ShoppingCartService tracker, ConfigService configManager, LoginService sessionStore, LoyaltyProgramService registrationService, PrivacySettingsBuilder dataProtectionProvider) {
        this.view = view;
        this.tracker = tracker;
        this.configManager = configManager;
        this.sessionStore = sessionStore;
        this.registrationService = registrationService;
        this.dataProtectionProvider = dataProtectionProvider;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void setLoginOptionsVisible(boolean enableServiceFinder, boolean enableTouchId) {
        // The view is enabled only when both flags are true.
        view.setEnabled(enableServiceFinder && enableTouchId);
    }

    @Override
    public void showLoginOptions() {
        // The wait text is shown before the request, and both result handlers call hideLoading
        // afterwards.
        view.showNote(LocalizedStrings.translate("applications_garneto_please_wait"));

        // Adding the subscription to the composite lets pause or destroy stop delivery to this
        // presenter.
        disposables.add(registrationService.registerLoyaltyProgram()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(r -> onRegistrationSuccess(r),
                        e -> onRegistrationError(e)));
    }

    @Override
    public void hideLoginOptions() {
        // The chain below dereferences getUser, getDefaultCompanyConfig and
        // getLoyaltyProgramConfig without null checks, so a stored login response and a loyalty
        // config must be present.
        final LoginResponse loginResponse = sessionStore.getLoginResponse();

        LoyaltyProgramRegistrationInformation info = new LoyaltyProgramRegistrationInformation()
                .setTitle(LocalizedStrings.translate("customer_loyalty_program_registration_title"))
                .setSubtitle(LocalizedStrings.translate("customer_loyalty_program_collect_description"))
                .setCustomerNumberLabel(LocalizedStrings.translate("login_customer_id"))
                .setCustomerNumber(loginResponse.getUser().getCustomerID())
                .setUserLabel(LocalizedStrings.translate("customer_loyalty_program_registration_user"))
                .setUser(NameFormatter.formatName(loginResponse.getUser().getFirstName(), loginResponse.getUser().getLastName(), null))
                .setMailLabel(LocalizedStrings.translate("branch_single_email"))
                .setMail(loginResponse.getUser().getOrderConfirmationMailAddress())
                .setRegistrationAuthorizationText(LocalizedStrings.translate("customer_loyalty_program_registration_authorization_check_message"))
                .setGtcAndDataProtectionText(LocalizedStrings.translate("customer_loyalty_program_gtc_data_protection_check_message"))
                .setGtcUrl(configManager.getDefaultCompanyConfig().getLoyaltyProgramConfig().getTermsAndConditionsUrl())
                .setDataProtectionUrl(dataProtectionProvider.getPrivacyPolicyUrl());

        view.showRegistration(info);
        view.showCode(LocalizedStrings.translate("customer_loyalty_program_registration_button_title"));
        view.showMessage(LocalizedStrings.translate("customer_loyalty_program_name"));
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
        tracker.addArticles("LoyaltyProgramRegistration");
    }

    /**
     * Marks the cached login response as REGISTERED and saves it back, so later reads from
     * sessionStore see the new status; the response r itself is not read.
     */
    private void onRegistrationSuccess(DoLoyaltyProgramRegistrationResponse r) {
        LoginResponse loginResponse = sessionStore.getLoginResponse();
        loginResponse.getSettings().setCustomerLoyaltyProgramStatus("REGISTERED");
        sessionStore.saveLoginResponse(loginResponse);
        tracker.trackLoyaltyProgramRegistration();

        view.hideLoading();
        view.showRegistered();
    }

    private void onRegistrationError(Throwable e) {
        // Logs an empty message when the throwable has none; the text shown to the user comes from
        // errorMessageFor.
        logger.log(Level.SEVERE, e.getMessage() != null ? e.getMessage() : "", e);
        view.hideLoading();
        view.showStatus(LocalizedStrings.translate("mywuerth_error"), errorMessageFor(e), LocalizedStrings.translate("STR_OK"));
    }

    /**
     * Maps exceptions by instanceof, so subclasses map the same way: FendeMexException gives the
     * authorization error, AlreadyRegisteredException gives the already-registered message, and
     * anything else gives the unknown-error text.
     */
    String errorMessageFor(Throwable e) {
        if (e instanceof FendeMexException) {
            return LocalizedStrings.translate("customer_loyalty_program_registration_authorization_error_message");
        }
        else if (e instanceof AlreadyRegisteredException) {
            return LocalizedStrings.translate("customer_loyalty_program_registration_already_registered_error_message");
        }
        else {
            return LocalizedStrings.translate("customer_loyalty_program_registration_unknown_error_message");
        }
    }
}
