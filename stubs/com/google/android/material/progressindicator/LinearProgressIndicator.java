// Stand-in for Material's LinearProgressIndicator (material 1.3+, not linkable here; 1.2.1 is in
// the build): a horizontal, indeterminate ProgressBar.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LinearProgressIndicator extends ProgressBar {
    public LinearProgressIndicator(Context context) {
        this(context, null);
    }

    public LinearProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // Overrides android:indeterminate from XML; Material's indicator defaults to determinate.
        setIndeterminate(true);
    }
}
