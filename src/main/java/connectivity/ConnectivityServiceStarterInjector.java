/*
 * Writes the package-visible context field directly; the factory calls this right after
 * construction.
 */
package connectivity;

import android.content.Context;

public abstract class ConnectivityServiceStarterInjector {
	public static void injectContext(ConnectivityServiceStarter instance, Context context) {
		instance.context = context;
	}
}
