/*
 * A MaterialButton that styles itself from a named entry in the shared StyleConfig.styles JSON.
 * Without a style, it only sets a font from a font_name attribute. The XML constructor reads the
 * style name and calls loadStyle. loadStyle reads the font name and size, then calls setTextStyle
 * for text colour and case, then setButtonStyle for the per-state fill, text, stroke, ripple,
 * corners and padding. Afterwards applyFont loads the typeface through the shared FontCache map.
 * setStyle runs the same loadStyle then applyFont path at runtime, and the icon setters reuse the
 * textColor that setTextStyle stored, so they only get a colour once a style has been loaded.
 */
package com.welsaza.android.wuerth.common.controls;

import icons.IconBuilder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.iconfont.WbiIconFont;
import app.resources3.StyleConfig;
import app.view.ext.ColorUtils;
import app.resources3.DensityUtils;

import com.google.android.material.button.MaterialButton;

import fonts.FontCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is an extended Button class used to give style to a button directly using
 * the setStyle method
 * <p>
 * A Wuerth button supports either receives
 * all its attributes from the json file:
 * -custom style: set style to a value from styles.json
 * <p>
 * e.g:
 * <com.welsaza.android.wuerth.common.controls.WuerthButton xmlns:app="http://schemas.android.com/apk/res-auto"
 * android:layout_width="150dp"
 * android:layout_height="wrap_content"
 * android:layout_marginRight="15dp"
 * android:layout_marginLeft="5dp"
 * app:style="actionButton"
 * android:lines="1"
 * android:text="Action button"
 * android:tag="Action"
 * android:layout_gravity="center_horizontal"
 * />
 * </p>
 */
public class WuerthButton extends MaterialButton {

    /**
     * Kept for asset access in applyFont and for building icons in setWbiIcon.
     */
    Context context;

    /**
     * Will have  format: fontName.tff
     * E-g: WuerthBundes.ttf for button text
     */
    String fontFileName;

    /**
     * Text font size
     */
    int fontSize;

    /**
     * the style name
     */
    String style;

    /**
     * Colour string from the style's textColor key, set by setTextStyle; setButtonStyle parses it
     * and setRightIcon passes it as the icon tint, so both depend on a loaded style.
     */
    String textColor;
    /**
     * It can be null or "uppercase"
     */
    String textTransform;

    /**
     * Applies no style or font here; call setStyle to style a button built in code.
     */
    public WuerthButton(Context context) {
        super(context);
        this.context = context;
    }

