/*
 * Top-level component contract. Its builder takes an Application, a session controller config and
 * Settings, and the built component opens polling subcomponents through pollingBuilder.
 */
package payment.di;

import android.app.Application;

import app.backoff.SessionController;

import settings.Settings;

public interface SheetComponent {
	PollingComponent.PollingBuilder pollingBuilder();

	interface SheetComponentBuilder {
		SheetComponent build();

		SheetComponentBuilder setApplication(Application application);
		SheetComponentBuilder setAnalyticsBuilder(SessionController.Config config);
		SheetComponentBuilder setSettings(Settings settings);
	}
}
