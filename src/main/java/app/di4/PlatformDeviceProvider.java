/*
 * Dagger factory for UiCallback: create() wraps a Provider of the logger, get() pulls that logger
 * on each call and passes it to the static provide(), which asks ServiceModule.provideUiCallback
 * and rejects null.
 */
package app.di4;

import app.tracking.UiCallback;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.CrashlyticsLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlatformDeviceProvider implements Factory {
    private final Provider provider;

    public PlatformDeviceProvider(Provider provider) {
        this.provider = provider;
    }

    public static PlatformDeviceProvider create(Provider provider) {
        return new PlatformDeviceProvider(provider);
    }

    public static UiCallback provide(CrashlyticsLogger crashlyticsLogger) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideUiCallback(crashlyticsLogger));
    }

    @Override
    public UiCallback get() {
        // A provider value that is not the expected logger type throws ClassCastException before
        // ServiceModule is called.
        return provide((CrashlyticsLogger) provider.get());
    }
}
