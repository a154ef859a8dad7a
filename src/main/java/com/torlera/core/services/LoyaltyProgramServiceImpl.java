/*
 * Sends an authenticated loyalty-program registration with an empty request body. It attaches a
 * checker that turns the response status code into either the response itself or a typed
 * exception. No cacheable flag is set.
 */
package com.torlera.core.services;

import app.exception.AlreadyRegisteredException;
import app.exception.AuthenticationException;
import app.exception.NoBranchStockException;
import app.exception.FendeMexException;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import com.torlera.core.models.services.DoLoyaltyProgramRegistrationResponse;
import com.torlera.core.models.services.IntershopServiceRequest;
import com.torlera.core.models.services.helpers.Request;

public class LoyaltyProgramServiceImpl implements LoyaltyProgramService {

    private final RequestExecutor client;

    public LoyaltyProgramServiceImpl(RequestExecutor client) {
        this.client = client;
    }

    @Override
    public Observable<DoLoyaltyProgramRegistrationResponse> registerLoyaltyProgram() {
        Request<DoLoyaltyProgramRegistrationResponse> remoteRequest = new Request<>(DoLoyaltyProgramRegistrationResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/doLoyaltyProgramRegistration/{locale}/1.0;sid=")
                .setAuthenticationRequired(true)
                .setRequestBody(new IntershopServiceRequest())
                .setErrorChecker(new LoyaltyRegistrationErrorChecker());

        return client.observeRequestWithRecovery(remoteRequest);
    }

    /**
     * ERROR_NOT_AUTHORIZED becomes FendeMexException. Any unlisted status becomes
     * NoBranchStockException.
     */
    static class LoyaltyRegistrationErrorChecker implements Function {

        /**
         * Only "OK" returns the response. The two other listed codes throw their matching
         * exceptions. A null status code makes the string switch throw NullPointerException before
         * any case is tested.
         */
        public DoLoyaltyProgramRegistrationResponse checkStatus(DoLoyaltyProgramRegistrationResponse response) {
            switch (response.getStatusCode()) {
                case "OK":
                    return response;
                case "ERROR_ALREADY_REGISTERED":
                    throw new AlreadyRegisteredException();
                case "ERROR_AUTHENTICATION":
                    throw new AuthenticationException();
                case "ERROR_NOT_AUTHORIZED":
                    throw new FendeMexException();
                default:
                    throw new NoBranchStockException();
            }
        }

        @Override
        public Object apply(Object o) {
            return checkStatus((DoLoyaltyProgramRegistrationResponse) o);
        }
    }
}
