// Stand-in for the barcode-scanning SDK's per-barcode SparkScan feedback (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.spark.feedback;

import com.belritra.datacapture.core.common.feedback.Feedback;
import com.belritra.datacapture.core.common.feedback.Vibration;
import com.belritra.datacapture.core.ui.style.Brush;

public abstract class SparkScanBarcodeFeedback {
    public static Feedback defaultSuccessFeedback() {
        return new Feedback(Vibration.defaultVibration(), null);
    }

    public static class Success extends SparkScanBarcodeFeedback {
        private final int visualFeedbackColor;
        private final Brush brush;
        private final Feedback feedback;

        public Success(int visualFeedbackColor, Brush brush, Feedback feedback) {
            this.visualFeedbackColor = visualFeedbackColor;
            this.brush = brush;
            this.feedback = feedback;
        }

        public int getVisualFeedbackColor() {
            return visualFeedbackColor;
        }

        public Brush getBrush() {
            return brush;
        }

        public Feedback getFeedback() {
            return feedback;
        }
    }
}
