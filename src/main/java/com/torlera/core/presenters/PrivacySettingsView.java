package com.torlera.core.presenters;

import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;
import com.torlera.core.models.views.PrivacySettingsDisplayItem;

/**
 * Screen contract for privacy settings; lifecycle calls come from PresenterLifecycle.
 */
public interface PrivacySettingsView extends PresenterLifecycle {

	void showSettingsSaved();

	void showPrivacyError();

	void showSettingsLoading();

	void showGdprVersion(GetGDPRCompanyVersionResponse config);

	void onSwitchChanged(PrivacySettingsDisplayItem.SwitchItem item);
}
