// Stand-in for the barcode-scanning SDK's native target-aimer viewfinder (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.internal.sdk.ui.viewfinder;

public class NativeTargetAimerViewfinder {
    private final NativeViewfinder viewfinder = new NativeViewfinder();

    public static NativeTargetAimerViewfinder create() {
        return new NativeTargetAimerViewfinder();
    }

    public NativeViewfinder asViewfinder() {
        return viewfinder;
    }
}
