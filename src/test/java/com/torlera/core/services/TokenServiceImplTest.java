/*
 * Tests that TokenServiceImpl builds its token request from the session's customer and user IDs
 * plus the sales office, and how it maps the response's control field. Executor keeps the last
 * Request and passes the configured response through that request's error checker. The session
 * comes from a dynamic proxy of LoginService that returns the same LoginResponse for every method.
 */
package com.torlera.core.services;

import static org.junit.Assert.assertEquals;

import app.exception.NoBranchStockException;
import app.exception.TokenDeniedException;

import com.torlera.core.models.services.GetTokenRequest;
import com.torlera.core.models.services.GetTokenResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.Observable;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class TokenServiceImplTest {

    static class Executor extends RequestExecutor {
        GetTokenResponse response = new GetTokenResponse();
        Request request;

        Executor() {
            super(null, null);
        }

        @Override
        public Observable observeRequestWithRecovery(Request request) {
            this.request = request;
            // The error checker is always applied, so every request under test must set one; a
            // null checker would make map throw.
            return Observable.just(response).map(request.getErrorChecker());
        }
    }

    private final Executor executor = new Executor();
    private final TokenServiceImpl service = new TokenServiceImpl(executor, session("C1", "U1"));

    private static LoginService session(String customerId, String userId) {
        LoginResponse.User user = new LoginResponse.User();
        user.setCustomerID(customerId);
        user.setUserID(userId);
        LoginResponse response = new LoginResponse();
        response.setUser(user);
        // Every LoginService call returns the same LoginResponse; a method with an incompatible
        // return type would fail with ClassCastException when called.
        return (LoginService) Proxy.newProxyInstance(LoginService.class.getClassLoader(),
                new Class[]{LoginService.class}, (proxy, method, args) -> response);
    }

    @Test
    public void tokenIsRequestedForSessionCustomerAndUserAtSalesOffice() {
        // Control "1" lets the response through unchanged as the emitted value.
        executor.response.setControl("1");
        executor.response.setToken("T1");
        service.requestToken("SO7").test().assertValue(executor.response);

        // The URL keeps its placeholder; expanding it is the executor's job, not the service's.
        assertEquals("https://{domainFendeMex}/selfServiceBranch/GetToken", executor.request.getUrl());
        GetTokenRequest body = (GetTokenRequest) executor.request.getRequestBody();
        assertEquals("C1", body.getCustomerNumber());
        assertEquals("U1", body.getPartnerNumber());
        assertEquals("SO7", body.getSalesOffice());
    }

    @Test
    public void deniedOrUnknownControlBecomesTypedError() {
        // Control "0" becomes TokenDeniedException, and a missing control becomes
        // NoBranchStockException.
        executor.response.setControl("0");
        service.requestToken("SO7").test().assertError(TokenDeniedException.class);

        executor.response.setControl(null);
        service.requestToken("SO7").test().assertError(NoBranchStockException.class);
    }
}
