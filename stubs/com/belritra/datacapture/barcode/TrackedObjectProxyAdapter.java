// Stand-in for the barcode-scanning SDK's TrackedObjectProxyAdapter (com.belritra.datacapture, not served), the proxy adapter its generator writes.
package com.belritra.datacapture.barcode;

import com.belritra.datacapture.barcode.tracking.internal.module.data.NativeTrackedObject;
import com.belritra.datacapture.core.common.geometry.Quadrilateral;

public class TrackedObjectProxyAdapter {
    private final NativeTrackedObject impl;

    public TrackedObjectProxyAdapter(NativeTrackedObject impl) {
        this.impl = impl;
    }

    public NativeTrackedObject getNativeTrackedObject() {
        return impl;
    }

    public String getData() {
        return impl.getUtf8String();
    }

    public int getIdentifier() {
        return impl.getIdentifier();
    }

    public Quadrilateral getLocation() {
        return impl.getLocationIgnoringLicense();
    }
}
