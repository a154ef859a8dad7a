// Stand-in for the barcode-scanning SDK's count feedback (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.count.feedback;

import com.belritra.datacapture.core.common.feedback.Feedback;
import com.belritra.datacapture.core.common.feedback.Vibration;

public class BarcodeCountFeedback {
    private Feedback success = new Feedback(Vibration.defaultVibration(), null);
    private Feedback unrecognized = new Feedback();
    private Feedback failure = new Feedback(Vibration.defaultVibration(), null);

    public static BarcodeCountFeedback defaultFeedback() {
        return new BarcodeCountFeedback();
    }

    public Feedback getSuccess() {
        return success;
    }

    public void setSuccess(Feedback success) {
        this.success = success;
    }

    public Feedback getUnrecognized() {
        return unrecognized;
    }

    public void setUnrecognized(Feedback unrecognized) {
        this.unrecognized = unrecognized;
    }

    public Feedback getFailure() {
        return failure;
    }

    public void setFailure(Feedback failure) {
        this.failure = failure;
    }
}
