/*
 * Drives a QR-code login. showTransferMessage and openOrderScreen decide whether to call
 * loginWithQrCode, using userService.isLoggedIn and a "WANTS_TO_LOGIN" flag that openOrderScreen
 * sets when isLoggedIn is false. loginWithQrCode zips the service request with a timer, shows a
 * success hint, waits again, then dismisses the view. Errors show a translated error text.
 * Subscriptions sit in a CompositeDisposable cleared by pause and disposed by destroy.
 */
package com.torlera.core.presenters;

import app.support.FlagStore;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;

import app.contract.DismissableView;

import io.reactivex.Observable;

import com.torlera.core.models.services.AuthenticateUserQRResponse;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;

import java.util.concurrent.TimeUnit;

public class QrLoginPresenter implements OrderTransferView {
    private final DismissableView view;
    private final ShoppingCartService tracker;
    private final LoginService userService;
    private final FlagStore flagPreferences;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Used twice per login: as the minimum wait before the response is handled and as the pause
     * between the success hint and dismissal, so at 1000 a success takes at least about two
     * seconds.
     */
    int timeoutMillis = 1000;

    public QrLoginPresenter(DismissableView view, ShoppingCartService tracker, LoginService userService, FlagStore flagPreferences) {
        this.view = view;
        this.tracker = tracker;
        this.userService = userService;
        this.flagPreferences = flagPreferences;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    private AuthenticateUserQRResponse onLoginSucceeded(AuthenticateUserQRResponse response) {
        tracker.trackQrCodeLogin();
        view.showHint(LocalizedStrings.translate("STR_Login_Succeed_Title"));
        return response;
    }

    private void showError(Throwable error) {
        error.printStackTrace();
        view.showIcon(LocalizedStrings.translate("wuerthapp_error_unknown"));
    }

    private void dismissView(AuthenticateUserQRResponse response) {
        view.dismiss();
    }

    /**
     * Zip combiner: keeps the service response and drops the timer tick, which only delays
     * emission.
     */
    private static AuthenticateUserQRResponse keepResponse(AuthenticateUserQRResponse response, Long timeoutResponse) {
        return response;
    }

    @Override
    public void showLoading() {
        view.showSummary(
                "wuerth_qr_code",
                LocalizedStrings.translate("qr_code_login_title"),
                LocalizedStrings.translate("qr_code_login_description"),
                LocalizedStrings.translate("login_now")
        );
    }

    @Override
    public void showTransferMessage(String qrCode) {
        tracker.addArticles("QRCodeLogin");
        // The && short-circuits, so consumeFlag is not called when isLoggedIn is false.
        if (userService.isLoggedIn() && flagPreferences.consumeFlag("WANTS_TO_LOGIN", true)) {
            loginWithQrCode(qrCode);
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
    public void openOrderScreen(String qrCode) {
        if (userService.isLoggedIn()) {
            loginWithQrCode(qrCode);
        } else {
            // Records the intent so a later showTransferMessage can carry on with the login.
            flagPreferences.setFlag("WANTS_TO_LOGIN");
            view.hideMessage();
        }
    }

    void loginWithQrCode(String qrCode) {
        view.showMessage(LocalizedStrings.translate("login_loading"));

        // zip emits only after both sources emit, so a fast response still waits for the timer,
        // and a request error goes straight to showError. The preceding observeOn puts
        // onLoginSucceeded on the main thread. delay emits on the computation scheduler by
        // default, hence the second observeOn before dismissView.
        disposables.add(Observable.zip(userService.requestPasswordReset(qrCode), Observable.timer(timeoutMillis, TimeUnit.MILLISECONDS), QrLoginPresenter::keepResponse)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .map(value -> onLoginSucceeded((AuthenticateUserQRResponse) value))
                .delay(timeoutMillis, TimeUnit.MILLISECONDS)
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(value -> dismissView((AuthenticateUserQRResponse) value), value -> showError((Throwable) value)));
    }

    @Override
    public void start() {
    }
}
