/*
 * Adds products to the shopping cart through a single fastEntry endpoint, either by SKU with a
 * quantity and requisition id or by SKU with a material number. Both public methods fill a
 * FastEntryRequest, stamp it with the platform name from AppInfo and hand it to sendFastEntry.
 * sendFastEntry wraps the body in an authenticated request with a FastEntryErrorChecker and
 * returns the executor's Observable.
 */
package com.torlera.core.services;

import app.exception.AuthenticationException;
import app.exception.NoBranchStockException;
import app.exception.OrderQuantityException;
import app.exception.ProductNotFoundException;

import io.reactivex.Observable;

import com.torlera.core.models.services.FastEntryRequest;
import com.torlera.core.models.services.FastEntryResponse;
import com.torlera.core.models.services.helpers.Request;

import app.tracking.AppInfo;

import io.reactivex.functions.Function;

public class FastEntryServiceImpl implements FastEntryService {

    private final RequestExecutor client;
    private final AppInfo osInfoProvider;

    public FastEntryServiceImpl(RequestExecutor client, AppInfo osInfoProvider) {
        this.client = client;
        this.osInfoProvider = osInfoProvider;
    }

    @Override
    public Observable addBySku(String sku, int quantity, String noteID) {
        // Only the SKU path clears these two cache keys, and it clears them before the request is
        // even built, whether or not the add later succeeds.
        client.clearCacheEntries("getSubscriptionsOverview");
        client.clearCacheEntries("getSubscriptionDetail");

        FastEntryRequest request = new FastEntryRequest();
        request.setSku(sku);
        request.setCount(quantity);
        // The noteID argument becomes the requisition id on the request body.
        request.setRequisitionId(noteID);
        request.setOs(osInfoProvider.getPlatform().getName());

        return sendFastEntry(request);
    }

    @Override
    public Observable addByMaterialNumber(String sku, String materialNumber) {
        FastEntryRequest request = new FastEntryRequest();
        request.setSku(sku);
        request.setMaterialNumber(materialNumber);
        request.setOs(osInfoProvider.getPlatform().getName());

        return sendFastEntry(request);
    }

    private Observable sendFastEntry(FastEntryRequest request) {
        Request<FastEntryResponse> requestResponse =
                (Request<FastEntryResponse>) (new Request(FastEntryResponse.class)
                        .setUrl("https://{domain}/EXT-REST-API/{company}/fastEntry/{locale}/1.1;sid=")
                        .setRequestBody(request)
                        .setAuthenticationRequired(true)).setErrorChecker(new FastEntryErrorChecker());

        return client.observeRequestWithRecovery(requestResponse);
    }

    static class FastEntryErrorChecker implements Function {

        public FastEntryResponse checkResponse(FastEntryResponse response) {
            // Comparing from the literal side means a null status code is never dereferenced, so
            // it falls through like any unknown code to NoBranchStockException. For example,
            // "NOPRODUCT" throws ProductNotFoundException.
            if("OK".equals(response.getStatusCode())) {
                return response;
            } else if("INVALID_LOGIN".equals(response.getStatusCode())) {
                throw new AuthenticationException();
            } else if("NOPRODUCT".equals(response.getStatusCode())) {
                throw new ProductNotFoundException();
            }else if("ERROR_ORDER_QUANTITY".equals(response.getStatusCode())) {
                throw new OrderQuantityException();
            }
            throw new NoBranchStockException();
        }

        @Override
        public Object apply(Object o) {
            return checkResponse((FastEntryResponse) o);
        }
    }
}
