/*
 * Writes a SparkScanScanningBehavior as "single" or "continuous", matching what
 * SparkScanScanningBehaviorDeserializer.fromJson reads.
 */
package com.belritra.datacapture.barcode.spark.serialization

import com.belritra.datacapture.barcode.spark.ui.SparkScanScanningBehavior

object SparkScanScanningBehaviorSerializer {

    @JvmStatic
    fun toJson(scanningBehavior: SparkScanScanningBehavior): String {
        // Exhaustive without else, so a new enum value must be mapped here.
        return when (scanningBehavior) {
            SparkScanScanningBehavior.SINGLE -> "single"
            SparkScanScanningBehavior.CONTINUOUS -> "continuous"
        }
    }
}
