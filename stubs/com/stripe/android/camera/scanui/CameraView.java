// Stand-in for Stripe's CameraView (com.stripe:stripe-android, not served): the card scanner's camera preview holder.
package com.stripe.android.camera.scanui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {
    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
