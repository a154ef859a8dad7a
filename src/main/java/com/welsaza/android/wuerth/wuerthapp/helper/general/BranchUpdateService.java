/*
 * Background intent service that clears the order cart each time it is started; Dagger injects the
 * order service before any intent is handled.
 */
package com.welsaza.android.wuerth.wuerthapp.helper.general;

import android.content.Intent;

import com.torlera.core.services.OrderService;

import dagger.android.DaggerIntentService;

import javax.inject.Inject;

public class BranchUpdateService extends DaggerIntentService {

    @Inject
    OrderService updateService;

    public BranchUpdateService() {
        // This string is the IntentService name used for its worker thread.
        super("test");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        updateService.clearCart();
    }
}
