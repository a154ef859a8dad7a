/*
 * Declares a settings screen that shows or resets settings, preferences built from four strings,
 * label and value pairs, and selection state, beside the MessageView calls.
 */
package app.contract;

import app.support.ProductDetailState;

import java.util.List;

/**
 * Settings list.
 */
public interface SettingsView extends MessageView {

    void showEmptySettings();

    void resetSettings();

    void showSettings(List perspective);

    void showPreference(String summary, String key, String title, String totalCount);

    void showSelection(ProductDetailState separator);

    void showValue(String value, String label);

    void showPair(String value, String days);
}
