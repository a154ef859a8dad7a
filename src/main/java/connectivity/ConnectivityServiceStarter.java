/*
 * Starts and stops the ConnectivityChangeReceiverService through the held Context. Both perform
 * and stop build a fresh explicit Intent for that service. This means context must be set, by the
 * constructor or the injector, before either is called.
 */
package connectivity;

import android.content.Context;
import android.content.Intent;

import com.welsaza.android.wuerth.wuerthapp.platformspecific.connectivity.ConnectivityChangeReceiverService;

import app.tracking.Action;

public class ConnectivityServiceStarter  implements Action {
	Context context;

	private Intent intent;

	public ConnectivityServiceStarter() {
		super();
	}

	@Override
	public void perform() {
		intent = new Intent(context, ConnectivityChangeReceiverService.class);
		context.startService(intent);
	}

	public void stop() {
		intent = new Intent(context, ConnectivityChangeReceiverService.class);
		context.stopService(intent);
	}

	public ConnectivityServiceStarter(Context context) {
		this.context = context;
	}
}
