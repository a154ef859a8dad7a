/*
 * Fetches the application worlds and the theme worlds of one application world from the backend.
 * Both methods build an authenticated, cacheable request, attach a status-code checker and return
 * the Observable from the shared RequestExecutor. The two checkers share a shape: OK passes the
 * response on, an authentication error becomes FendeMexException, an empty result becomes
 * NoResultsException2 and anything else becomes NoBranchStockException.
 */
package com.torlera.core.services;

import app.exception.NoBranchStockException;
import app.exception.NoResultsException2;
import app.exception.FendeMexException;

import io.reactivex.Observable;

import com.torlera.core.models.services.GetApplicationWorldsRequest;
import com.torlera.core.models.services.GetApplicationWorldsResponse;
import com.torlera.core.models.services.GetThemeWorldsByApplicationWorldRequest;
import com.torlera.core.models.services.GetThemeWorldsByApplicationWorldResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

public class WorldServiceImpl implements WorldService {
    private final RequestExecutor client;

    public WorldServiceImpl(RequestExecutor client) {
        this.client = client;
    }

    @Override
    public Observable getThemeWorldsByApplicationWorld(String appWorldID) {
        GetThemeWorldsByApplicationWorldRequest request = new GetThemeWorldsByApplicationWorldRequest();
        // The application world ID is the only field set on the body.
        request.setAppWorldID(appWorldID);
        Request getThemeWorldsRequest = new Request<>(GetThemeWorldsByApplicationWorldResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getThemeWorldsByApplicationWorld/{locale}/1.0;sid=")
                .setRequestBody(request)
                .setCacheable(true)
                .setAuthenticationRequired(true)
                .setErrorChecker(new ThemeWorldsErrorChecker());
        return client.observeRequestWithRecovery(getThemeWorldsRequest);
    }

    @Override
    public Observable getApplicationWorlds() {
        Request getApplicationWorldsRequest = new Request<>(GetApplicationWorldsResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getApplicationWorlds/{locale}/1.0;sid=")
                .setRequestBody(new GetApplicationWorldsRequest())
                .setCacheable(true)
                .setAuthenticationRequired(true)
                .setErrorChecker(new ApplicationWorldsErrorChecker());
        return client.observeRequestWithRecovery(getApplicationWorldsRequest);
    }

    /**
     * Maps ERROR_AUTHENTICATION to FendeMexException, not to AuthenticationException as the
     * favorites checkers do. It matches NO_RESULT in the singular, while
     * ApplicationWorldsErrorChecker matches NO_RESULTS. A code is caught only by its exact
     * spelling.
     */
    static class ThemeWorldsErrorChecker implements Function {
        @Override
        public GetThemeWorldsByApplicationWorldResponse apply(Object response) {
            return checkThemeWorldsResponse((GetThemeWorldsByApplicationWorldResponse) response);
        }

        /**
         * A switch on a String calls hashCode, so a null status code throws NullPointerException
         * before any case is tried, rather than reaching default.
         */
        public GetThemeWorldsByApplicationWorldResponse checkThemeWorldsResponse(GetThemeWorldsByApplicationWorldResponse response) {
            String statusCode = response.getStatusCode();
            switch (statusCode){
                case "OK":
                    return response;
                case "ERROR_AUTHENTICATION":
                    throw new FendeMexException();
                case "NO_RESULT":
                    throw new NoResultsException2();
                default:
                    throw new NoBranchStockException();
            }
        }
    }

    static class ApplicationWorldsErrorChecker implements Function {
        @Override
        public GetApplicationWorldsResponse apply(Object response) {
            return checkApplicationWorldsResponse((GetApplicationWorldsResponse) response);
        }

        /**
         * The same null rule applies as in the theme worlds checker. Example: status NO_RESULTS
         * throws NoResultsException2 here, while the same code in the theme worlds checker falls
         * to default and throws NoBranchStockException.
         */
        public GetApplicationWorldsResponse checkApplicationWorldsResponse(GetApplicationWorldsResponse response) {
            String statusCode = response.getStatusCode();
            switch (statusCode){
                case "OK":
                    return response;
                case "ERROR_AUTHENTICATION":
                    throw new FendeMexException();
                case "NO_RESULTS":
                    throw new NoResultsException2();
                default:
                    throw new NoBranchStockException();
            }
        }
    }
}
