// Stand-in for the barcode-scanning SDK's FrameSourceState (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.source;

public enum FrameSourceState {
    ON, OFF, STARTING, STOPPING, STANDBY, BOOTING_UP, WAKING_UP, GOING_TO_SLEEP, SHUTTING_DOWN
}
