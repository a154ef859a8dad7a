// Stand-in for the barcode-scanning SDK's BarcodeCount (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.count.capture;

import com.belritra.datacapture.barcode.count.feedback.BarcodeCountFeedback;

public class BarcodeCount {
    private final BarcodeCountFeedback feedback = BarcodeCountFeedback.defaultFeedback();

    public BarcodeCountFeedback getFeedback() {
        return feedback;
    }
}
