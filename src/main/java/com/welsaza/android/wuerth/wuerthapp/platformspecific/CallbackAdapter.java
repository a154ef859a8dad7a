package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import com.torlera.core.services.CallbackListener;

/**
 * Stand-in for the attribution SDK wrapper: keeps the app token it is started with and whether
 * tracking is enabled.
 */
public class CallbackAdapter implements CallbackListener {
    private String appToken;
    private boolean enabled;

    @Override
    public void setLoading(boolean isLoading) {
        enabled = isLoading && appToken != null;
    }

    @Override
    public void showError(String errorMessage) {
        appToken = errorMessage;
    }
}
