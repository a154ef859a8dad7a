/*
 * Maps "single" and "continuous" to SparkScanScanningBehavior values; any other string throws
 * IllegalArgumentException with the rejected text in its message.
 */
package com.belritra.datacapture.barcode.spark.serialization

import com.belritra.datacapture.barcode.spark.ui.SparkScanScanningBehavior

object SparkScanScanningBehaviorDeserializer {

    @JvmStatic
    fun fromJson(json: String): SparkScanScanningBehavior {
        return when (json) {
            "single" -> SparkScanScanningBehavior.SINGLE
            "continuous" -> SparkScanScanningBehavior.CONTINUOUS
            else -> throw IllegalArgumentException("No match found for $json")
        }
    }
}
