/*
 * Receives started and finished callbacks for deserializing a SparkScan mode and its
 * SparkScanSettings, each passed with the SparkScanDeserializer and the source JsonValue. Every
 * method has an empty default body, so an implementer overrides only the hooks it needs.
 */
package com.belritra.datacapture.barcode.spark.serialization

import com.belritra.datacapture.barcode.spark.capture.SparkScan
import com.belritra.datacapture.barcode.spark.capture.SparkScanSettings
import com.belritra.datacapture.core.json.JsonValue

interface SparkScanDeserializerListener {
    fun onModeDeserializationStarted(
        deserializer: SparkScanDeserializer,
        mode: SparkScan,
        json: JsonValue,
    ) {
    }

    fun onModeDeserializationFinished(
        deserializer: SparkScanDeserializer,
        mode: SparkScan,
        json: JsonValue,
    ) {
    }

    fun onSettingsDeserializationStarted(
        deserializer: SparkScanDeserializer,
        settings: SparkScanSettings,
        json: JsonValue,
    ) {
    }

    fun onSettingsDeserializationFinished(
        deserializer: SparkScanDeserializer,
        settings: SparkScanSettings,
        json: JsonValue,
    ) {
    }
}
