// Stand-in for the barcode-scanning SDK's CameraSettings (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.source;

import java.util.HashMap;
import java.util.Map;

public class CameraSettings {
    private VideoResolution preferredResolution = VideoResolution.AUTO;
    private FocusGestureStrategy focusGestureStrategy = FocusGestureStrategy.MANUAL_UNTIL_CAPTURE;
    private float zoomGestureZoomFactor = 2f;
    private final Map<String, Object> properties = new HashMap<>();

    public void setPreferredResolution(VideoResolution resolution) {
        preferredResolution = resolution;
    }

    public void setFocusGestureStrategy(FocusGestureStrategy strategy) {
        focusGestureStrategy = strategy;
    }

    public void setZoomGestureZoomFactor(float factor) {
        zoomGestureZoomFactor = factor;
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }
}
