// Stand-in for the barcode-scanning SDK's feedback reader (com.belritra.datacapture, not served):
// a "vibration" key gives the default vibration; sounds come only from resources, so none is read.
package com.belritra.datacapture.core.internal.sdk.common.feedback;

import com.belritra.datacapture.core.common.feedback.Feedback;
import com.belritra.datacapture.core.common.feedback.Vibration;
import com.belritra.datacapture.core.json.JsonValue;

public final class FeedbackDeserializer {
    public static Feedback fromJson(JsonValue json) {
        boolean vibrate = json._impl().getJson().has("vibration");
        return new Feedback(vibrate ? Vibration.defaultVibration() : null, null);
    }
}
