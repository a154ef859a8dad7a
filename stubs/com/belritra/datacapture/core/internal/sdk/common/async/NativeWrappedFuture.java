// Stand-in for the barcode-scanning SDK's NativeWrappedFuture (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.internal.sdk.common.async;

public abstract class NativeWrappedFuture {
    public abstract void setCallback(NativeWrappedFutureCallback callback);
}
