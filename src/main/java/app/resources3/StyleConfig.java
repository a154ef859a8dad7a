/*
 * Holds one named style section from a raw JSON resource and answers typed lookups against it.
 * load reads the whole resource, parses it and keeps only the object under the given style name in
 * the shared static styles field; every getter reads that field. Each getter returns a fixed
 * fallback when a key or section is missing. load must run first, or the getters fail on a null
 * field.
 */
package app.resources3;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StyleConfig {
    
    /**
     * Replaced by each successful load and left unchanged when parsing fails.
     */
    public static JSONObject styles;
    private static String styleName;
    /**
     * Kept from load for the drawable lookups in getIndicatorDrawable.
     */
    private static Context appContext;
    
    public static void load(Context context, String style) {
        
        appContext = context;
        styleName = style;
        InputStream stream = context.getResources().openRawResource(TextResourceIds.styles);
        // The whole resource is read into memory before parsing.
        String jsonString = readStream(stream);
        
        try {
            // Parse errors are printed and swallowed, so the caller gets no signal that load
            // failed.
            JSONObject jsonObject = new JSONObject(jsonString);
            // Only the entry for the chosen style is kept; a missing style name throws here and
            // leaves the previous styles in place.
            styles = jsonObject.getJSONObject(style);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public static String getAccentColor() {
        try {
            // The availability and accent getters below all read the generalStyle section; a
            // missing section or key falls back to the hard-coded color.
            JSONObject generalStyle = styles.getJSONObject("generalStyle");
            return generalStyle.getString("accentColor");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "#000000";
    }
    
    public static String getAvailableColor() {
        try {
            JSONObject generalStyle = styles.getJSONObject("generalStyle");
            return generalStyle.getString("colorAvailabilityAvailable");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "#009000";
    }
    
    public static String getFewOnStockColor() {
        try {
            JSONObject generalStyle = styles.getJSONObject("generalStyle");
            return generalStyle.getString("colorAvailabilityFewOnStock");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "#f27a00";
    }
    
    public static String getNotAvailableColor() {
        try {
            JSONObject generalStyle = styles.getJSONObject("generalStyle");
            return generalStyle.getString("colorAvailabilityNotAvailable");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "#959595";
    }
    
    public static String getNotOnStockColor() {
        try {
            JSONObject generalStyle = styles.getJSONObject("generalStyle");
            return generalStyle.getString("colorAvailabilityNotOnStock");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "#959595";
    }
    
    /**
     * item names a section; for example, getBackgroundColor("ctaButton") reads
     * ctaButton.backgroundColor.
     */
    public static String getBackgroundColor(String item) {
        try {
            return styles.getJSONObject(item).getString("backgroundColor");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "#000000";
    }
    
    public static String getCtaBackgroundColor() {
        // Same lookup as getBackgroundColor("ctaButton"); the getters down to
        // getCtaPositivePressedColor read other keys of that section.
        try {
            return styles.getJSONObject("ctaButton").getString("backgroundColor");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "#000000";
    }
    
    public static String getCtaBackgroundPressedColor() {
        try {
            return styles.getJSONObject("ctaButton").getString("backgroundColorPressed");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "#000000";
    }
    
    public static String getCtaNegativeColor() {
        try {
            return styles.getJSONObject("ctaButton").getString("negativeColor");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "#000000";
    }
    
    public static String getCtaNegativePressedColor() {
        try {
            return styles.getJSONObject("ctaButton").getString("negativeColorPressed");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "#000000";
    }
    
    public static String getCtaPositiveColor() {
        try {
            return styles.getJSONObject("ctaButton").getString("positiveColor");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "#000000";
    }
    
    public static String getCtaPositivePressedColor() {
        try {
            return styles.getJSONObject("ctaButton").getString("positiveColorPressed");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "#000000";
    }
    
    public static int getButtonRadius(String item) {
        try {
            // A missing or non-integer value gives 0.
            return styles.getJSONObject(item).getInt("buttonRadius");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }
    
    public static String getDisabledColor(String item) {
        try {
            return styles.getJSONObject(item).getString("colorDisabled");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "#000000";
    }
    
    public static Typeface getTypeface(Context context, String item) {
        // Resolves the file name from the style and leaves the loading to FontLoader.
        return FontLoader.load(context, getFontFileName(item));
    }
    
    public static String getFontFileName(String item) {
        try {
            String fontFamily = styles.getJSONObject(item).getString("fontFamily");
            // The style stores a family name without an extension, so ".ttf" is appended: family
            // Regular becomes Regular.ttf.
            return fontFamily + ".ttf";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "WuerthBook.ttf";
    }
    
    /**
     * Reads the same key as getFontFileName, but returns the value without an extension, and on
     * failure returns the default name without one.
     */
    public static String getFontFamily(String item) {
        try {
            return styles.getJSONObject(item).getString("fontFamily");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "WuerthBook";
    }
    
    public static Drawable getIndicatorDrawable() {
        try {
            String indicatorColor = styles.getJSONObject("generalStyle").getString("indicatorDrawablePrimary");
            // The style value is a drawable resource name resolved at runtime; a name with no
            // match gives id 0, and getDrawable then throws Resources.NotFoundException.
            return appContext.getResources().getDrawable(appContext.getResources()
                    .getIdentifier(indicatorColor, "drawable", appContext.getPackageName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The fallback is a fixed drawable name, looked up the same way.
        return appContext.getResources().getDrawable(appContext.getResources()
                .getIdentifier("circle_background_primary_wuerth", "drawable", appContext.getPackageName()));
    }
    
    public static String getNegativeColor() {
        try {
            return styles.getJSONObject("generalStyle").getString("colorNegative");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "#ff0000";
    }
    
    public static String getPositiveColor() {
        try {
            return styles.getJSONObject("generalStyle").getString("colorPositive");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "#00ff00";
    }
    
    public static String getPrimaryColor() {
        try {
            return styles.getJSONObject("generalStyle").getString("primaryColor");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "#000000";
    }
    
    public static String getPrimaryColorDarkMode() {
        try {
            // The dark-mode variant is a separate key; nothing here chooses between the two.
            return styles.getJSONObject("generalStyle").getString("primaryColorDarkMode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "#000000";
    }
    
    public static String getStyleName() {
        // null until load has run.
        return styleName;
    }
    
    public static String getTextColor(String item) {
        // SnackbarHelper calls this with ctaButton to get the snackbar text color.
        try {
            return styles.getJSONObject(item).getString("textColor");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "#000000";
    }
    
    public static Float getFontSize(String item) {
        try {
            // The size is stored as a string and parsed; a non-numeric value throws
            // NumberFormatException, which this catch does not cover.
            return Float.parseFloat(styles.getJSONObject(item).getString("fontSize"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 25.0f;
    }
    
    private static String readStream(InputStream is) {
        // Once all lines are read, the caller's stream is closed through this reader.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
        
        StringBuilder everything = new StringBuilder();
        try {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // readLine strips line breaks, so lines are joined with no separator; JSON parsing
                // does not need them.
                everything.append(line);
            }
            
            bufferedReader.close();
            
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return everything.toString();
    }
}
