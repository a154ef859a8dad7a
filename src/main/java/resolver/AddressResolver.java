/*
 * Contract for resolvers that check and resolve socket addresses asynchronously through a Future,
 * closable without a checked exception.
 */
package resolver;

import java.io.Closeable;
import java.net.SocketAddress;

import io.netty.util.concurrent.Future;

public interface AddressResolver extends Closeable {

	boolean isSupported(SocketAddress address);

	boolean isResolved(SocketAddress address);

	Future resolve(SocketAddress address);

	@Override
	void close();
}
