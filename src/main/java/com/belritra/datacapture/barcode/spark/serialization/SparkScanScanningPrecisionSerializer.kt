/*
 * Writes a SparkScanScanningPrecision as "default" or "accurate", the inverse of
 * SparkScanScanningPrecisionDeserializer.fromJson.
 */
package com.belritra.datacapture.barcode.spark.serialization

import com.belritra.datacapture.barcode.spark.ui.SparkScanScanningPrecision

object SparkScanScanningPrecisionSerializer {

    @JvmStatic
    fun toJson(scanningPrecision: SparkScanScanningPrecision): String {
        // With no else branch, new constants fail to compile until added.
        return when (scanningPrecision) {
            SparkScanScanningPrecision.DEFAULT -> "default"
            SparkScanScanningPrecision.ACCURATE -> "accurate"
        }
    }
}
