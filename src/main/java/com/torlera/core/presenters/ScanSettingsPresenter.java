/*
 * Keeps the scan button setting as "1" or "0" in SecureStorage. loadScanSetting sets the toggle
 * from it, setScanEnabled writes it, and start sends tracking.
 */
package com.torlera.core.presenters;

import app.contract.ToggleView;
import app.tracking.SecureStorage;

import com.torlera.core.services.ShoppingCartService;

public class ScanSettingsPresenter implements ToggleableView {
    private final SecureStorage preferences;
    private final ToggleView view;
    private final ShoppingCartService navigator;

    public ScanSettingsPresenter(SecureStorage preferences, ToggleView view, ShoppingCartService navigator) {
        this.preferences = preferences;
        this.view = view;
        this.navigator = navigator;
    }

    @Override
    public void loadScanSetting() {
        // A missing value defaults to "0", and any value other than "1" reads as off.
        view.setChecked(preferences.get("preferences_scan_button", "0").equals("1"));
    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {
    }

    @Override
    public void setScanEnabled(boolean enabled) {
        preferences.put("preferences_scan_button", enabled ? "1" : "0");
    }

    @Override
    public void start() {
        navigator.addArticles("ScanSettings");
    }
}
