package app.resources;

import android.content.res.Resources;

import app.di.internal.Preconditions2;
import di.Provider2;
import inject.InstanceProvider;

import imaging.ImageLoader;

public final class AppConfigProvider implements Provider2<ImageLoader> {

    private final InstanceProvider<Resources> resourcesProvider;

    public AppConfigProvider(InstanceProvider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    public static AppConfigProvider create(InstanceProvider<Resources> resourcesProvider) {
        return new AppConfigProvider(resourcesProvider);
    }

    /**
     * The loader is built from the given Resources and goes through Preconditions2.checkNotNull.
     */
    public static ImageLoader provideConfig(Resources resources) {
        return Preconditions2.checkNotNull(
                ResourceProvider.INSTANCE.createImageLoader(resources));
    }

    @Override
    public ImageLoader get() {
        // Fetches Resources on every call; this class keeps no ImageLoader.
        return provideConfig(resourcesProvider.get());
    }
}
