/*
 * A TextInputEditText that sets its font, text size, text colour and hint colour from a
 * StyleConfig entry. It can instead take only a font, from a font_name attribute or a constructor
 * argument. Both constructors fill the fields and call applyStyle, which loads the typeface
 * through the shared FontCache map and applies the remaining values. setEnabled later switches
 * between the style's text colour and the generalStyle disabled colour.
 */
package com.welsaza.android.wuerth.common.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.resources3.StyleConfig;

import com.google.android.material.textfield.TextInputEditText;

import fonts.FontCache;

import org.json.JSONException;

/**
 * This class is an extended EditText class used to set the font of an edit text directly using
 * the font name constructor or the attached font file.
 *
 * An Wuerth editText supports either
 * 1 - custom font: set font_name to a value like FontName
 * <p><com.welsaza.android.wuerth.common.controls.WuerthEditText xmlns:android="http://schemas.android.com/apk/res-auto"
 * android:id="@+id/itemReferenceId"
 * android:layout_width="match_parent"
 * android:layout_height="wrap_content"
 * app:font_name="WuerthNormal"
 * android:lines="1" />
 * <p>
 * 2 - custom style: set style to a value from styles.json
 * e.g:
 * <p><com.welsaza.android.wuerth.common.controls.WuerthEditText  xmlns:android="http://schemas.android.com/apk/res-auto"
 * android:id="@+id/itemReferenceId"
 * android:layout_width="match_parent"
 * android:layout_height="wrap_content"
 * android:layout_gravity="center_horizontal"
 * app:style="editText"
 * android:lines="1" />
 * <p>
 * </p>
 */
public class WuerthEditText extends TextInputEditText {

    Context context;
    String fontFileName;

    int fontSize;
    String textColor;
    String textHintColor;
    String style;

    public WuerthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The loop body ignores i, so the same reads and applyStyle call repeat once per XML
        // attribute.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "style") != null) {
                style = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "style");
                if (!isInEditMode()) {
                    try {
                        var jsonStyle = StyleConfig.styles.getJSONObject(style);
                        fontFileName = jsonStyle.getString("fontFamily") + ".ttf";
                        fontSize = jsonStyle.getInt("fontSize");
                        textColor = jsonStyle.getString("textColor");
                        // The hint colour is optional; without it the theme's hint colour stays.
                        if (jsonStyle.has("textHintColor")) {
                            textHintColor = jsonStyle.getString("textHintColor");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                fontFileName = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "font_name");
                fontFileName += ".ttf";
            }
            if ("null.ttf".equals(fontFileName)) {
                fontFileName = attrs.getAttributeValue("http://schemas.android.com/apk/lib/com.welsaza.android.wuerth.common", "font_name");
                fontFileName += ".ttf";
            }
            // applyStyle is skipped entirely when no font name was found, so the size and colours
            // are applied only together with a font.
            if (!isInEditMode() && fontFileName != null && !"null.ttf".equals(fontFileName)) {
                applyStyle();
            }
        }
    }

    /**
     * The size is applied only when positive and is read as sp; the colours are applied only when
     * the style set them.
     */
    private void applyStyle() {
        var fontCacheInstance = FontCache.typefaces;
        var font = fontCacheInstance.get(fontFileName);
        if (font == null) {
            font = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format("fonts/%s", fontFileName));
            fontCacheInstance.put(fontFileName, font);
        }
        setTypeface(font);
        if (fontSize > 0) {
            setTextSize(fontSize);
        }
        if (this.textColor != null) {
            setTextColor(Color.parseColor(this.textColor));
        }
        if (this.textHintColor != null) {
            setHintTextColor(Color.parseColor(this.textHintColor));
        }
        setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    /**
     * For fields built in code only the font is applied, since no style is read; fontFileName is
     * the name without .ttf, e.g. "WuerthNormal" loads fonts/WuerthNormal.ttf.
     */
    public WuerthEditText(Context context, String fontFileName) {
        super(context);
        this.context = context;
        this.fontFileName = fontFileName + ".ttf";
        if (!isInEditMode()) {
            applyStyle();
        }
    }

    /**
     * Disabling shows the generalStyle disabled colour; enabling restores the style colour only if
     * one was loaded, otherwise the disabled colour stays.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            if (this.textColor != null) {
                setTextColor(Color.parseColor(this.textColor));
            }
        } else {
            setTextColor(Color.parseColor(StyleConfig.getDisabledColor("generalStyle")));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        super.setTypeface(typeface);
    }
}
