/*
 * Wraps a native tracking license-info object and forwards both reads to it.
 */
package com.belritra.datacapture.barcode.tracking.capture

import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.tracking.internal.module.capture.NativeBarcodeTrackingLicenseInfo

class BarcodeTrackingLicenseInfo(
    private val impl: NativeBarcodeTrackingLicenseInfo
) {

    /**
     * Read from impl on each access, so nothing is cached here.
     */
    val licensedSymbologies: Set<Symbology>
        get() = impl.licensedSymbologies

    /**
     * The JSON text comes unchanged from the native object.
     */
    fun toJson(): String = impl.toJson()
}
