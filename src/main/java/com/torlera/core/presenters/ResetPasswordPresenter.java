/*
 * Validates a password reset request: it needs both customer and partner ids, or a user name when
 * the default company config allows user-name login. A valid request is tracked, the form state
 * changes, and loginService.registerUser is subscribed on io with the outcome delivered on the
 * main thread. initialize fills the view with localized hints and texts and calls showResetSent
 * when user-name login is on. Subscriptions share one composite, which pause clears and destroy
 * disposes.
 */
package com.torlera.core.presenters;

import app.contract.PasswordResetView;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;

import io.reactivex.disposables.CompositeDisposable;

import com.torlera.core.models.services.ResetPasswordResponse;
import com.torlera.core.models.views.ResetPasswordDisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.schedulers.Schedulers;

public class ResetPasswordPresenter implements ResetPasswordContract {

    private final PasswordResetView view;
    private final LoginService loginService;
    private final ShoppingCartService tracker;
    private final ConfigService configService;
    private final CompositeDisposable disposables;

    public ResetPasswordPresenter(PasswordResetView view,
                                  LoginService loginService,
                                  ShoppingCartService tracker,
                                  ConfigService configService) {
        this.view = view;
        this.loginService = loginService;
        this.tracker = tracker;
        this.configService = configService;

        this.disposables = new CompositeDisposable();
    }

    /**
     * The error itself is ignored, so every failure shows the same network error text after the
     * form state is reset.
     */
    private void showResetError(Throwable error) {
        view.hideResetForm();
        view.showResetError(LocalizedStrings.translate("error_reset_password_network"));
    }

    private void showResetSuccess(ResetPasswordResponse response) {
        view.hideResetForm();
        view.showNewPassword(LocalizedStrings.translate("title_activity_reset_password"),
                LocalizedStrings.translate("reset_password_success_message"));
    }

    @Override
    public void submitResetRequest(String customerId, String partnerId, String userName) {
        // Empty strings count as missing, and null arguments throw here. With customer "123",
        // partner "" and user-name login off, the general error is shown. With login on and user
        // name "abc", the same input goes through as a user-name request.
        boolean isCustomer = customerId.length() > 0 && partnerId.length() > 0;
        boolean isUser = configService.getDefaultCompanyConfig().isUserNameLogin()
                && userName.length() > 0;

        if (!isCustomer && !isUser) {
            view.showResetError(LocalizedStrings.translate("error_reset_password_general"));
        } else {
            // When both checks pass, the request is tracked as a customer-number reset.
            tracker.trackResetPassword(isCustomer ? "customernumber" : "username");

            view.showResetForm();
            // All three values are passed whichever check allowed the request.
            disposables.add(loginService.registerUser(customerId, partnerId, userName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.getInstance())
                    .subscribe(
                            response -> showResetSuccess((ResetPasswordResponse) response),
                            error -> showResetError((Throwable) error)
                    ));
        }
    }

    @Override
    public void initialize() {
        view.showResetItem(new ResetPasswordDisplayItem().setCustomerHint(LocalizedStrings.translate("login_customer_id"))
                .setPartnerHint(LocalizedStrings.translate("login_partner_id"))
                .setUserNameHint(LocalizedStrings.translate("login_user_name"))
                .setButtonText(LocalizedStrings.translate("reset_passwort_button"))
                .setDescription(LocalizedStrings.translate("reset_password_description"))
                .setOrText(LocalizedStrings.translate("general_or")));

        // The config is read again on each call, so the result follows the current default company
        // config.
        if (configService.getDefaultCompanyConfig().isUserNameLogin()) {
            view.showResetSent();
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
        this.tracker.addArticles("ResetPassword");
    }
}
