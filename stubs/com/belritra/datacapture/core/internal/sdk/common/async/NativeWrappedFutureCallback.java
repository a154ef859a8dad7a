// Stand-in for the barcode-scanning SDK's NativeWrappedFutureCallback (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.internal.sdk.common.async;

public interface NativeWrappedFutureCallback {
    void onFinished(boolean result);
}
