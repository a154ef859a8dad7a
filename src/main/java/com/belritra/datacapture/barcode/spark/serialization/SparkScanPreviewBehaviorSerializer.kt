/*
 * Writes a SparkScanPreviewBehavior as "default" or "persistent", the strings
 * SparkScanPreviewBehaviorDeserializer.fromJson accepts.
 */
package com.belritra.datacapture.barcode.spark.serialization

import com.belritra.datacapture.barcode.spark.ui.SparkScanPreviewBehavior

object SparkScanPreviewBehaviorSerializer {

    @JvmStatic
    fun toJson(scanningPrecision: SparkScanPreviewBehavior): String {
        // With no else branch, adding an enum value breaks compilation until it is mapped here.
        return when (scanningPrecision) {
            SparkScanPreviewBehavior.DEFAULT -> "default"
            SparkScanPreviewBehavior.PERSISTENT -> "persistent"
        }
    }
}
