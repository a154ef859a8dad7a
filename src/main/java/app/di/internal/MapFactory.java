package app.di.internal;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class MapFactory extends AbstractMapFactory {
    private static final InternalProvider EMPTY_PROVIDER =
            InstanceFactory.ofNonNull(Collections.emptyMap());

    private MapFactory(Map providers) {
        super(providers);
    }

    /**
     * Returns a new {@link MapFactory.MapBuilder} setting the initial capacity.
     *
     * @param size the initial capacity
     */
    public static MapFactory.MapBuilder builder(int size) {
        // size only sets the initial capacity, so fewer or more puts still work.
        return new MapFactory.MapBuilder(size);
    }


    @Override
    public Map get() {
        // A fresh map is built on every get, and each provider is called again. Providers that are
        // not scoped therefore yield new values each time.
        Map result = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(getProviders().size());
        for (Map.Entry entry : (Set<Map.Entry>) getProviders().entrySet()) {
            result.put(entry.getKey(), ((InternalProvider) entry.getValue()).get());
        }
        // The result is read-only and keeps the key order in which the builder added entries.
        return Collections.unmodifiableMap(result);
    }

    /**
     * A builder to populate a map.
     */
    public static final class MapBuilder extends AbstractMapBuilder {

        private MapBuilder(int size) {
            super(size);
        }

        /**
         * Adds a provider that contributes an entry to the map.
         */
        public MapFactory.MapBuilder put2(Object key, InternalProvider value) {
            super.put(key, value);
            return this;
        }

        /**
         * Adds a factory that contributes an entry to the map.
         */
        public MapFactory.MapBuilder putProvider(Object key, javax.inject.Provider value) {
            return put2(key, ProviderAdapters.asInternal(value));
        }

        /**
         * Returns a new {@link MapFactory}.
         */
        public MapFactory build() {
            // The builder's own map is handed over, so a put after build also changes this
            // factory's providers.
            return new MapFactory(providers);
        }
    }
}
