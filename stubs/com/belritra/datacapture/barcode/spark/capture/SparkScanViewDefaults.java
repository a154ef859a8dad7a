// Stand-in for the barcode-scanning SDK's SparkScan view defaults (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.spark.capture;

import com.belritra.datacapture.core.ui.style.Brush;

public final class SparkScanViewDefaults {
    public static final int defaultVisualFeedbackSuccessColor = 0xFF28D380;
    public static final Brush defaultBrush = new Brush(0x00000000, 0xFF28D380, 2f);
}
