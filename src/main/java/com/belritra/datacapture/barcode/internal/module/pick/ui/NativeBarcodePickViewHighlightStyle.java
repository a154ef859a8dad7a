/*
 * Opaque Java handle for a native highlight style; it declares no operations, so it is only passed
 * to and from native calls such as the rectangular style's asHighlightStyle.
 */
package com.belritra.datacapture.barcode.internal.module.pick.ui;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeBarcodePickViewHighlightStyle {
    @DjinniGenerated
    public static final class CppProxy extends NativeBarcodePickViewHighlightStyle {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero reference is rejected before registration, so every proxy that is constructed
         * holds a nonzero native handle.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
