/*
 * Resolves InetSocketAddress values by looking up the host name with a NameResolver and rebuilding
 * the address with the same port. The SocketAddress overrides cast to InetSocketAddress, which
 * holds because the base class checks the address type before calling them.
 */
package resolver;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

import io.netty.util.concurrent.EventExecutor;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.FutureListener;
import io.netty.util.concurrent.Promise;

public class InetSocketAddressResolver extends AbstractAddressResolver {
	final NameResolver nameResolver;

	public InetSocketAddressResolver(EventExecutor executor,
									 NameResolver nameResolver) {
		super(executor, (Class<SocketAddress>) (Class) InetSocketAddress.class);
		this.nameResolver = nameResolver;
	}

	@Override
	protected boolean doIsResolved(SocketAddress address) {
		return doIsResolved((InetSocketAddress) address);
	}

	protected boolean doIsResolved(InetSocketAddress socketAddress) {
		// An address counts as resolved when it already carries an IP address.
		return !socketAddress.isUnresolved();
	}

	@Override
	protected void doResolve(SocketAddress address, Promise promise) throws
			Exception {
		doResolve((InetSocketAddress) address, promise);
	}

	protected void doResolve(final InetSocketAddress unresolvedAddress,
							 final Promise promise) throws Exception {

		nameResolver.resolve(unresolvedAddress.getHostName())
				.addListener(new FutureListener() {
					@Override
					public void operationComplete(Future future) throws
							Exception {
						// For example, a host on port 443 that resolves to an address yields a new
						// InetSocketAddress of that address and port 443; a failed lookup passes
						// its cause on.
						if (future.isSuccess()) {
							promise.setSuccess(new InetSocketAddress(
									(InetAddress) future.getNow(),
									unresolvedAddress.getPort()));
						} else {
							promise.setFailure(future.cause());
						}
					}
				});
	}

	@Override
	public void close() {
		// Closing this resolver also closes the wrapped name resolver.
		nameResolver.close();
	}
}
