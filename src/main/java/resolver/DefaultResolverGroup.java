/*
 * Single shared resolver group whose resolvers look hosts up through InetNameResolver, adapted to
 * an AddressResolver for each executor.
 */
package resolver;

import io.netty.util.concurrent.EventExecutor;

public final class DefaultResolverGroup extends AddressResolverGroup {

	public static final DefaultResolverGroup INSTANCE = new DefaultResolverGroup();

	private DefaultResolverGroup() {
	}

	@Override
	protected AddressResolver newResolver(EventExecutor executor) throws Exception {
		return new InetNameResolver(executor).asAddressResolver();
	}
}
