/*
 * Sets the checker's package-visible context field; the factory calls it after construction.
 */
package connectivity;

import android.content.Context;

public abstract class NetworkConnectivityCheckerInjector {
	public static void injectContext(NetworkConnectivityChecker instance, Context context) {
		instance.context = context;
	}
}
