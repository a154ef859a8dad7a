/*
 * Caches one AddressResolver per EventExecutor, built on first request by the subclass's
 * newResolver. Every read and write of the map holds its monitor, so concurrent callers for one
 * executor get the same instance; the IdentityHashMap matches executors by reference, not by
 * equals.
 */
package resolver;

import java.util.IdentityHashMap;
import java.util.Map;

import io.netty.util.concurrent.EventExecutor;

public abstract class AddressResolverGroup {
	private final Map<EventExecutor, AddressResolver> resolvers = new IdentityHashMap<>();

	public AddressResolver getResolver(EventExecutor executor) {
		synchronized (resolvers) {
			AddressResolver resolver = resolvers.get(executor);
			if (resolver == null) {
				try {
					resolver = newResolver(executor);
				} catch (Exception e) {
					// A failing newResolver stores nothing, so the next call for the same executor
					// tries to build it again.
					throw new IllegalStateException("failed to create a new resolver", e);
				}
				resolvers.put(executor, resolver);
			}
			return resolver;
		}
	}

	protected abstract AddressResolver newResolver(EventExecutor executor) throws Exception;
}
