/*
 * Supplies ThemeStyleProvider objects to Dagger. The factory holds no state, so getInstance shares
 * one factory while get builds a new provider on every call.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import dagger.internal.Factory;

public final class ThemeStyleProviderFactory implements Factory<ThemeStyleProvider> {
    public ThemeStyleProviderFactory() {
    }

    public static ThemeStyleProviderFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static ThemeStyleProvider newInstance() {
        return new ThemeStyleProvider();
    }

    @Override
    public ThemeStyleProvider get() {
        return newInstance();
    }

    /**
     * The JVM initializes this holder on the first getInstance call, creating the shared factory
     * once.
     */
    private static abstract class SingletonHolder {
        private static final ThemeStyleProviderFactory instance = new ThemeStyleProviderFactory();

        static ThemeStyleProviderFactory getInstance() {
            return instance;
        }
    }
}
