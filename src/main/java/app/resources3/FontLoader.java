/*
 * Loads typefaces from the fonts folder of the assets and keeps each one in a shared cache keyed
 * by the exact file name given. Later calls with the same name return the cached Typeface instead
 * of reading the asset again.
 */
package app.resources3;

import android.content.Context;
import android.graphics.Typeface;

import fonts.FontCache;

/**
 * Loads a typeface from the font assets by file name, once for each file.
 */
public abstract class FontLoader {

    public static Typeface load(Context context, String fileName) {
        Typeface typeface = FontCache.typefaces.get(fileName);
        if (typeface == null) {
            // Uses the assets of the application context, so any context will do. The name is
            // prefixed with fonts/, so pass only the bare file name.
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/" + fileName);
            FontCache.typefaces.put(fileName, typeface);
        }
        return typeface;
    }
}
