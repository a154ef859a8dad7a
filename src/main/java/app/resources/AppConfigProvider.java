/*
 * Supplies an ImageLoader on demand. get() pulls a Resources from the injected provider and hands
 * it to provideConfig, which asks ResourceProvider.INSTANCE to build the loader.
 */
package app.resources;

import android.content.res.Resources;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import javax.inject.Provider;

import images.ImageLoader;

public final class AppConfigProvider implements Provider<ImageLoader> {

    private final Provider<Resources> resourcesProvider;

    public AppConfigProvider(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    public static AppConfigProvider create(Provider<Resources> resourcesProvider) {
        return new AppConfigProvider(resourcesProvider);
    }

    /**
     * The loader is built from the given Resources and goes through Preconditions.checkNotNull.
     */
    public static ImageLoader provideConfig(Resources resources) {
        return Preconditions.checkNotNull(
                ResourceProvider.INSTANCE.createImageLoader(resources));
    }

    @Override
    public ImageLoader get() {
        // Each call repeats the Resources lookup and the loader build, since this class caches
        // nothing. A null loader throws NullPointerException instead of being returned.
        return provideConfig(resourcesProvider.get());
    }
}
