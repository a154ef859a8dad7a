/*
 * Contract for resolving a host name asynchronously to a Future, closable without checked
 * exceptions.
 */
package resolver;

import java.io.Closeable;

import io.netty.util.concurrent.Future;

public interface NameResolver extends Closeable {

	Future resolve(String inetHost);

	@Override
	void close();
}
