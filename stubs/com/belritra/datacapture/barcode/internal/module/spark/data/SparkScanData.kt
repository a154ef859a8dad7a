// Stand-in for the barcode-scanning SDK's SparkScan state and camera holders (com.belritra.datacapture,
// not served).
package com.belritra.datacapture.barcode.internal.module.spark.data

import com.belritra.datacapture.barcode.spark.ui.SparkScanViewHandMode
import com.belritra.datacapture.core.source.Camera

class SparkScanStateManager {
    var handMode: SparkScanViewHandMode = SparkScanViewHandMode.RIGHT
    var scanButtonY: Float = -1f
    var isExpanded: Boolean = false
}

class SparkScanViewCameraManager {
    var activeCamera: Camera? = null
    var torchAvailable: Boolean = false

    fun isTorchAvailable(): Boolean = torchAvailable
}
