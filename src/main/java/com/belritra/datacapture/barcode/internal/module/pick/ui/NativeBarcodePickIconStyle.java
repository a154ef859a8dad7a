/*
 * Lists the two preset icon styles that native pick code understands.
 */
package com.belritra.datacapture.barcode.internal.module.pick.ui;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated
public enum NativeBarcodePickIconStyle {
    PRESET_1,
    PRESET_2
}
