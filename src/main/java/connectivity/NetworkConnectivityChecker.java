/*
 * Reports whether the device has an active network that is connected or connecting, asking the
 * Context's ConnectivityManager on each call. context must be set before isEnabled runs.
 */
package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.tracking.FeatureFlag;

public class NetworkConnectivityChecker implements FeatureFlag {
	Context context;

	public NetworkConnectivityChecker() {
	}

	@Override
	public boolean isEnabled() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// With no active network the manager returns null, which counts as disabled rather than
		// throwing.
		return networkInfo != null && networkInfo.isConnectedOrConnecting();

	}

	public NetworkConnectivityChecker(Context context) {
		this.context = context;
	}

}
