package app.shop2;

import app.exception.AuthenticationException;
import app.exception.FendeMexException;

import bd.c_2;
import bd.f_2;

import com.torlera.core.models.services.CheckFendeMexAuthorizationResponse;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.FendeMexService;

public class FendeMexAuthorizer {

    private final LoginService fendeMexService;
    private final FendeMexService storeInfoService;

    public FendeMexAuthorizer(LoginService fendeMexService, FendeMexService storeInfoService) {
        this.fendeMexService = fendeMexService;
        this.storeInfoService = storeInfoService;
    }

    public c_2 checkFendeMexAuthorization() {
        return c_2.N(fendeMexService.isLoggedIn())
                .G(this::loadStoreInfo)
                .O(FendeMexAuthorizer::checkAllowed);
    }

    private f_2 loadStoreInfo(Boolean loggedIn) {
        if (!loggedIn) {
            throw new AuthenticationException();
        }
        return storeInfoService.getTransferOrders();
    }

    private static Boolean checkAllowed(CheckFendeMexAuthorizationResponse response) {
        if (!response.isAllowed()) {
            throw new FendeMexException();
        }
        return true;
    }

}
