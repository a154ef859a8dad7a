/*
 * Abstract callbacks that native pick logic uses to show or hide the loading popup, and to set
 * visibility and text for the initial and move-closer guidance hints.
 */
package com.belritra.datacapture.barcode.internal.module.pick.ui;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated
public abstract class NativeBarcodePickGuidanceHandler {
    public abstract void hideLoadingPopup();

    public abstract void setInitialGuidance(boolean visible, String text);

    public abstract void setMoveCloserGuidance(boolean visible, String text);

    public abstract void showLoadingPopup();
}
