/*
 * Assigns the application's package-private injected field, which is why this class must sit in
 * the same package.
 */
package com.welsaza.android.wuerth.wuerthapp;

import dagger.android.DispatchingAndroidInjector;

public abstract class WuerthApplicationInjector {

    public static void injectAndroidInjector(WuerthApplication app, DispatchingAndroidInjector<Object> androidInjector) {
        app.androidInjector = androidInjector;
    }
}
