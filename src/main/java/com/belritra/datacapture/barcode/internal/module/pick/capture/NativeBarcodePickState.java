/*
 * Defines four pick states, IGNORE, PICKED, TO_PICK and UNKNOWN, as plain enum constants without
 * fields or methods.
 */
package com.belritra.datacapture.barcode.internal.module.pick.capture;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

/**
 * @exclude
 */
@DjinniGenerated
public enum NativeBarcodePickState {
    IGNORE,
    PICKED,
    TO_PICK,
    UNKNOWN;
}
