/*
 * Material switch styled from a named JSON style in StyleConfig or from a font_name attribute,
 * like the radio button and text view. The constructor reads the XML attributes into fields.
 * applyFont then loads the typeface through the shared FontCache and applies size, color, caps and
 * background from those fields. Style lookup errors are printed rather than thrown, so an unknown
 * style name still yields a working switch.
 */
package com.welsaza.android.wuerth.common.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.resources3.StyleConfig;

import fonts.FontCache;

import org.json.JSONException;
import org.json.JSONObject;

public class WuerthSwitch extends SwitchMaterial {
    Context context;
    String styleName;
    String fontFile;

    int textSize;

    String textColor;
    String textTransform;
    String backgroundColor;

    public WuerthSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // No lookup uses i, so each pass repeats the same work, and with no attributes the switch
        // keeps its default look.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {

            if (attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "style") != null) {
                styleName = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "style");

                // This unbraced if governs the whole try statement below, so in the layout editor
                // no style is read and fontFile stays null.
                if (! isInEditMode())

                try
                {
                    final JSONObject prefs = StyleConfig.styles.getJSONObject(styleName);

                    fontFile = prefs.getString("fontFamily") + ".ttf";
                    textSize = prefs.getInt("fontSize");
                    textColor = prefs.getString("textColor");

                    if (prefs.has("textTransform"))
                        textTransform = prefs.getString("textTransform");

                    if (prefs.has("backgroundColor"))
                        backgroundColor = prefs.getString("backgroundColor");

                } catch (JSONException e)
                {
                    // A missing style or key is only logged here. Fields read before the failing
                    // key keep their values, the rest stay 0 or null, and applyFont runs only with a font name.
                    e.printStackTrace();
                }
            } else {
                fontFile = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "font_name");
                // An absent attribute gives null, which concatenates to "null.ttf" and sends the
                // lookup to the library namespace below.
                fontFile = fontFile + ".ttf";
            }

            if ("null.ttf".equals(fontFile)) {
                fontFile = attrs.getAttributeValue("http://schemas.android.com/apk/lib/com.welsaza.android.wuerth.common",
                        "font_name");
                fontFile = fontFile + ".ttf";
            }

            if (! isInEditMode() && fontFile != null && ! "null.ttf".equals(fontFile))
                this.applyFont();
        }
    }

    private void applyFont()
    {
        Typeface font = FontCache.typefaces.get(fontFile);

        if (font == null) {
            font = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
               String.format("fonts/%s", fontFile));
            FontCache.typefaces.put(fontFile, font);
        }

        setTypeface(font);

        // A value of 0 means no size came from the style, so the theme size stays; otherwise the
        // size is set in sp.
        if (textSize > 0)
        {
            this.setTextSize(textSize);
        }

        if (this.textColor != null)
        {
            this.setTextColor(Color.parseColor(this.textColor));
        }

        // Only "uppercase" changes anything, and it only turns caps on; other values leave the
        // current caps setting.
        if (this.textTransform != null)
        {
            if ("uppercase".equals(this.textTransform))
            this.setAllCaps(true);
        }

        if (this.backgroundColor != null)
        {
            // The value is parsed by Color.parseColor, so the style value must be in a format it
            // accepts, such as "#RRGGBB".
            this.setBackgroundColor(Color.parseColor(this.backgroundColor));
        }

        this.setPaintFlags(this.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void setTypeface(final Typeface typeface) {
        super.setTypeface(typeface);
    }
}
