/*
 * A MaterialCheckBox that takes its font, text size and text colour from a named StyleConfig
 * entry, or only a font from a font_name attribute when no style is given. The constructor calls
 * loadStyle, which fills fontFileName and fontSize and applies colours through setTextStyle.
 * applyFont then sets the typeface from the shared FontCache map. The class has no runtime style
 * setter, so styling happens only during inflation.
 */
package com.welsaza.android.wuerth.common.controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.resources3.StyleConfig;

import com.google.android.material.checkbox.MaterialCheckBox;

import fonts.FontCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is an app level checkbox control which accepts the following attributes as the xml definition:
 * <p>
 * <p>
 * <com.welsaza.android.wuerth.common.controls.WuerthCheckbox
 * xmlns:app="http://schemas.android.com/apk/res-auto"
 * android:id="@+id/locationCheckBox"
 * android:layout_width="wrap_content"
 * android:layout_height="wrap_content"
 * android:layout_marginLeft="5dp"
 * android:layout_marginRight="5dp"
 * app:style="checkboxStyle"
 * android:text="@string/container_location"
 * android:textIsSelectable="false"
 * />
 */
public class WuerthCheckbox extends MaterialCheckBox {

    String className = getClass().getName();

    Context context;

    /**
     * Will have  format: fontName.tff
     * E-g: WuerthBundes.ttf for table header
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

    String textColor;

    /**
     * It can be null or "uppercase"
     */
    String textTransform;

    /**
     * Resolves the font in order: app:style first, then app:font_name, then font_name in the
     * library namespace; a missing attribute turns into the string "null.ttf", which the last
     * check rejects.
     */
    public WuerthCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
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
            fontFileName = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "font_name");
            fontFileName += ".ttf";
        }
        if ("null.ttf".equals(fontFileName)) {
            fontFileName = attrs.getAttributeValue("http://schemas.android.com/apk/lib/com.welsaza.android.wuerth.common", "font_name");
            fontFileName += ".ttf";
        }
        // In the layout editor, or after a failed style load, the font step is skipped and the
        // checkbox keeps its theme font.
        if (!isInEditMode() && fontFileName != null && !"null.ttf".equals(fontFileName)) {
            applyFont();
        }
    }

    /**
     * Enabled row first and disabled row second; both strings go through Color.parseColor, so each
     * must be a valid colour.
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
     * Reads or fills the shared typeface cache keyed by file name, then applies the size (in sp,
     * only when positive) before the typeface, and adds the subpixel flag to the existing paint
     * flags.
     */
    private void applyFont() {
        var fontCacheInstance = FontCache.typefaces;
        var font = fontCacheInstance.get(fontFileName);
        if (font == null) {
            font = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format("fonts/%s", fontFileName));
            fontCacheInstance.put(fontFileName, font);
        }
        if (fontSize > 0) {
            setTextSize(fontSize);
        }
        setTypeface(font);
        setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    /**
     * Throws JSONException if the style or its fontFamily, fontSize or textColor key is missing;
     * the constructor catches it and leaves earlier assignments in place.
     */
    private void loadStyle() throws JSONException {
        var jsonStyle = StyleConfig.styles.getJSONObject(style);
        fontFileName = jsonStyle.getString("fontFamily") + ".ttf";
        fontSize = jsonStyle.getInt("fontSize");
        setTextStyle(jsonStyle);

    }

    private void setTextStyle(JSONObject json) throws JSONException {
        this.textColor = json.getString("textColor");
        if (json.has("textTransform")) {
            this.textTransform = json.getString("textTransform");
        }

        // With textColorDisabled the text gets an enabled/disabled state list; otherwise one
        // colour is used in every state.
        if (json.has("textColorDisabled")) {
            setTextColor(this.createColorStateList(this.textColor, json.getString("textColorDisabled")));
        } else {
            setTextColor(Color.parseColor(this.textColor));
        }

    }

    @Override
    public void setTypeface(Typeface typeface) {
        super.setTypeface(typeface);
    }
}
