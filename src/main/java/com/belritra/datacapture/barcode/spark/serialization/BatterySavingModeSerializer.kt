/*
 * Writes a BatterySavingMode as the string that BatterySavingModeDeserializer.fromJson maps back
 * to the same value.
 */
package com.belritra.datacapture.barcode.spark.serialization

import com.belritra.datacapture.core.source.BatterySavingMode

object BatterySavingModeSerializer {

    @JvmStatic
    fun toJson(batterySavingMode: BatterySavingMode): String {
        // With no else branch, adding an enum value breaks compilation until it is mapped here.
        return when (batterySavingMode) {
            BatterySavingMode.ON -> "on"
            BatterySavingMode.OFF -> "off"
            BatterySavingMode.AUTO -> "auto"
        }
    }
}
