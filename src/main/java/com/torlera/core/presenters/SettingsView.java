package com.torlera.core.presenters;

import com.torlera.core.models.views.SettingsDisplayItem;

/**
 * View contract for settings. Its lifecycle comes from BaseView.
 */
public interface SettingsView
        extends BaseView {

    void onConfirmationWordChanged(String text);

    void deleteAccount();

    void onItemClicked(SettingsDisplayItem item);

    void loadItems();
}
