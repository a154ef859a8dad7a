/*
 * Stores the Application and Context given at construction in private final fields, which are set
 * once and never replaced.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application and the context that the platform services are built from.
 */
public class AppServices {
    private final Application application;
    private final Context context;

    public AppServices(Application application, Context context) {
        this.application = application;
        this.context = context;
    }
}
