/*
 * Configures the rectangular highlight style by forwarding every call to a native object. The
 * native create() returns the instance. Each CppProxy method passes its stored nativeRef to a
 * matching private native method. Brushes set per pick state through setBrushForState are read
 * back by brushForState and are included in the toJson output. asHighlightStyle hands out the
 * generic highlight-style handle used where any style is accepted.
 */
package com.belritra.datacapture.barcode.internal.module.pick.ui;

import com.belritra.datacapture.barcode.internal.module.pick.capture.NativeBarcodePickState;
import com.belritra.datacapture.core.internal.sdk.ui.style.NativeBrush;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeBarcodePickViewHighlightStyleRectangular {
    public abstract NativeBarcodePickViewHighlightStyle asHighlightStyle();

    /**
     * The brush lookup is keyed by NativeBarcodePickState, so each pick state can be styled
     * separately.
     */
    public abstract NativeBrush brushForState(NativeBarcodePickState nativeBarcodePickState);

    public static native NativeBarcodePickViewHighlightStyleRectangular create();

    public abstract void setBrushForState(NativeBrush nativeBrush, NativeBarcodePickState nativeBarcodePickState);

    public abstract String toJson();

    @DjinniGenerated
    public static final class CppProxy extends NativeBarcodePickViewHighlightStyleRectangular {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Zero means there is no native object; refusing it keeps every forwarded call from
            // passing a zero handle.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            // The proxy is registered with NativeObjectManager together with its reference; the
            // static nativeDestroy takes the same long handle.
            NativeObjectManager.register(this, nativeRef);
        }

        @Override // com.belritra.datacapture.barcode.internal.module.pick.ui.NativeBarcodePickViewHighlightStyleRectangular
        public NativeBarcodePickViewHighlightStyle asHighlightStyle() {
            return native_asHighlightStyle(nativeRef);
        }

        @Override // com.belritra.datacapture.barcode.internal.module.pick.ui.NativeBarcodePickViewHighlightStyleRectangular
        public NativeBrush brushForState(NativeBarcodePickState state) {
            return native_brushForState(nativeRef, state);
        }

        @Override // com.belritra.datacapture.barcode.internal.module.pick.ui.NativeBarcodePickViewHighlightStyleRectangular
        public void setBrushForState(NativeBrush brush, NativeBarcodePickState state) {
            native_setBrushForState(nativeRef, brush, state);
        }

        @Override // com.belritra.datacapture.barcode.internal.module.pick.ui.NativeBarcodePickViewHighlightStyleRectangular
        public String toJson() {
            return native_toJson(nativeRef);
        }

        /**
         * Each private native method receives the handle explicitly, because native code
         * identifies the object only through nativeRef.
         */
        private native NativeBarcodePickViewHighlightStyle native_asHighlightStyle(long nativeRef);

        private native NativeBrush native_brushForState(long nativeRef, NativeBarcodePickState state);

        private native void native_setBrushForState(long nativeRef, NativeBrush brush, NativeBarcodePickState state);

        private native String native_toJson(long nativeRef);

        public static native void nativeDestroy(long nativeRef);
    }
}
