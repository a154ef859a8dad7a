package resolver;

import java.net.SocketAddress;
import java.nio.channels.UnsupportedAddressTypeException;

import io.netty.util.concurrent.EventExecutor;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.Promise;

import io.netty.util.internal.TypeParameterMatcher;
import io.netty.util.internal.ObjectUtil;

public abstract class AbstractAddressResolver implements AddressResolver {

	/**
	 * Matcher used to match which addresses can be resolved by this instance.
	 */
	private final TypeParameterMatcher matcher;
	private final EventExecutor executor;

	/**
	 * @param executor the {@link EventExecutor} which is used to notify the listeners of the {@link Future}
	 *                 returned by {@link #resolve(SocketAddress)}.
	 */
	protected AbstractAddressResolver(EventExecutor executor, Class<SocketAddress> addressType) {
		this.executor = ObjectUtil.checkNotNull(executor, "executor");
		// Only instances of addressType match, and isSupported relies on this matcher alone.
		matcher = TypeParameterMatcher.get(addressType);
	}

	protected EventExecutor executor() {
		return executor;
	}

	/**
	 * Returns {@code true} if the given {@link SocketAddress} can be resolved by this instance.
	 */
	public boolean isSupported(SocketAddress address) {
		return matcher.match(address);
	}

	@Override
	public final boolean isResolved(SocketAddress address) {
		// Unlike resolve, which returns a failed future, this method throws for an unsupported
		// address.
		if (!isSupported(address)) {
			// Address is not supported by this resolver.
			throw new UnsupportedAddressTypeException();
		}
		return doIsResolved(address);
	}

	protected abstract boolean doIsResolved(SocketAddress address);

	/**
	 * Resolves the given unresolved address and completes the given {@link Promise}
	 * when the name resolution is complete.
	 */
	protected abstract void doResolve(SocketAddress unresolvedAddress, Promise promise) throws Exception;

	/**
	 * Resolves the {@code unresolvedAddress}. An unsupported address gives a failed future,
	 * an address that is resolved already gives a succeeded future with the address itself.
	 */
	@Override
	public final Future resolve(final SocketAddress unresolvedAddress) {
		// The support check runs first so that isResolved below cannot throw
		// UnsupportedAddressTypeException.
		if (!isSupported(ObjectUtil.checkNotNull(unresolvedAddress, "address"))) {
			// Address is not supported by this resolver.
			return executor().newFailedFuture(new UnsupportedAddressTypeException());
		}

		// An address that is already resolved never reaches doResolve.
		if (isResolved(unresolvedAddress)) {
			// The unresolvedAddress is resolved already.
			return executor.newSucceededFuture(unresolvedAddress);
		}

		// doResolve must complete the promise, or the returned future never completes. Anything it
		// throws synchronously becomes a failed future instead.
		try {
			final Promise promise = executor().newPromise();
			doResolve(unresolvedAddress, promise);
			return promise;
		} catch (Exception e) {
			return executor().newFailedFuture(e);
		}
	}
}
