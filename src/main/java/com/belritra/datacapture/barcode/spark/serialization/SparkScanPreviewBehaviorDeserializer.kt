/*
 * Maps the JSON strings "default" and "persistent" to SparkScanPreviewBehavior values; any other
 * string, including case variants, throws IllegalArgumentException naming it.
 */
package com.belritra.datacapture.barcode.spark.serialization

import com.belritra.datacapture.barcode.spark.ui.SparkScanPreviewBehavior

object SparkScanPreviewBehaviorDeserializer {

    @JvmStatic
    fun fromJson(json: String): SparkScanPreviewBehavior {
        return when (json) {
            "default" -> SparkScanPreviewBehavior.DEFAULT
            "persistent" -> SparkScanPreviewBehavior.PERSISTENT
            else -> throw IllegalArgumentException("No match found for $json")
        }
    }
}
