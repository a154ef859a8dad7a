/*
 * Resolves a host name to an InetAddress through SocketUtils.addressByName and completes the given
 * promise with it.
 */
package resolver;

import java.net.UnknownHostException;

import io.netty.util.concurrent.EventExecutor;
import io.netty.util.concurrent.Promise;

import io.netty.util.internal.SocketUtils;

public class InetNameResolver extends BaseInetNameResolver {

	public InetNameResolver(EventExecutor executor) {
		super(executor);
	}

	@Override
	protected void doResolve(String inetHost, Promise promise) throws Exception {
		try {
			promise.setSuccess(SocketUtils.addressByName(inetHost));
		} catch (UnknownHostException e) {
			promise.setFailure(e);
		}
	}
}
