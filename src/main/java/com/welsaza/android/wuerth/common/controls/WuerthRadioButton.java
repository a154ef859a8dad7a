/*
 * Material radio button that takes its font, size and color either from a named JSON style in
 * StyleConfig or from a plain font_name attribute. The constructor picks the source from the XML
 * attributes. applyFont then loads the typeface through the shared FontCache and applies the other
 * settings. setStyle repeats the same load-then-apply steps at runtime.
 */
package com.welsaza.android.wuerth.common.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.resources3.DensityUtils;
import app.resources3.StyleConfig;

import fonts.FontCache;

import org.json.JSONException;
import org.json.JSONObject;

public class WuerthRadioButton extends MaterialRadioButton {
    String className = getClass().getName();

    Context context;
    int textSize;
    String fontFile;
    String styleName;
    String textColor;

    public WuerthRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // The lookups inside do not use i, so each pass reads the same attributes, and a view with
        // no attributes is never styled.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "style") != null) {
                styleName = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "style");

                if (! isInEditMode())
                    this.loadStyle();
            }
            else {
                fontFile = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "font_name");
                // A missing font_name yields null, and Java concatenation turns that into
                // "null.ttf", which the next check detects so it can try the library namespace
                // instead.
                fontFile = fontFile + ".ttf";
            }

            if ("null.ttf".equals(fontFile)) {
                fontFile = attrs.getAttributeValue("http://schemas.android.com/apk/lib/com.welsaza.android.wuerth.common",
                        "font_name");
                fontFile = fontFile + ".ttf";
            }

            if (! isInEditMode() && ! "null.ttf".equals(fontFile))
                this.applyFont();
        }
    }

    private void applyFont() {
        // Typefaces are cached by file name, so each asset under fonts/ is loaded once and shared
        // with the other controls here that use FontCache.
        Typeface font = FontCache.typefaces.get(fontFile);

        if (font == null) {
            font = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
               String.format("fonts/%s", fontFile));
            FontCache.typefaces.put(fontFile, font);
        }

        setTypeface(font);

        // A size of 0 means no style set one, so the current size is kept; otherwise setTextSize
        // treats the value as sp.
        if (textSize > 0) {
            this.setTextSize(textSize);
        }

        if (this.textColor != null) {
            this.setTextColor(Color.parseColor(this.textColor));
        }

        this.setPadding(DensityUtils.dpToPx(12.0F), 0, 0, 0);

        this.setPaintFlags(this.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    private void loadStyle() {
        try {
            final JSONObject styleObj = StyleConfig.styles.getJSONObject(styleName);

            fontFile = styleObj.getString("fontFamily") + ".ttf";
            textSize = styleObj.getInt("fontSize");
            textColor = styleObj.getString("textColor");
        }
        catch (JSONException e) {
            e.printStackTrace();
            // A missing style or key here stops view creation with an unchecked exception instead
            // of being only logged.
            throw new RuntimeException("Style " + this.styleName + " wurde nicht gefunden.");
        }
    }

    public void setStyle(String styleName) {
        this.styleName = styleName;
        loadStyle();

        applyFont();
    }

    @Override
    public void setTypeface(final Typeface typeface) {
        super.setTypeface(typeface);
    }
}
