// Stand-in for the barcode-scanning SDK's SparkScan feedback (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.spark.feedback;

import com.belritra.datacapture.core.common.feedback.Feedback;
import com.belritra.datacapture.core.common.feedback.Vibration;

public class SparkScanFeedback {
    private Feedback success = new Feedback(Vibration.defaultVibration(), null);
    private Feedback error = new Feedback(Vibration.defaultVibration(), null);

    public static SparkScanFeedback defaultFeedback() {
        return new SparkScanFeedback();
    }

    public Feedback getSuccess() {
        return success;
    }

    public void setSuccess(Feedback success) {
        this.success = success;
    }

    public Feedback getError() {
        return error;
    }

    public void setError(Feedback error) {
        this.error = error;
    }
}
