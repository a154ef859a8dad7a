/*
 * Injection factory that builds a Presenter from five javax.inject providers, one for a Context
 * and four for further constructor arguments. Every get reads each provider, casts its value to
 * the matching constructor parameter type and creates a new Presenter, with no caching here.
 * create is equivalent to the constructor, and newInstance builds a Presenter directly from ready
 * values.
 */
package app.di.factories;

import android.content.Context;

import app.di.internal.Provider2;

import stripe.analytics.l_2;

public final class PresenterFactory implements Provider2 {

    private final javax.inject.Provider contextProvider;

    private final javax.inject.Provider aProvider;

    private final javax.inject.Provider lProvider;

    private final javax.inject.Provider cProvider;

    private final javax.inject.Provider gProvider;

    public PresenterFactory(
            javax.inject.Provider contextProvider,
            javax.inject.Provider aProvider,
            javax.inject.Provider lProvider,
            javax.inject.Provider cProvider,
            javax.inject.Provider gProvider) {
        this.contextProvider = contextProvider;
        this.aProvider = aProvider;
        this.lProvider = lProvider;
        this.cProvider = cProvider;
        this.gProvider = gProvider;
    }

    @Override
    public Presenter get() {
        // A provider whose value has the wrong type fails here with ClassCastException, at get
        // rather than when the factory is constructed.
        return newInstance((Context) contextProvider.get(), (Id.a_2) aProvider.get(), (l_2) lProvider.get(), (Y8.c_2) cProvider.get(), (zd.g_2) gProvider.get());
    }

    public static PresenterFactory create(
            javax.inject.Provider contextProvider,
            javax.inject.Provider aProvider,
            javax.inject.Provider lProvider,
            javax.inject.Provider cProvider,
            javax.inject.Provider gProvider) {
        return new PresenterFactory(contextProvider, aProvider, lProvider, cProvider, gProvider);
    }

    public static Presenter newInstance(
            Context context, Id.a_2 a, l_2 l, Y8.c_2 c, zd.g_2 g) {
        return new Presenter(context, a, l, c, g);
    }
}
