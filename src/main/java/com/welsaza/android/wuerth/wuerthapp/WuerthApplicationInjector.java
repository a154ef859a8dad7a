package com.welsaza.android.wuerth.wuerthapp;

import dagger.android.DispatchingAndroidInjector;

public abstract class WuerthApplicationInjector {

    /**
     * Assigns the package-private field directly, so this class must stay in WuerthApplication's
     * package.
     */
    public static void injectComponent(WuerthApplication app, DispatchingAndroidInjector<Object> component) {
        app.component = component;
    }
}
