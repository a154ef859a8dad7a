/*
 * Dagger factory for TrackingView: create() wraps a Provider of the analytics tracker, get() pulls
 * it on each call and passes it to the static provide(), which asks
 * ServiceModule.provideTrackingView and rejects null.
 */
package app.di4;

import app.tracking.TrackingView;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.CountlyAnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlatformProvider implements Factory {
    private final Provider provider;

    public PlatformProvider(Provider provider) {
        this.provider = provider;
    }

    public static PlatformProvider create(Provider provider) {
        return new PlatformProvider(provider);
    }

    public static TrackingView provide(CountlyAnalyticsTracker countlyAnalyticsTracker) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideTrackingView(countlyAnalyticsTracker));
    }

    @Override
    public TrackingView get() {
        // A provider value of any other type throws ClassCastException before ServiceModule is
        // called.
        return provide((CountlyAnalyticsTracker) provider.get());
    }
}
