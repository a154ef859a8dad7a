/*
 * Subcomponent contract that exposes a polling handler; its builder needs a lifecycle owner and
 * polling dependencies before build.
 */
package payment.di;

import androidx.lifecycle.P_2;

import com.stripe.android.paymentsheet.paymentdatacollection.polling.g_2;

public interface PollingComponent {
	g_2 getPollingHandler();

	interface PollingBuilder {
		PollingComponent build();
		PollingBuilder setLifecycleOwner(P_2 owner);
		PollingBuilder setPollingDependencies(g_2.e_2 dependencies);
	}
}
