// Stand-in for the barcode-scanning SDK's Event (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.logger;

public abstract class Event {
    private final String tag;

    protected Event(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
