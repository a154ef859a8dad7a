package app.resources;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import javax.inject.Provider;

// Factory that supplies the application Resources for a Context.
public final class ResourcesProvider implements Provider<Resources> {

    private final Provider<Context> contextProvider;

    public ResourcesProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Same as the constructor; each call makes a new provider.
     */
    public static ResourcesProvider create(Provider<Context> contextProvider) {
        return new ResourcesProvider(contextProvider);
    }

    /**
     * The result always goes through Preconditions.checkNotNull before it is returned.
     */
    public static Resources provideResources(Context context) {
        return Preconditions.checkNotNull(ResourceProvider.INSTANCE.getResources(context));
    }

    @Override
    public Resources get() {
        // Fetches the Context on every call; this class caches no Resources.
        return provideResources(contextProvider.get());
    }
}
