/*
 * Injection factory that produces a PresenterInstance from five javax.inject providers, one
 * supplying a Context and four supplying the other constructor arguments. Each get pulls a fresh
 * value from every provider, casts it to the constructor's parameter type and constructs a new
 * PresenterInstance, so nothing is cached by this class. create just calls the constructor, and
 * newInstance constructs a PresenterInstance from values already at hand.
 */
package app.di.factories;

import android.content.Context;

import app.di.internal.Provider2;

import stripe.analytics.l_2;

public final class PresenterProviderFactory implements Provider2 {

    private final javax.inject.Provider contextProvider;

    private final javax.inject.Provider aProvider;

    private final javax.inject.Provider lProvider;

    private final javax.inject.Provider cProvider;

    private final javax.inject.Provider gProvider;

    public PresenterProviderFactory(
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
    public PresenterInstance get() {
        // The casts are checked only here, so a provider of the wrong type surfaces as
        // ClassCastException on the first get.
        return newInstance(
                (Context) contextProvider.get(),
                (Id.a_2) aProvider.get(),
                (l_2) lProvider.get(),
                (Y8.c_2) cProvider.get(),
                (zd.g_2) gProvider.get());
    }

    public static PresenterProviderFactory create(
            javax.inject.Provider contextProvider,
            javax.inject.Provider aProvider,
            javax.inject.Provider lProvider,
            javax.inject.Provider cProvider,
            javax.inject.Provider gProvider) {
        return new PresenterProviderFactory(contextProvider, aProvider, lProvider, cProvider, gProvider);
    }

    public static PresenterInstance newInstance(
            Context context, Id.a_2 a, l_2 l, Y8.c_2 c, zd.g_2 g) {
        return new PresenterInstance(context, a, l, c, g);
    }
}
