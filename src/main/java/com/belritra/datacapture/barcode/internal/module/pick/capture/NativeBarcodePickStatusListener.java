/*
 * Declares callbacks that a subclass implements to react to pick status. Two of them receive the
 * NativeBarcodePick mode when observation starts or stops, and four take no arguments, for start,
 * pause, stop and freeze.
 */
package com.belritra.datacapture.barcode.internal.module.pick.capture;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

/**
 * @exclude
 */
@DjinniGenerated
public abstract class NativeBarcodePickStatusListener {
    public abstract void onObservationStarted(NativeBarcodePick mode);

    public abstract void onObservationStopped(NativeBarcodePick mode);

    public abstract void onStarted();

    public abstract void onPaused();

    public abstract void onStopped();

    public abstract void onFreezed();
}
