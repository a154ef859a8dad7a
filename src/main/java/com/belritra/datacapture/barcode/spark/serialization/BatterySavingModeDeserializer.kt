/*
 * Maps the exact lowercase JSON strings "on", "off" and "auto" to BatterySavingMode values; any
 * other string throws IllegalArgumentException.
 */
package com.belritra.datacapture.barcode.spark.serialization

import com.belritra.datacapture.core.source.BatterySavingMode

object BatterySavingModeDeserializer {

    @JvmStatic
    fun fromJson(json: String): BatterySavingMode {
        // Matching is case-sensitive, so "On" or "AUTO" also throws.
        return when (json) {
            "on" -> BatterySavingMode.ON
            "off" -> BatterySavingMode.OFF
            "auto" -> BatterySavingMode.AUTO
            else -> throw IllegalArgumentException("No match found for $json")
        }
    }
}
