// Stand-in for Material's CircularProgressIndicator (material 1.3+, not linkable here; 1.2.1 is in
// the build): an indeterminate spinning ProgressBar.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressIndicator extends ProgressBar {
    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        // Overrides android:indeterminate from XML; Material's indicator defaults to determinate.
        setIndeterminate(true);
    }
}
