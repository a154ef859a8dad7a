/*
 * A static holder whose shared typefaces map callers fill and read directly; the private
 * constructor means no instance is ever made.
 */
package fonts;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces loaded from the font assets, by file name, so that each file is read once.
 */
public final class FontCache {
    public static final Map<String, Typeface> typefaces = new HashMap<>();

    private FontCache() {
    }
}
