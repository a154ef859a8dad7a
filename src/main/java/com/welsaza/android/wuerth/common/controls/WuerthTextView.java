/*
 * Text view styled from a named JSON style in StyleConfig, a font_name attribute, or a font name
 * passed in code. Each source fills the same fields, and applyFont turns them into typeface, size,
 * color, caps, background and hyphenation settings. A text locale is read once from shared
 * preferences into a static field shared by every instance, until resetLocale clears it.
 */
package com.welsaza.android.wuerth.common.controls;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

import app.resources3.StyleConfig;

import fonts.FontCache;

import org.json.JSONException;
import org.json.JSONObject;

public class WuerthTextView extends TextView {
    int textSize;

    String textColor;
    String backgroundColor;
    String fontFile;

    @Nullable
    String styleName, textTransform;
    Context context;

    /**
     * Static, so the first applyFont call in the process decides the locale for all instances
     * until resetLocale runs.
     */
    private static Locale locale = null;

    public WuerthTextView(Context context, String font) {
        super(context);
        this.context = context;
        // A font of "Foo" loads the asset fonts/Foo.ttf, which is applied at once.
        fontFile = font + ".ttf";
        if (! isInEditMode()) {
            this.applyFont();
        }
    }

    /**
     * No font or style is applied here, and the tab layout calls setStyle afterwards.
     */
    public WuerthTextView(Context context) {
        super(context);
        this.context = context;
    }

    public WuerthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // None of the lookups use i, so each attribute repeats the same steps, and without
        // attributes nothing is styled.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {

            if (attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "style") != null) {
                styleName = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "style");

                if (! isInEditMode())
                   this.loadStyle();
            }
            else {
                fontFile = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "font_name");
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

        if (locale == null) {

            SharedPreferences settings = getContext().getSharedPreferences("wuerth", Context.MODE_PRIVATE);
            String localeStr = settings.getString("preferences_app_locale", "en_US");

            // A stored value of "de_AT" gives language "de" and country "AT", and a value without
            // an underscore makes the [1] index throw.
            String language = localeStr.split("_")[0];
            String country = localeStr.split("_")[1];

            locale = new Locale(language, country);
        }

        Typeface font = FontCache.typefaces.get(fontFile);

        if (font == null) {
            font = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
               String.format("fonts/%s", fontFile));

            FontCache.typefaces.put(fontFile, font);
        }

        setTypeface(font);

        if (textSize > 0)
        {
            this.setTextSize(textSize);
        }

        if (this.textColor != null)
        {
            this.setTextColor(Color.parseColor(this.textColor));
        }

        this.setTextLocale(locale);

        // Set on every call, so a style without textTransform turns caps off again.
        this.setAllCaps("uppercase".equals(this.textTransform));

        if (this.backgroundColor != null)
        {
            this.setBackgroundColor(Color.parseColor(this.backgroundColor));
        }

        this.setPaintFlags(this.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        // Normal hyphenation lets long words break across lines.
        this.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL);
    }

    public static void resetLocale() {
        // The next applyFont in any instance rereads the preference, so call this after the stored
        // locale changes.
        locale = null;
    }

    private void loadStyle() {
        try
        {
            final JSONObject styleObj = StyleConfig.styles.getJSONObject(styleName);
            this.fontFile = styleObj.getString("fontFamily") + ".ttf";
            this.textSize = styleObj.getInt("fontSize");
            this.textColor = styleObj.getString("textColor");
            // textTransform is cleared when the key is absent, but backgroundColor keeps any
            // earlier value when the new style has none.
            this.textTransform = styleObj.has("textTransform") ? styleObj.getString("textTransform") : null;

            if (styleObj.has("backgroundColor")) {
                this.backgroundColor = styleObj.getString("backgroundColor");
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // The exception ends construction or setStyle, and fields read before the failing key
            // may already hold values from the new style.
            throw new RuntimeException("Style " + this.styleName + " wurde nicht gefunden.");

        }
    }

    public void setStyle(String styleName) {
        this.styleName = styleName;
        this.loadStyle();
        this.applyFont();
    }
}
