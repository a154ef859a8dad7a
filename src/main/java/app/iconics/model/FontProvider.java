/*
 * Declares a named icon font that looks up icons by key and loads its Typeface.
 */
package app.iconics.model;

import android.content.Context;
import android.graphics.Typeface;

public interface FontProvider {

    String getFontName();

    IconSet getIcon(String key);

    Typeface loadTypeface(Context context);
}
