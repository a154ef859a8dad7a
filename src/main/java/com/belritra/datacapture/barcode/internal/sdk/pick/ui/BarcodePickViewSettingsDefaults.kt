/*
 * Gives fixed default sizes, paddings and a debug flag as extensions on
 * BarcodePickViewSettingsDefaults; each call returns the same constant.
 */
package com.belritra.datacapture.barcode.internal.sdk.pick.ui

/**
 * Dot style icons are larger than rectangular ones, 18 against 12, while both use a padding of 4.
 */
internal fun BarcodePickViewSettingsDefaults.getIconSizeForDotStyle(): Float {
    return 18f
}

internal fun BarcodePickViewSettingsDefaults.getIconPaddingForDotStyle(): Float {
    return 4f
}

internal fun BarcodePickViewSettingsDefaults.getIconSizeForRectangularStyle(): Float {
    return 12f
}

internal fun BarcodePickViewSettingsDefaults.getIconPaddingForRectangularStyle(): Float {
    return 4f
}

internal fun BarcodePickViewSettingsDefaults.getTapAreaMinSize(): Float {
    return 48f
}

internal fun BarcodePickViewSettingsDefaults.getDrawDebugInfo(): Boolean {
    return false
}
