// Stand-in for the barcode-scanning SDK's feedback vibration (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.common.feedback;

public class Vibration {
    private final String type;

    private Vibration(String type) {
        this.type = type;
    }

    public static Vibration defaultVibration() {
        return new Vibration("default");
    }

    String toJson() {
        return "{\"type\":\"" + type + "\"}";
    }
}
