package com.torlera.core.presenters;

import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;
import com.torlera.core.models.views.PrivacySettingsDisplayItem;

/**
 * Screen contract for privacy settings; lifecycle calls come from BaseView.
 */
public interface PrivacySettingsView extends BaseView {

	void showSettingsSaved();

	void showPrivacyError();

	void showSettingsLoading();

	void showGdprVersion(GetGDPRCompanyVersionResponse config);

	void onSwitchChanged(PrivacySettingsDisplayItem.SwitchItem item);
}
