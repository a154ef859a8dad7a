/*
 * Central table of color values held as static final longs. Each value is produced once at class
 * initialization by ColorValues.ofLong, ColorValues.ofInt or the Colors companion default, and is
 * exposed through static getters that ColorSchemes combines into its dark and light schemes.
 * Several tokens hold the same value but stay separate fields. The class is abstract and holds
 * only static members.
 */
package app.theme;

import graphics.Colors;
import graphics.ColorValues;

public abstract class ColorTokens {
    /**
     * These seven constants are initialized inline, which Java runs in declaration order before
     * the static block, so the block can alias colorAccent and colorPrimary.
     */
    private static final long colorPrimary = ColorValues.ofLong(4281589171L);
    private static final long colorPrimaryDark = ColorValues.ofLong(4279944603L);
    private static final long colorAccent = ColorValues.ofLong(4278560895L);
    private static final long colorSecondary = ColorValues.ofLong(4280105284L);
    private static final long colorError = ColorValues.ofLong(4294913868L);
    /**
     * ofInt takes literals inside the int range, and ofLong takes those above it, which cannot be
     * written as int literals.
     */
    private static final long colorDivider = ColorValues.ofInt(788432801);
    private static final long colorShadow = ColorValues.ofLong(2574809216L);
    /**
     * These are declared final without a value, so each must be assigned exactly once in the
     * static block below or compilation fails.
     */
    private static final long colorOnPrimary;
    private static final long colorSurfaceAlt;
    private static final long colorWarning;
    private static final long colorTextMuted;
    private static final long colorTextHint;
    private static final long colorBorder;
    private static final long colorSurface;
    private static final long colorHighlight;
    private static final long colorIcon;
    private static final long colorTextPrimary;
    private static final long colorTextSecondary;
    private static final long colorSuccess;
    private static final long colorOverlay;
    private static final long colorInfo;
    private static final long colorChipBackground;
    private static final long colorChipBorder;
    private static final long colorInputBackground;
    private static final long colorOnSurface;
    private static final long colorLink;
    private static final long colorOnAccent;
    private static final long colorPlaceholder;
    private static final long colorBadge;
    private static final long colorDisabled;
    private static final long colorSelected2;
    private static final long colorFocus;
    private static final long colorRatingStar;
    private static final long colorWatermark;
    private static final long colorBackdrop;

    static {
        // The companion is read once into a local and supplies the default color for four tokens:
        // on-primary, surface, on-surface and selected2.
        Colors.Companion companion = Colors.companion;
        colorOnPrimary = companion.getDefaultColor();
        colorSurfaceAlt = ColorValues.ofLong(4292929259L);
        colorWarning = ColorValues.ofLong(4293915380L);
        colorTextMuted = ColorValues.ofLong(4281348413L);
        colorTextHint = ColorValues.ofLong(4285166467L);
        colorBorder = ColorValues.ofLong(4288916666L);
        colorSurface = companion.getDefaultColor();
        colorHighlight = ColorValues.ofLong(4294375674L);
        // colorIcon repeats the literal of colorTextMuted, and changing one leaves the other as
        // is.
        colorIcon = ColorValues.ofLong(4281348413L);
        // Text primary, text secondary and info hold the same value as colorSecondary but are
        // separate fields, so editing one does not change the others.
        colorTextPrimary = ColorValues.ofLong(4280105284L);
        colorTextSecondary = ColorValues.ofLong(4280105284L);
        colorSuccess = ColorValues.ofLong(4293652209L);
        colorOverlay = ColorValues.ofInt(520758088);
        colorInfo = ColorValues.ofLong(4280105284L);
        colorChipBackground = ColorValues.ofInt(779383936);
        colorChipBorder = ColorValues.ofInt(1551399040);
        colorInputBackground = ColorValues.ofInt(863533184);
        colorOnSurface = companion.getDefaultColor();
        // colorLink and colorDisabled, colorOnAccent and colorRatingStar, and colorInputBackground
        // and colorBadge each share a literal but remain independent fields.
        colorLink = ColorValues.ofLong(2582375413L);
        colorOnAccent = ColorValues.ofInt(1644167167);
        colorPlaceholder = ColorValues.ofLong(4280032286L);
        colorBadge = ColorValues.ofInt(863533184);
        colorDisabled = ColorValues.ofLong(2582375413L);
        colorSelected2 = companion.getDefaultColor();
        // Unlike the copied literals, focus and backdrop take the accent and primary field values
        // directly; they stay equal because those fields are final and already set.
        colorFocus = colorAccent;
        colorRatingStar = ColorValues.ofInt(1644167167);
        colorWatermark = ColorValues.ofLong(2566914048L);
        colorBackdrop = colorPrimary;
    }

    /**
     * Each getter returns its field with no computation.
     */
    public static final long getWatermark() {
        return colorWatermark;
    }

    public static final long getBadge() {
        return colorBadge;
    }

    public static final long getLink() {
        return colorLink;
    }

    public static final long getFocus() {
        return colorFocus;
    }

    public static final long getPrimaryDark() {
        return colorPrimaryDark;
    }

    public static final long getBackdrop() {
        return colorBackdrop;
    }

    public static final long getDivider() {
        return colorDivider;
    }

    /**
     * getSelected returns colorPlaceholder, since there is no field named for selected;
     * ColorSchemes passes it twice into the dark text style.
     */
    public static final long getSelected() {
        return colorPlaceholder;
    }

    public static final long getRatingStar() {
        return colorRatingStar;
    }

    public static final long getInputBackground() {
        return colorInputBackground;
    }

    public static final long getShadow() {
        return colorShadow;
    }

    public static final long getOnAccent() {
        return colorOnAccent;
    }

    public static final long getTextSecondary() {
        return colorTextSecondary;
    }

    public static final long getAccent() {
        return colorAccent;
    }

    public static final long getInfo() {
        return colorInfo;
    }

    public static final long getChipBorder() {
        return colorChipBorder;
    }

    public static final long getDisabled() {
        return colorDisabled;
    }

    public static final long getIcon() {
        return colorIcon;
    }

    public static final long getOnPrimary() {
        return colorOnPrimary;
    }

    public static final long getHighlight() {
        return colorHighlight;
    }

    public static final long getError() {
        return colorError;
    }

    public static final long getOnSurface() {
        return colorOnSurface;
    }

    public static final long getChipBackground() {
        return colorChipBackground;
    }

    public static final long getPrimary() {
        return colorPrimary;
    }

    public static final long getSuccess() {
        return colorSuccess;
    }

    public static final long getSurfaceAlt() {
        return colorSurfaceAlt;
    }

    public static final long getBorder() {
        return colorBorder;
    }

    public static final long getSecondary() {
        return colorSecondary;
    }

    public static final long getTextPrimary() {
        return colorTextPrimary;
    }

    public static final long getTextMuted() {
        return colorTextMuted;
    }

    /**
     * getSelected2 returns colorSelected2, which holds the companion default color.
     */
    public static final long getSelected2() {
        return colorSelected2;
    }

    public static final long getSurface() {
        return colorSurface;
    }

    public static final long getTextHint() {
        return colorTextHint;
    }

    public static final long getOverlay() {
        return colorOverlay;
    }

    public static final long getWarning() {
        return colorWarning;
    }
}
