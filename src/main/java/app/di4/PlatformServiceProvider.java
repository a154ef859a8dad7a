/*
 * Static helper that turns a LocaleNameProvider into LocalizedStrings through
 * ServiceModule.providePlatformService, failing with NullPointerException when the result is null.
 */
package app.di4;

import app.tracking.LocalizedStrings;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.LocaleNameProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PlatformServiceProvider implements Factory {
    public static LocalizedStrings providePlatformService(LocaleNameProvider localeNameProvider) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.providePlatformService(localeNameProvider));
    }
}
