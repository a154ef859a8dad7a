/*
 * Lazily builds one InetSocketAddressResolver per instance, wrapping this name resolver on its
 * executor, with double-checked locking on a volatile field.
 */
package resolver;

import io.netty.util.concurrent.EventExecutor;

public abstract class BaseInetNameResolver extends AbstractNameResolver {
	private volatile AddressResolver addressResolver;

	protected BaseInetNameResolver(EventExecutor executor) {
		super(executor);
	}

	public AddressResolver asAddressResolver() {
		AddressResolver result = addressResolver;
		if (result == null) {
			synchronized (this) {
				// Read again under the lock, since another thread may have built the resolver
				// between the first check and entering the block.
				result = addressResolver;
				if (result == null) {
					addressResolver = result = new InetSocketAddressResolver(executor(), this);
				}
			}
		}
		return result;
	}
}
