/*
 * Guava EventBus that tracks its listeners. A second register of the same listener is skipped, and
 * unregistering an unknown listener is ignored instead of reaching Guava, which throws for it.
 */
package app.support;

import com.google.common.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;

public class SafeEventBus extends EventBus {
    private final Set registered = new HashSet();

    @Override
    public void register(Object listener) {
        if (!registered.contains(listener)) {
            registered.add(listener);
            super.register(listener);
        }
    }

    @Override
    public void unregister(Object listener) {
        if (registered.contains(listener)) {
            registered.remove(listener);
            super.unregister(listener);
        }
    }
}
