/*
 * Dagger factory for SyncView built around one injected Provider: create() and the constructor
 * store it, and get() feeds its current value to the static provide(), so callers holding an event
 * tracker can skip the factory entirely.
 */
package app.di4;

import app.tracking.SyncView;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.AnalyticsEventTracker2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlatformSettingsProvider implements Factory {
    private final Provider provider;

    public PlatformSettingsProvider(Provider provider) {
        this.provider = provider;
    }

    public static PlatformSettingsProvider create(Provider provider) {
        return new PlatformSettingsProvider(provider);
    }

    /**
     * Static path used by get() and callable directly; a null from ServiceModule.provideSyncView
     * surfaces here as NullPointerException from Preconditions.
     */
    public static SyncView provide(AnalyticsEventTracker2 analyticsEventTracker) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideSyncView(analyticsEventTracker));
    }

    /**
     * Calls provide on every get(), so nothing is cached here; a non-AnalyticsEventTracker2 value
     * throws ClassCastException.
     */
    @Override
    public SyncView get() {
        return provide((AnalyticsEventTracker2) provider.get());
    }
}
