// Stand-in for the coach mark library's punch-hole view (copied in part under com.dortero.cornedbeef;
// its views are not in the first commit): a translucent layer with a clear circle at a point.
package com.dortero.cornedbeef;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PunchHoleView extends FrameLayout {
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float holeX;
    private float holeY;
    private float holeRadius;

    public PunchHoleView(Context context) {
        this(context, null);
    }

    public PunchHoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setCircle(float x, float y, float radius) {
        holeX = x;
        holeY = y;
        holeRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xB3000000);
        if (holeRadius > 0) {
            canvas.drawCircle(holeX, holeY, holeRadius, holePaint);
        }
    }
}
