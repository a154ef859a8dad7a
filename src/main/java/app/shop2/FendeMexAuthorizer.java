/*
 * Emits true when the user is logged in and the authorization response allows access. Otherwise it
 * signals an error: AuthenticationException when logged out, and FendeMexException when the
 * response denies access.
 */
package app.shop2;

import app.exception.AuthenticationException;
import app.exception.FendeMexException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.models.services.CheckFendeMexAuthorizationResponse;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.FendeMexService;

public class FendeMexAuthorizer {

    private final LoginService loginService;
    private final FendeMexService fendeMexService;

    public FendeMexAuthorizer(LoginService loginService, FendeMexService fendeMexService) {
        this.loginService = loginService;
        this.fendeMexService = fendeMexService;
    }

    public Observable checkFendeMexAuthorization() {
        // isLoggedIn is read once when this method is called, not on each subscription.
        return Observable.just(loginService.isLoggedIn())
                .flatMap(this::loadStoreInfo)
                .map(value -> checkAllowed((CheckFendeMexAuthorizationResponse) value));
    }

    private ObservableSource loadStoreInfo(Boolean loggedIn) {
        if (!loggedIn) {
            // Thrown inside flatMap, so it reaches subscribers as an error signal rather than
            // escaping the call.
            throw new AuthenticationException();
        }
        return fendeMexService.getTransferOrders();
    }

    private static Boolean checkAllowed(CheckFendeMexAuthorizationResponse response) {
        if (!response.isAllowed()) {
            throw new FendeMexException();
        }
        return true;
    }

}
