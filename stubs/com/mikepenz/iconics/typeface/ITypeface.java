// Stand-in for Iconics' icon font (com.mikepenz:iconics-core; the served 4.0.2 lacks color(int)
// and sizeDp(int)).
package com.mikepenz.iconics.typeface;

import android.graphics.Typeface;

public interface ITypeface {
    Typeface getRawTypeface();
}
