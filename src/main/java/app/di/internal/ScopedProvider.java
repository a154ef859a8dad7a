/*
 * Wraps a provider so its value is created once and then cached, using double-checked locking on
 * volatile fields. The static helpers first adapt plain javax providers and skip wrapping when the
 * input already has the wanted type. After the first get the wrapped provider reference is
 * cleared, so later calls only read the cached instance.
 */
package app.di.internal;

public final class ScopedProvider implements InternalProvider, dagger.Lazy {
    /**
     * A private sentinel rather than null marks no value yet, so a null result from the provider
     * is cached too.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile InternalProvider provider;
    private volatile Object instance = UNINITIALIZED;

    private ScopedProvider(InternalProvider provider) {
        this.provider = provider;
    }

    public static dagger.Lazy doubleCheck(InternalProvider provider) {
        // A provider that is already a dagger.Lazy is returned as is, so it is never wrapped twice.
        return (dagger.Lazy) (provider instanceof dagger.Lazy ? (InternalProvider) provider : new ScopedProvider((InternalProvider) dagger.internal.Preconditions.checkNotNull(provider)));
    }

    public static dagger.Lazy doubleCheckProvider(javax.inject.Provider provider) {
        return doubleCheck(ProviderAdapters.asInternal(provider));
    }

    public static InternalProvider scope(InternalProvider provider) {
        dagger.internal.Preconditions.checkNotNull(provider);
        // This checks for ScopedProvider itself, so other dagger.Lazy providers are still wrapped
        // here, unlike in doubleCheck.
        return (InternalProvider) (provider instanceof ScopedProvider ? provider : new ScopedProvider(provider));
    }

    public static InternalProvider scopeProvider(javax.inject.Provider provider) {
        return scope(ProviderAdapters.asInternal(provider));
    }

    private static Object checkNotRecursive(Object t, Object u) {
        // If the provider's get re-entered this get and stored a value, the outer result must be
        // that same object; a different one throws.
        if (t != UNINITIALIZED && t != u) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + t + " & " + u + ". This is likely due to a circular dependency.");
        } else {
            return u;
        }
    }

    @Override
    public Object get() {
        Object result = this.instance;
        // The unlocked read is the fast path; the second read under the lock stops two threads
        // from both calling the provider.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.provider.get();
                    this.instance = checkNotRecursive(this.instance, result);
                    /*
                     * Null out the reference to the provider. We are never going to need it again, so we
                     * can make it eligible for GC.
                     */
                    this.provider = null;
                }
            }
        }
        return result;
    }

}
