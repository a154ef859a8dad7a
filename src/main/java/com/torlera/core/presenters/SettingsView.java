package com.torlera.core.presenters;

import com.torlera.core.models.views.SettingsDisplayItem;

/**
 * View contract for settings. Its lifecycle comes from BaseView.
 */
public interface SettingsView
        extends BaseView {

    void showSnackbar(String text);

    void onSettingsSaved();

    void showSettingsItem(SettingsDisplayItem item);

    void showLoading();
}
