// Stand-in for the barcode-scanning SDK's feedback (com.belritra.datacapture, not served): an
// optional vibration and an optional sound. There is no device output here.
package com.belritra.datacapture.core.common.feedback;

public class Feedback {
    private final Vibration vibration;
    private final Sound sound;

    public Feedback(Vibration vibration, Sound sound) {
        this.vibration = vibration;
        this.sound = sound;
    }

    public Feedback() {
        this(null, null);
    }

    public Vibration getVibration() {
        return vibration;
    }

    public Sound getSound() {
        return sound;
    }

    public void release() {
    }

    public String toJson() {
        return "{\"vibration\":" + (vibration != null ? vibration.toJson() : "null")
                + ",\"sound\":" + (sound != null ? sound.toJson() : "null") + "}";
    }
}
