package app.di.internal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base class for factories that build a map from a map of providers.
 */
abstract class AbstractMapFactory implements Provider2 {
  private final Map providers;

  AbstractMapFactory(Map providers) {
    // This is a read-only view of the given map, not a copy of it.
    this.providers = Collections.unmodifiableMap(providers);
  }

  /** Returns a {@code Map<K, InternalProvider<V>>}. */
  final Map getProviders() {
    return providers;
  }

  /** Base builder that collects providers by key. */
  public abstract static class AbstractMapBuilder {
    final LinkedHashMap providers;

    AbstractMapBuilder(int size) {
      // Insertion order is kept, and get later walks the entries in that order.
      providers = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(size);
    }

    /**
     * Null keys and null providers are refused. A repeated key replaces the provider stored for it
     * earlier.
     */
    AbstractMapBuilder put(Object key, InternalProvider value) {
      providers.put(
          dagger.internal.Preconditions.checkNotNull(key, "key"), dagger.internal.Preconditions.checkNotNull(value, "provider"));
      return this;
    }
  }
}
