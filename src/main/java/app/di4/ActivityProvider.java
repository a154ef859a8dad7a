/*
 * Supplies the current Activity to the Dagger graph: both get() and the static provideActivity()
 * read ServiceModule.currentActivity() and turn a null result into NullPointerException through
 * Preconditions, and instance() hands out one shared factory.
 */
package app.di4;

import android.app.Activity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory {
    public static app.di4.ActivityProvider instance() {
        return InstanceHolder.instance();
    }

    public static Activity provideActivity() {
        return Preconditions.checkNotNullFromProvides(ServiceModule.currentActivity());
    }

    @Override
    public Activity get() {
        return provideActivity();
    }

    /**
     * Holder class that the JVM initializes on the first instance() call, so the shared factory is
     * built once and lazily without explicit locking.
     */
    private static abstract class InstanceHolder {
        private static final app.di4.ActivityProvider instance = new app.di4.ActivityProvider();

        static app.di4.ActivityProvider instance() {
            return instance;
        }
    }
}
