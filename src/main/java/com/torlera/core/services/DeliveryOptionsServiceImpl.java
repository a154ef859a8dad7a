/*
 * Builds an authenticated delivery-options request for a list of shipping addresses and passes it
 * to the shared RequestExecutor, returning the executor's observable unchanged.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.services.GetDeliveryOptionsRequest;
import com.torlera.core.models.services.GetDeliveryOptionsResponse;
import com.torlera.core.models.services.helpers.Request;

import java.util.List;

public class DeliveryOptionsServiceImpl implements SiteLoader {

    private final RequestExecutor client;

    public DeliveryOptionsServiceImpl(RequestExecutor client) {
        this.client = client;
    }

    @Override
    public Observable<GetDeliveryOptionsResponse> loadSites(List addresses) {
        GetDeliveryOptionsRequest request = new GetDeliveryOptionsRequest();
        // A null or empty list leaves the optional shipping address unset, so the request goes out
        // without one rather than with an empty list.
        if (addresses != null && !addresses.isEmpty()) {
            request.setOptShippingAddress(addresses);
        }

        // No error checker or cacheable flag is set, so the response status is not mapped to
        // exceptions here.
        Request<GetDeliveryOptionsResponse> remoteRequest = new Request<>(GetDeliveryOptionsResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getDeliveryOptions/{locale}/1.1;sid=")
                .setRequestBody(request)
                .setAuthenticationRequired(true);

        return client.observeRequestWithRecovery(remoteRequest);
    }
}
