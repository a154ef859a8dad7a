/*
 * Represents a product to pick by an identifier and a quantity, with the data held in native code.
 * The static native factory builds a product from an identifier and a quantity to pick. CppProxy
 * is the concrete subclass: it holds a native handle and forwards each getter to a native method
 * along with that handle.
 */
package com.belritra.datacapture.barcode.internal.module.pick.data;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @exclude
 */
@DjinniGenerated
public abstract class NativeBarcodePickProduct {
    public static native NativeBarcodePickProduct createWithIdentifier(String identifier,
                                                                       int quantityToPick);

    public abstract String getIdentifier();

    public abstract int getQuantity();

    @DjinniGenerated
    public static final class CppProxy extends NativeBarcodePickProduct {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private final long nativeRef;

        /**
         * The constructor is private, so no other Java class can create a proxy directly.
         */
        private CppProxy(long nativeRef) {
            // A zero handle is rejected before it is stored or registered, so every proxy that
            // exists holds a nonzero handle for its native calls.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getIdentifier() {
            return native_getIdentifier(this.nativeRef);
        }

        private native String native_getIdentifier(long _nativeRef);

        @Override
        public int getQuantity() {
            return native_getQuantity(this.nativeRef);
        }

        private native int native_getQuantity(long _nativeRef);
    }
}
