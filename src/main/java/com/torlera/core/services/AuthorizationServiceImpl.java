/*
 * Requests an authorization code with a GET call and turns the server's status code into either
 * the parsed response or a specific exception. lookupReceipt packs its two arguments and a fixed
 * response type into URL parameters. It attaches an AuthorizationErrorChecker to the request and
 * returns whatever Observable the shared RequestExecutor produces for it. The checker keeps no
 * state, so a new one per request costs only an allocation.
 */
package com.torlera.core.services;

import app.exception.AccountNotActiveException;
import app.exception.AuthenticationException;
import app.exception.FilterChecks;
import app.exception.NoBranchStockException;
import app.exception.ServiceLocator;

import io.reactivex.Observable;

import com.torlera.core.models.services.GetAuthorizationCodeResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class AuthorizationServiceImpl implements ReceiptLookupService{

    private final RequestExecutor client;

    public AuthorizationServiceImpl(RequestExecutor client)
    {
        this.client = client;
    }

    @Override
    public Observable lookupReceipt(String phoneNumber, String company) {

        // The phoneNumber argument is sent as client_id and company as redirect_uri, while
        // response_type is always "code".
        Map<String, String> params = new HashMap<>();
        params.put("client_id", phoneNumber);
        params.put("redirect_uri", company);
        params.put("response_type", "code");

        Request<GetAuthorizationCodeResponse> request = (Request<GetAuthorizationCodeResponse>)new Request(GetAuthorizationCodeResponse.class)
                .setRequestMethod("GET")
                .setUrl("https://{domain}/EXT-REST-API/{company}/getAuthorizationCode/{locale}/1.0;sid=")
                .setUrlParameters(params)
                .setErrorChecker(new AuthorizationErrorChecker());

        return client.observeRequestWithRecovery(request);
    }

    static class AuthorizationErrorChecker implements Function {

        public GetAuthorizationCodeResponse checkResponse(GetAuthorizationCodeResponse authorizationCodeResponse)
        {
            // A null status code makes this String switch throw NullPointerException before any
            // case runs, and an unlisted or empty status reaches default. For example,
            // "ERROR_NOT_ACTIVE" throws AccountNotActiveException, and only "OK" returns the
            // response.
            switch (authorizationCodeResponse.getStatusCode()){
                case "OK":
                    return authorizationCodeResponse;
                case "UNAUTHORIZED_CLIENT":
                    throw new ServiceLocator();
                case "UNSUPPORTED_RESPONSE_TYPE":
                    throw new FilterChecks();
                case "ERROR_AUTHENTICATION":
                    throw new AuthenticationException();
                case "ERROR_NOT_ACTIVE":
                    throw new AccountNotActiveException();
                default:
                    throw new NoBranchStockException();
            }
        }

        @Override
        public Object apply(Object o) {
            return checkResponse((GetAuthorizationCodeResponse) o);
        }
    }
}
