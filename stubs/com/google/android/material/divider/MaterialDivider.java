// Stand-in for Material's MaterialDivider (material 1.5+, not linkable here; 1.2.1 is in the
// build): a thin line in the theme's divider color.
package com.google.android.material.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public class MaterialDivider extends View {
    public MaterialDivider(Context context) {
        this(context, null);
    }

    public MaterialDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the theme's listDivider colors it; MaterialDivider's dividerColor, dividerThickness
        // and inset attributes are ignored.
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        setBackground(a.getDrawable(0));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int thickness = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : thickness;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
