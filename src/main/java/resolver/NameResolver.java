package resolver;

import java.io.Closeable;

import concurrent.Future;

public interface NameResolver extends Closeable {

	/**
	 * Both results and failures are reported through the returned Future.
	 */
	Future resolve(String inetHost);

	@Override
	void close();
}
