/*
 * Dagger factory for PreferenceStore: create() or the constructor stores a Provider of
 * SharedPreferencesStore, get() reads it on every call and passes it to the static provide(),
 * which asks ServiceModule.providePreferenceStore and rejects null.
 */
package app.di4;

import app.tracking.PreferenceStore;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.SharedPreferencesStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WuerthAppStateProvider implements Factory {
    private final Provider provider;

    public WuerthAppStateProvider(Provider provider) {
        this.provider = provider;
    }

    public static WuerthAppStateProvider create(Provider provider) {
        return new WuerthAppStateProvider(provider);
    }

    public static PreferenceStore provide(SharedPreferencesStore sharedPreferencesStore) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.providePreferenceStore(sharedPreferencesStore));
    }

    @Override
    public PreferenceStore get() {
        // A provider value of another type throws ClassCastException before ServiceModule is
        // reached.
        return provide((SharedPreferencesStore) provider.get());
    }
}
