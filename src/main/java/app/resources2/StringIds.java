/*
 * TEXT_TITLE comes from R.style, so it holds a title text appearance style id.
 */
package app.resources2;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * String resource identifier.
 */
public abstract class StringIds {
    public static final int TEXT_TITLE = R.style.TextAppearance_Title;
}
