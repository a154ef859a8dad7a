package app.di.internal;

/**
 * A {@link Provider2} implementation that simply returns the object it was constructed with.
 */
public final class InstanceFactory implements Provider2, dagger.Lazy {
    /**
     * A single shared factory serves null, so ofNullable(null) allocates nothing.
     */
    private static final InstanceFactory NULL_INSTANCE = new InstanceFactory(null);
    private final Object instance;

    private InstanceFactory(Object instance) {
        this.instance = instance;
    }

    /**
     * Returns a factory that always provides the instance provided here.
     *
     * @param instance the instance that will always be given by the factory's {@link Provider2}.
     *     Cannot be {@code null}.
     */
    public static Provider2 ofNonNull(Object instance) {
        // Null is rejected here; use ofNullable when null must be allowed.
        return new InstanceFactory(dagger.internal.Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    /**
     * Returns a factory that always provides {@code instance} if it is non-null or null if it is
     * null.
     */
    public static Provider2 ofNullable(Object instance) {
        return instance == null ? empty() : new InstanceFactory(instance);
    }

    /**
     * Returns a factory that always provides {@code null}.
     */
    private static InstanceFactory empty() {
        return (InstanceFactory) NULL_INSTANCE;
    }

    /**
     * Returns the instance this factory was constructed with.
     */
    @Override
    public Object get() {
        // Always returns the same object it was built with, without copying it.
        return instance;
    }
}
