// Stand-in for the Adjust attribution SDK's start config (com.adjust.sdk:adjust-android, not
// served): holds the context, app token and environment it is made with.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context context;
    final String appToken;
    final String environment;

    /**
     * Takes any token or environment unchecked, while Adjust's config validates both.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }
}
