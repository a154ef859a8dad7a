package com.belritra.datacapture.barcode.internal.module.count.capture

import com.belritra.datacapture.barcode.count.capture.map.BarcodeSpatialGrid

/**
 * Groups session reset, JSON export and spatial-map lookup as plain functions to pass together.
 */
data class InternalBarcodeCountSessionCallback(
    val reset: () -> Unit,
    val toJson: () -> String,
    val getSpatialMap: (Int, Int) -> BarcodeSpatialGrid?
)
