/*
 * Maps the two CallbackListener calls onto the attribution SDK. setLoading's flag enables or
 * disables tracking. showError's string is the app token used to start the SDK in the production
 * environment with the stored context.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.torlera.core.services.CallbackListener;

/**
 * The attribution SDK's wrapper: starts the SDK with the app token it is given and turns its
 * tracking on and off with the user's consent.
 */
public class CallbackAdapter implements CallbackListener {
    private final Context context;

    public CallbackAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setLoading(boolean isLoading) {
        Adjust.setEnabled(isLoading);
    }

    @Override
    public void showError(String errorMessage) {
        Adjust.onCreate(new AdjustConfig(context, errorMessage, AdjustConfig.ENVIRONMENT_PRODUCTION));
    }
}
