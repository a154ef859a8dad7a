// Stand-in for the barcode-scanning SDK's sound from a raw resource (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.common.feedback;

public class ResourceSound extends Sound {
    private final int resourceId;

    public ResourceSound(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    String toJson() {
        return "{\"resource\":" + resourceId + "}";
    }
}
