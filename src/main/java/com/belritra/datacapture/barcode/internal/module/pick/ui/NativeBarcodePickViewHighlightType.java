/*
 * Highlight kinds for the pick view: rectangles or dots, each optionally with icons, or a custom
 * view.
 */
package com.belritra.datacapture.barcode.internal.module.pick.ui;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated
public enum NativeBarcodePickViewHighlightType {
    RECTANGULAR,
    RECTANGULAR_WITH_ICONS,
    DOT,
    DOT_WITH_ICONS,
    CUSTOM_VIEW
}
