/*
 * A CircularProgressButton styled from a StyleConfig entry. The constructor reads the font, size,
 * text colour, case and optional background colour into fields, and applyStyles pushes them onto
 * the button, including the idle colour set built from the background. The font comes from the
 * shared FontCache map, or from a font_name attribute when no style is given.
 */
package com.welsaza.android.wuerth.common.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.graphics.ColorUtils;

import app.resources3.StyleConfig;

import com.dd.CircularProgressButton;

import fonts.FontCache;

import org.json.JSONException;

public class WuerthCircularProgressButton extends CircularProgressButton {
    Context context;
    String style;
    String fontFileName;

    String textColor;
    /**
     * Text font size
     */
    int fontSize;

    /**
     * It can be null or "uppercase"
     */
    String textTransform;

    String backgroundColor;

    public WuerthCircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The loop body never uses i, so the same reads and applyStyles call repeat once per XML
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
                        if (jsonStyle.has("textTransform")) {
                            textTransform = jsonStyle.getString("textTransform");
                        }
                        if (jsonStyle.has("backgroundColor")) {
                            backgroundColor = jsonStyle.getString("backgroundColor");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                fontFileName = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "font_name");
                fontFileName += ".ttf";
            }
            // This fallback keeps fontFileName null when the library attribute is missing, so
            // applyStyles skips the typeface instead of looking up "null.ttf".
            if ("null.ttf".equals(fontFileName)) {
                fontFileName = attrs.getAttributeValue("http://schemas.android.com/apk/lib/com.welsaza.android.wuerth.common", "font_name");
                if (fontFileName != null) {
                    fontFileName += ".ttf";
                }
            }
            if (!isInEditMode()) {
                applyStyles();
            }
        }
    }

    /**
     * Each step is guarded by its own check, so a button without a style still gets all caps
     * turned off and the subpixel flag added.
     */
    private void applyStyles() {
        if (fontFileName != null) {
            var fontCacheInstance = FontCache.typefaces;
            var font = fontCacheInstance.get(fontFileName);
            if (font == null) {
                font = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format("fonts/%s", fontFileName));
                fontCacheInstance.put(fontFileName, font);
            }
            setTypeface(font);
        }
        setAllCaps("uppercase".equals(textTransform));
        if (fontSize > 0) {
            setTextSize(fontSize);
        }
        if (this.textColor != null) {
            setTextColor(Color.parseColor(this.textColor));
        }
        // One background colour drives the fill, the stroke and the progress indicator.
        if (this.backgroundColor != null) {
            setBackgroundColor(Color.parseColor(this.backgroundColor));
            setStrokeColor(Color.parseColor(this.backgroundColor));
            setColorIndicator(Color.parseColor(this.backgroundColor));
            // Two entries darken the background by blending in 20 percent black (e.g. #cc0000
            // gives #a30000), one uses the generalStyle disabled colour, and the last is the plain
            // background.
            int[] idleColors = new int[]{
                    ColorUtils.blendARGB(Color.parseColor(this.backgroundColor), Color.BLACK, 0.2f),
                    ColorUtils.blendARGB(Color.parseColor(this.backgroundColor), Color.BLACK, 0.2f),
                    Color.parseColor(StyleConfig.getDisabledColor("generalStyle")),
                    Color.parseColor(this.backgroundColor)
            };
            setIdleColors(idleColors);
        }
        setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        super.setTypeface(typeface);
    }
}
