/*
 * Base for name resolvers that complete a promise from doResolve. The one-argument resolve creates
 * a promise on the executor and delegates to the two-argument form, which returns the promise and
 * turns any exception thrown by doResolve into a failed promise.
 */
package resolver;

import io.netty.util.concurrent.EventExecutor;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.Promise;

import io.netty.util.internal.ObjectUtil;

public abstract class AbstractNameResolver implements NameResolver {

	private final EventExecutor executor;

	protected AbstractNameResolver(EventExecutor executor) {
		this.executor = ObjectUtil.checkNotNull(executor, "executor");
	}

	protected EventExecutor executor() {
		return executor;
	}

	@Override
	public final Future resolve(String inetHost) {
		return resolve(inetHost, executor().newPromise());
	}

	public Future resolve(String inetHost, Promise promise) {
		ObjectUtil.checkNotNull(promise, "promise");
		try {
			doResolve(inetHost, promise);
			return promise;
		} catch (Exception e) {
			return promise.setFailure(e);
		}
	}

	protected abstract void doResolve(String inetHost, Promise promise) throws Exception;

	@Override
	public void close() { }
}
