/*
 * Builds a PaymentViewModel from five providers. get() resolves the first, third, fourth and fifth
 * as ResourceHelper, PreferenceStore, ResourceLoader and a raw Set, and passes the second through
 * as the Provider itself. The constructor and create() only store the providers; newInstance()
 * does the construction, and each get() yields a new view model.
 */
package app.payment.di;

import app.async.ResourceLoader;
import javax.inject.Provider;
import dagger.internal.Factory;
import app.prefs.PreferenceStore;

import java.util.Set;

import stripe.analytics.ResourceHelper;

public final class ViewModelFactory implements Factory {
    /**
     * Field order follows newInstance's parameter order, so swapping two providers breaks the
     * casts in get().
     */
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;
    private final Provider fourthProvider;
    private final Provider fifthProvider;

    public ViewModelFactory(
            Provider firstProvider, Provider secondProvider,
            Provider thirdProvider, Provider fourthProvider, Provider fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    public static ViewModelFactory create(
            Provider firstProvider,
            Provider secondProvider,
            Provider thirdProvider,
            Provider fourthProvider,
            Provider fifthProvider) {
        return new ViewModelFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    public static PaymentViewModel newInstance(
            ResourceHelper resourceHelper,
            Provider provider,
            PreferenceStore preferenceStore,
            ResourceLoader resourceLoader, Set set) {
        return new PaymentViewModel(resourceHelper, provider, preferenceStore, resourceLoader, set);
    }

    /**
     * A provider that yields the wrong type fails here with ClassCastException; the Set is raw, so
     * its element type is not checked.
     */
    @Override
    public PaymentViewModel get() {
        // The second provider is handed over unresolved
        return newInstance((ResourceHelper) firstProvider.get(), secondProvider, (PreferenceStore) thirdProvider.get(), (ResourceLoader) fourthProvider.get(), (Set) fifthProvider.get());
    }
}
