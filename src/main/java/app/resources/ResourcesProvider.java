package app.resources;

import android.content.Context;
import android.content.res.Resources;

import app.di.internal.Preconditions2;
import di.Provider2;
import inject.InstanceProvider;

// Factory that supplies the application Resources for a Context.
public final class ResourcesProvider implements Provider2<Resources> {

    private final InstanceProvider<Context> contextProvider;

    public ResourcesProvider(InstanceProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Same as the constructor; each call makes a new provider.
     */
    public static ResourcesProvider create(InstanceProvider<Context> contextProvider) {
        return new ResourcesProvider(contextProvider);
    }

    /**
     * The result always goes through Preconditions2.checkNotNull before it is returned.
     */
    public static Resources provideResources(Context context) {
        return Preconditions2.checkNotNull(ResourceProvider.INSTANCE.getResources(context));
    }

    @Override
    public Resources get() {
        // Fetches the Context on every call; this class caches no Resources.
        return provideResources(contextProvider.get());
    }
}
