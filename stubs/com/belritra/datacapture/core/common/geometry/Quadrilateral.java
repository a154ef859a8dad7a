// Stand-in for the barcode-scanning SDK's Quadrilateral (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.common.geometry;

import android.graphics.PointF;

public class Quadrilateral {
    private final PointF topLeft;
    private final PointF topRight;
    private final PointF bottomRight;
    private final PointF bottomLeft;

    public Quadrilateral(PointF topLeft, PointF topRight, PointF bottomRight, PointF bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    public PointF getTopLeft() {
        return topLeft;
    }

    public PointF getTopRight() {
        return topRight;
    }

    public PointF getBottomRight() {
        return bottomRight;
    }

    public PointF getBottomLeft() {
        return bottomLeft;
    }
}
