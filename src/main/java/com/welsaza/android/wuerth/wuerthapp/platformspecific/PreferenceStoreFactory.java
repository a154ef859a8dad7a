/*
 * Supplies SharedPreferencesStore objects to Dagger in two steps: newInstance builds the store
 * without a Context, then get sets its context field through PreferenceStoreInjector.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

import dagger.internal.Factory;

public final class PreferenceStoreFactory implements Factory<SharedPreferencesStore> {

    private final javax.inject.Provider<Context> contextProvider;

    public PreferenceStoreFactory(final javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PreferenceStoreFactory create(final javax.inject.Provider<Context> contextProvider) {
        return new PreferenceStoreFactory(contextProvider);
    }

    /**
     * The returned store has no context yet, and its get and put need one, so callers must inject
     * it as get does.
     */
    public static SharedPreferencesStore newInstance() {
        return new SharedPreferencesStore();
    }

    @Override
    public SharedPreferencesStore get() {
        SharedPreferencesStore instance = newInstance();
        PreferenceStoreInjector.injectContext(instance, contextProvider.get());
        return instance;
    }
}