    public WuerthButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // With an app:style attribute the whole look comes from the JSON entry; in the layout
        // editor the JSON is not read, so fontFileName stays null and no font is applied.
        if (attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "style") != null) {
            style = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "style");
            try {
                if (!isInEditMode()) {
                    loadStyle();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Without a style the font comes from app:font_name; when that attribute is absent the
            // concatenation yields the string "null.ttf", which the next check treats as missing.
            fontFileName = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "font_name");
            fontFileName += ".ttf";
        }
        // Second try reads font_name from the library namespace; if that is absent too the name
        // stays "null.ttf" and the font step below is skipped.
        if ("null.ttf".equals(fontFileName)) {
            fontFileName = attrs.getAttributeValue("http://schemas.android.com/apk/lib/com.welsaza.android.wuerth.common", "font_name");
            fontFileName += ".ttf";
        }
        // A failed loadStyle, for example a style without fontFamily, leaves fontFileName null, so
        // the null check keeps applyFont from running without a file name.
        if (!isInEditMode() && fontFileName != null && !"null.ttf".equals(fontFileName)) {
            applyFont();
        }
    }

    /**
     * Returns the parsed colour when key is present, else defaultColor; only JSONException is
     * caught here, so an unparsable colour string still propagates from Color.parseColor as
     * IllegalArgumentException.
     */
    private int readColorOrDefault(JSONObject json, String key, int defaultColor) {
        try {
            if (json.has(key)) {
                return Color.parseColor(json.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultColor;
    }

    /**
     * Same as readColorOrDefault but with a hex fallback, e.g. a style without backgroundColor
     * gets #cc0000.
     */
    private int readColorWithFallback(JSONObject json, String key, String fallbackColor) {
        return readColorOrDefault(json, key, Color.parseColor(fallbackColor));
    }

    /**
     * Two rows: enabled views take enabledColor and disabled ones take disabledColor; both strings
     * must be valid for Color.parseColor.
     */
    private ColorStateList createColorStateList(String enabledColor, String disabledColor) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled}
        };
        int[] colors = new int[]{
                Color.parseColor(enabledColor),
                Color.parseColor(disabledColor)
        };
        return new ColorStateList(states, colors);
    }

    /**
     * Typefaces are cached in the static FontCache.typefaces map keyed by file name, so each file
     * under assets/fonts is created once and then shared by every control using it.
     */
    private void applyFont() {
        var fontCacheInstance = FontCache.typefaces;
        var font = fontCacheInstance.get(fontFileName);
        if (font == null) {
            font = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format("fonts/%s", fontFileName));
            fontCacheInstance.put(fontFileName, font);
        }
        setTypeface(font);
        // A size of 0 means no style was loaded and keeps the XML size; setTextSize(float)
        // interprets the value in sp.
        if (fontSize > 0) {
            setTextSize(fontSize);
        }

        // Only the exact value "uppercase" turns caps on; any other or missing textTransform turns
        // them off explicitly, overriding a textAllCaps set in XML.
        if ("uppercase".equals(textTransform)) {
            setSupportAllCaps(true);
            setAllCaps(true);
        } else {
            setAllCaps(false);
        }
        // Adds subpixel positioning to the paint flags already set rather than replacing them.
        setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

    }

    /**
     * Throws JSONException when the style name or a required key (buttonShadow, fontFamily,
     * fontSize, textColor) is missing; fields assigned before the failing key keep their new
     * values.
     */
    private void loadStyle() throws JSONException {
        var jsonStyle = StyleConfig.styles.getJSONObject(style);
        // A style with buttonShadow false removes the press animator and the elevation; true
        // leaves the theme's shadow in place.
        if (!jsonStyle.getBoolean("buttonShadow")) {
            setStateListAnimator(null);
            setElevation(0);
        }
        fontFileName = jsonStyle.getString("fontFamily") + ".ttf";
        fontSize = jsonStyle.getInt("fontSize");
        // setTextStyle must run first because setButtonStyle parses the textColor field it stores.
        setTextStyle(jsonStyle);
        setButtonStyle(jsonStyle);
    }

    private void setButtonStyle(JSONObject json) throws JSONException {
        // The style's text colour plays two roles below: the text colour when enabled and the fill
        // when checked.
        var textColorValue = Color.parseColor(this.textColor);
        int disabledTextColor = readColorWithFallback(json, "textColorDisabled", "#ffffff");
        int backgroundColor = readColorWithFallback(json, "backgroundColor", "#cc0000");
        int disabledBackgroundColor = readColorWithFallback(json, "backgroundColorDisabled", "#959595");
        // A missing border colour falls back to the fill of the same state, so a style without
        // borderColor draws a stroke matching the background.
        int borderColor = readColorOrDefault(json, "borderColor", backgroundColor);
        int disabledBorderColor = readColorOrDefault(json, "borderColorDisabled", disabledBackgroundColor);
        // The radius is given in dp in the JSON: buttonRadius 8 becomes dpToPx(8) pixels, and a
        // style without the key gets square corners.
        int radius = DensityUtils.dpToPx(json.has("buttonRadius") ? json.getInt("buttonRadius") : 0);

        // ColorStateList uses the first row whose states match, so disabled is tested before
        // checked and enabled; a disabled checked button therefore shows the disabled colours.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled},//disabled
                new int[]{android.R.attr.state_checked},//selected
                new int[]{android.R.attr.state_enabled},//enabled
        };

        // Checked swaps text and fill: with textColor #ffffff and backgroundColor #cc0000 the
        // button shows white text on red normally and red text on white when checked.
        int[] backgroundColors = new int[]{disabledBackgroundColor, textColorValue, backgroundColor};
        ColorStateList backgroundTint = new ColorStateList(states, backgroundColors);

        int[] textColors = new int[]{disabledTextColor, backgroundColor, textColorValue};
        ColorStateList textColorList = new ColorStateList(states, textColors);

        int[] strokeColors = new int[]{disabledBorderColor, borderColor, borderColor};
        ColorStateList strokeColorList = new ColorStateList(states, strokeColors);

        // Setting the text colour here replaces the simpler colour set by setTextStyle with this
        // three-state list.
        setBackgroundTintList(backgroundTint);
        setTextColor(textColorList);
        setStrokeColor(strokeColorList);
        setStrokeWidth(DensityUtils.dpToPx(5));
        setCornerRadius(radius);

        // The ripple is the fill colour at 40 percent opacity, passed as a single-entry list.
        int rippleColor = ColorUtils.withAlpha(backgroundColor, 0.4f);

        int[] rippleState = new int[]{rippleColor};
        int[][] rippleStates = new int[][]{rippleState};
        int[] rippleColors = new int[]{rippleColor};
        ColorStateList rippleColorList = new ColorStateList(rippleStates, rippleColors);
        setRippleColor(rippleColorList);
        // Zeroing both minimum heights lets the 18 dp padding set below decide the button height.
        setMinHeight(0);
        setMinimumHeight(0);
        int padding = DensityUtils.dpToPx(18);
        setPadding(padding, padding, padding, padding);
    }

    private void setTextStyle(JSONObject json) throws JSONException {
        this.textColor = json.getString("textColor");
        if (json.has("textTransform")) {
            this.textTransform = json.getString("textTransform");
        }
        if (json.has("textColorDisabled")) {
            setTextColor(this.createColorStateList(this.textColor, json.getString("textColorDisabled")));
        } else {
            setTextColor(Color.parseColor(this.textColor));
        }
    }


    /**
     * Looks up the icon as "wbi-" plus iconName, places it after the text and tints it with color
     * in both enabled and disabled states; color must be a string that Color.parseColor accepts.
     */
    public void setWbiIcon(String iconName, String color) {
        setIcon(new IconBuilder(this.context).icon("wbi-" + iconName).actionBar());
        setIconGravity(ICON_GRAVITY_TEXT_END);
        setIconTint(this.createColorStateList(color, color));
        int iconPadding = DensityUtils.dpToPx(10);
        setIconPadding(iconPadding);
    }

    public void setRightIcon(String iconName) {
        this.setWbiIcon(iconName, this.textColor);
    }

    /**
     * Reloads the style and reapplies the font; if loadStyle throws, applyFont is skipped and any
     * values already read stay in place.
     */
    public void setStyle(String style) {
        this.style = style;
        try {
            this.loadStyle();
            this.applyFont();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Resolves the enum value to its glyph name and delegates to the string variant with the
     * style's text colour.
     */
    public void setRightIcon(WbiIconFont.WbiIcon icon) {
        this.setWbiIcon(icon.getGlyphName(), this.textColor);
    }
}
