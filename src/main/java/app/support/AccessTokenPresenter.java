/*
 * Requests a shop access token or login credentials for a plant and shows the result as a QR code
 * on the price view. requestAccessToken first shows a wait note and then picks a path by shop
 * mode. The two token modes go through TokenService. The login-credentials mode fetches a public
 * key through AuthService and builds a header string from SessionState values. Every result or
 * error handler hides the note before showing anything. All subscriptions live in one
 * CompositeDisposable: cancel drops running requests and keeps the presenter usable, while dispose
 * ends it.
 */
package app.support;

import app.contract.PriceView;
import app.exception.NotAllowedException;
import com.torlera.core.models.services.GetBuyBoxLoginCredentialsResponse;
import com.torlera.core.models.services.GetTokenResponse;
import com.torlera.core.models.services.LoginRequest;
import com.torlera.core.presenters.ShopMode;
import com.torlera.core.services.AuthService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.TokenService;

public class AccessTokenPresenter {
    private final TokenService tokenService;
    private final PriceView view;
    private final ShoppingCartService analytics;
    /**
     * Holds every subscription started by requestAccessToken. cancel only clears it, so later
     * requests still work; after dispose, RxJava disposes any subscription added to it straight
     * away.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final AuthService encryptor;

    public AccessTokenPresenter(PriceView priceView, TokenService tokenService, ShoppingCartService analytics, AuthService encryptor) {
        this.view = priceView;
        this.tokenService = tokenService;
        this.analytics = analytics;
        this.encryptor = encryptor;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Success path for the two token modes: it records a success event for the plant, removes the
     * wait note and passes the token and the caller's shop mode to the view.
     */
    private void onTokenReceived(String plantId, ShopMode shopMode, GetTokenResponse getTokenResponse) {
        analytics.trackShopToken("success", plantId);
        view.hideNote();
        view.showTokenQrCode(getTokenResponse.getToken(), plantId, shopMode);
    }

    private void onTokenError(String plantId, Throwable throwable) {
        throwable.printStackTrace();
        view.hideNote();
        // Only NotAllowedException gets its own tracking code and message; every other throwable
        // falls to the unknown branch. Both branches share one title.
        if (throwable instanceof NotAllowedException) {
            analytics.trackShopToken("error-not-allowed", plantId);
            view.showPair(LocalizedStrings.translate("branchdetail_accesstoken_error_title"), LocalizedStrings.translate("branchdetail_accesstoken_error_not_allowed"));
        } else {
            analytics.trackShopToken("error-unknown", plantId);
            view.showPair(LocalizedStrings.translate("branchdetail_accesstoken_error_title"), LocalizedStrings.translate("branchdetail_accesstoken_error_unknown"));
        }
    }


    /**
     * Builds a LoginRequest from the current SessionState values. AuthService.buildAuthHeader
     * combines it with the public key from the response into the string the QR code carries. The
     * shop mode shown is always BUYBOX_LOGIN_CREDENTIALS.
     */
    private void onBuyBoxCredentialsReceived(String plantId, GetBuyBoxLoginCredentialsResponse getBuyBoxLoginCredentialsResponse) {
        view.hideNote();

        String publicKey = getBuyBoxLoginCredentialsResponse.getPublicKey();
        LoginRequest accountCredentials = new LoginRequest();
        accountCredentials.setCustomerID(SessionState.getAccountId());
        accountCredentials.setUserID(SessionState.getSessionToken());
        accountCredentials.setPassword(SessionState.getSubsidiaryCode());
        accountCredentials.setMobileNumber(SessionState.getUserId());

        String buyboxCredentials = encryptor.buildAuthHeader(publicKey, accountCredentials);

        view.showTokenQrCode(buyboxCredentials, plantId, ShopMode.BUYBOX_LOGIN_CREDENTIALS);
    }

    /**
     * Unlike onTokenError, this shows the not-allowed message for every error type and records no
     * tracking event.
     */
    private void onBuyBoxCredentialsError(Throwable throwable) {
        view.hideNote();
        view.showPair(LocalizedStrings.translate("branchdetail_accesstoken_error_title"), LocalizedStrings.translate("branchdetail_accesstoken_error_not_allowed"));
    }

    public void cancel() {
        disposables.clear();
    }

    public void requestAccessToken(String plantId, ShopMode shopMode) {
        view.showNote(LocalizedStrings.translate("applications_garneto_please_wait"));

        if (shopMode == ShopMode.WUERTH24 || shopMode == ShopMode.WUERTH24_CHECKOUT_GUIDE) {
            // Work is subscribed on the IO scheduler and observed on MainThreadScheduler, so the
            // handlers touch the view on the UI runner.
            disposables.add(tokenService
                            .requestToken(plantId)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(MainThreadScheduler.getInstance())
                            .subscribe(
                                    getTokenResponse -> onTokenReceived(plantId, shopMode, (GetTokenResponse) getTokenResponse),
                                    throwable -> onTokenError(plantId, (Throwable) throwable)));
        }
        else if (shopMode == ShopMode.BUYBOX_LOGIN_CREDENTIALS) {
            disposables.add(encryptor
                            .fetchCustomer(plantId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(MainThreadScheduler.getInstance())
                            .subscribe(
                                    getBuyBoxLoginCredentialsResponse -> onBuyBoxCredentialsReceived(plantId, (GetBuyBoxLoginCredentialsResponse) getBuyBoxLoginCredentialsResponse),
                                    throwable -> onBuyBoxCredentialsError((Throwable) throwable)));
        }


    }

    public void dispose() {
        disposables.dispose();
    }
}
