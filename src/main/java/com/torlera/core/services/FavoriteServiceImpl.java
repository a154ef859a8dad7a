/*
 * Builds authenticated requests to the favorites endpoints and hands each to the shared
 * RequestExecutor, returning the Observable it gives back. The reads, getFavorites and isFavorite,
 * are marked cacheable. The writes, addFavorite and removeFavorite, first clear the cache entries
 * of both read endpoints, so the next read does not return a list or flag from before the change.
 * isFavorite and addFavorite attach a status-code checker that turns a non-OK response into an
 * exception; the other two calls attach none, so their responses reach subscribers whatever their
 * status.
 */
package com.torlera.core.services;

import app.exception.AuthenticationException;
import app.exception.NoBranchStockException;
import app.exception.ProductNotFoundException;

import io.reactivex.Observable;

import com.torlera.core.models.services.AddFavoriteRequest;
import com.torlera.core.models.services.AddFavoriteResponse;
import com.torlera.core.models.services.GetFavoritesResponse;
import com.torlera.core.models.services.IntershopServiceRequest;
import com.torlera.core.models.services.IsFavoriteRequest;
import com.torlera.core.models.services.IsFavoriteResponse;
import com.torlera.core.models.services.RemoveFavoritesRequest;
import com.torlera.core.models.services.RemoveFavoritesResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

import java.util.Collections;

public class FavoriteServiceImpl implements FavoritesService {

    /**
     * Shared executor: every call in this class goes through its observeRequestWithRecovery, and
     * invalidateFavoriteCaches clears entries through it.
     */
    private final RequestExecutor client;

    public FavoriteServiceImpl(RequestExecutor client) {
        this.client = client;
    }

    @Override
    public Observable getFavorites() {
        Request request = new Request(GetFavoritesResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getFavorites/{locale}/1.0;sid=")
                .setRequestBody(new IntershopServiceRequest())
                .setCacheable(true)
                .setAuthenticationRequired(true);
        return client.observeRequestWithRecovery(request);
    }

    @Override
    public Observable isFavorite(String ean, String product) {
        IsFavoriteRequest request = new IsFavoriteRequest();
        request.setEan(ean);
        request.setProduct(product);
        // The checker receives the parsed IsFavoriteResponse and lets it through only when the
        // status is OK.
        Request isFavoriteRequest = new Request(IsFavoriteResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/isFavorite/{locale}/1.0;sid=")
                .setRequestBody(request)
                .setCacheable(true)
                .setAuthenticationRequired(true)
                .setErrorChecker(new IsFavoriteErrorChecker());
        return client.observeRequestWithRecovery(isFavoriteRequest);
    }

    @Override
    public Observable addFavorite(String product) {
        // Invalidation runs as soon as this method is called, before the request is even built, so
        // it happens even if the returned Observable is never subscribed.
        invalidateFavoriteCaches();
        AddFavoriteRequest request = new AddFavoriteRequest();
        request.setProduct(product);
        Request addFavoriteRequest = new Request(AddFavoriteResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/addFavorite/{locale}/1.0;sid=")
                .setRequestBody(request)
                .setAuthenticationRequired(true)
                .setErrorChecker(new AddFavoriteErrorChecker());
        return client.observeRequestWithRecovery(addFavoriteRequest);
    }

    @Override
    public Observable removeFavorite(String itemID) {
        invalidateFavoriteCaches();
        RemoveFavoritesRequest request = new RemoveFavoritesRequest();
        // The endpoint takes a list of item IDs, but this method always sends a one-element list,
        // so removing several favorites takes one call each.
        request.setListItemIDs(Collections.singletonList(itemID));
        Request addFavoriteRequest = new Request(RemoveFavoritesResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/removeFavorites/{locale}/1.0;sid=")
                .setRequestBody(request)
                .setAuthenticationRequired(true);
        return client.observeRequestWithRecovery(addFavoriteRequest);
    }

    /**
     * Clears by the endpoint names that appear in the getFavorites and isFavorite URLs. Both are
     * dropped because adding or removing a product affects the full list and the single-product
     * flag alike.
     */
    private void invalidateFavoriteCaches() {
        client.clearCacheEntries("getFavorites");
        client.clearCacheEntries("isFavorite");
    }

    static class IsFavoriteErrorChecker implements Function {
        @Override
        public IsFavoriteResponse apply(Object response) {
            return checkIsFavoriteResponse((IsFavoriteResponse) response);
        }

        /**
         * Maps status codes to outcomes: OK returns the response, ERROR_NO_PRODUCT throws
         * ProductNotFoundException and ERROR_AUTHENTICATION throws AuthenticationException. Any
         * other code, null included, throws NoBranchStockException.
         */
        public IsFavoriteResponse checkIsFavoriteResponse(IsFavoriteResponse response) {
            String statusCode = response.getStatusCode();
            if ("OK".equals(statusCode)) {
                return response;
            } else if ("ERROR_NO_PRODUCT".equals(statusCode)) {
                throw new ProductNotFoundException();
            } else if ("ERROR_AUTHENTICATION".equals(statusCode)) {
                throw new AuthenticationException();
            } else {
                throw new NoBranchStockException();
            }
        }
    }

    static class AddFavoriteErrorChecker implements Function {
        @Override
        public AddFavoriteResponse apply(Object response) {
            return checkAddFavoriteResponse((AddFavoriteResponse) response);
        }

        /**
         * Same mapping as the isFavorite checker, except that a missing product is signalled by
         * ERROR_NOPRODUCTFOUND, not ERROR_NO_PRODUCT. Each checker matches only its own spelling,
         * so the other spelling falls through to NoBranchStockException.
         */
        public AddFavoriteResponse checkAddFavoriteResponse(AddFavoriteResponse response) {
            String statusCode = response.getStatusCode();
            if ("OK".equals(statusCode)) {
                return response;
            } else if ("ERROR_NOPRODUCTFOUND".equals(statusCode)) {
                throw new ProductNotFoundException();
            } else if ("ERROR_AUTHENTICATION".equals(statusCode)) {
                throw new AuthenticationException();
            } else {
                throw new NoBranchStockException();
            }
        }
    }
}
