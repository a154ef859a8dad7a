/*
 * Requests a token for a sales office. It reads the logged-in user's customer and user ids from
 * LoginService, posts them with the sales office to a separate host and checks the reply's control
 * field. The returned Observable comes from the shared RequestExecutor. TokenErrorChecker is
 * attached to the request and accepts only a control value of "1".
 */
package com.torlera.core.services;

import app.exception.NoBranchStockException;
import app.exception.TokenDeniedException;

import app.support.LayoutCoordinates;

import io.reactivex.Observable;

import com.torlera.core.models.services.GetTokenRequest;
import com.torlera.core.models.services.GetTokenResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

public class TokenServiceImpl implements TokenService {

    private final LoginService sessionProvider;
    private final RequestExecutor client;

    public TokenServiceImpl(RequestExecutor client,
                            LoginService sessionProvider) {
        this.client = client;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Observable requestToken(String salesOffice) {
        // Requires a session that already holds a login response with a user. The customer id
        // becomes the customer number and the user id becomes the partner number.
        String customerId = sessionProvider.getLoginResponse().getUser().getCustomerID();
        String partnerId = sessionProvider.getLoginResponse().getUser().getUserID();

        GetTokenRequest body = new GetTokenRequest();
        body.setCustomerNumber(customerId);
        body.setPartnerNumber(partnerId);
        body.setSalesOffice(salesOffice);

        // Goes to the {domainFendeMex} host rather than {domain}, with extra headers from
        // LayoutCoordinates.
        Request<GetTokenResponse> request = new Request<>(GetTokenResponse.class)
            .setUrl("https://{domainFendeMex}/selfServiceBranch/GetToken")
            .setHeaders(LayoutCoordinates.getHeaders())
            .setRequestBody(body)
            .setErrorChecker(new TokenErrorChecker());

        return client.observeRequestWithRecovery(request);
    }



    public static class TokenErrorChecker implements Function {

        public GetTokenResponse checkResponse(GetTokenResponse response) {
            // "0" throws TokenDeniedException, and every other value, including null, throws
            // NoBranchStockException.
            if("1".equals(response.getControl())) {
                return response;
            }
            else  if("0".equals(response.getControl())) {
                throw new TokenDeniedException();
            }
            throw new NoBranchStockException();
        }

        @Override
        public Object apply(Object o) {
            return checkResponse((GetTokenResponse) o);
        }
    }
}
