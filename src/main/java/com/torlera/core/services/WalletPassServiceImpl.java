/*
 * Requests the wallet pass as raw bytes through RequestExecutor.observeRequest, marking the call
 * as needing authentication.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.services.CustomerCardPKPassRequest;
import com.torlera.core.models.services.helpers.Request;

public class WalletPassServiceImpl implements WalletPassService {

    private final RequestExecutor executor;

    public WalletPassServiceImpl(RequestExecutor executor) {
        this.executor = executor;
    }

    @Override
    public Observable getWalletPass() {
        CustomerCardPKPassRequest request = new CustomerCardPKPassRequest();
        // The byte[] type goes through dispatchRequest and ByteArrayCallback, so the Observable
        // emits the downloaded bytes. The trailing sid= is filled by buildUrl when it expands this
        // URL.
        return executor.observeRequest(
                new Request<>(byte[].class)
                        .setUrl("https://{domain}/EXT-REST-API/{company}/getWalletPass/{locale}/1.0;sid=")
                        .setAuthenticationRequired(true)
                        .setRequestBody(request));
    }
}
