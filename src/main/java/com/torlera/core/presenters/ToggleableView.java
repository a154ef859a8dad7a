package com.torlera.core.presenters;

/**
 * Scan settings: loads the stored scan button setting and stores a new one.
 */
public interface ToggleableView extends BaseView {
    void loadScanSetting();
    void setScanEnabled(boolean enabled);
}
