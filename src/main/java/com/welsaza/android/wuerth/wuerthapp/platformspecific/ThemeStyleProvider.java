/*
 * Answers ThemeColors queries by forwarding each one to a static StyleConfig lookup, keeping no
 * state. The pairing is not by name: getPrimaryColor returns StyleConfig's accent colour,
 * getTextColor its primary colour and getErrorColor its not-on-stock colour. Check this mapping
 * before changing either side.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import app.resources3.StyleConfig;
import app.tracking.ThemeColors;

public class ThemeStyleProvider implements ThemeColors {
    @Override
    public String getPrimaryColor() {
        return StyleConfig.getAccentColor();
    }

    @Override
    public String getColor(String item) {
        // The caller's key goes to StyleConfig.getTextColor, whereas getColorByName passes its key
        // to getBackgroundColor.
        return StyleConfig.getTextColor(item);
    }

    @Override
    public String getTextColor() {
        return StyleConfig.getPrimaryColor();
    }

    @Override
    public String getAccentColor() {
        return StyleConfig.getAvailableColor();
    }

    @Override
    public String getSecondaryColor() {
        return StyleConfig.getNegativeColor();
    }

    @Override
    public String getErrorColor() {
        return StyleConfig.getNotOnStockColor();
    }

    @Override
    public String getSuccessColor() {
        return StyleConfig.getPositiveColor();
    }

    @Override
    public String getBackgroundColor() {
        // Fixed to the generalStyle key; getColorByName returns the background colour for any
        // other key.
        return StyleConfig.getBackgroundColor("generalStyle");
    }

    @Override
    public String getDisabledColor() {
        return StyleConfig.getDisabledColor("generalStyle");
    }

    @Override
    public String getColorByName(String item) {
        return StyleConfig.getBackgroundColor(item);
    }

    @Override
    public String getFontFamily() {
        // Returns a StyleConfig colour value, not a font setting.
        return StyleConfig.getNotAvailableColor();
    }

    @Override
    public String getWarningColor() {
        return StyleConfig.getFewOnStockColor();
    }
}
