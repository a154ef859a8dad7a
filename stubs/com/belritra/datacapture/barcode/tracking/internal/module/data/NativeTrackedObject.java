// Stand-in for the barcode-scanning SDK's NativeTrackedObject (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.tracking.internal.module.data;

import com.belritra.datacapture.core.common.geometry.Quadrilateral;

public abstract class NativeTrackedObject {
    public abstract String getUtf8String();

    public abstract int getIdentifier();

    public abstract Quadrilateral getLocationIgnoringLicense();
}
