/*
 * Maps "default" and "accurate" to SparkScanScanningPrecision values; other strings, including
 * differently cased ones, throw IllegalArgumentException with the text in the message.
 */
package com.belritra.datacapture.barcode.spark.serialization

import com.belritra.datacapture.barcode.spark.ui.SparkScanScanningPrecision

object SparkScanScanningPrecisionDeserializer {

    @JvmStatic
    fun fromJson(json: String): SparkScanScanningPrecision {
        return when (json) {
            "default" -> SparkScanScanningPrecision.DEFAULT
            "accurate" -> SparkScanScanningPrecision.ACCURATE
            else -> throw IllegalArgumentException("No match found for $json")
        }
    }
}
