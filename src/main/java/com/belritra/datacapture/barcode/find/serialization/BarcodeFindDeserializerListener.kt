/*
 * Declares callbacks that a BarcodeFindDeserializer can call around deserializing a BarcodeFind
 * mode and its settings. Each callback receives the deserializer, the object being built and the
 * JSON it is read from. Every method has an empty default body, so an implementer overrides only
 * the hooks it needs.
 */
package com.belritra.datacapture.barcode.find.serialization

import com.belritra.datacapture.barcode.find.capture.BarcodeFind
import com.belritra.datacapture.barcode.find.capture.BarcodeFindSettings
import com.belritra.datacapture.core.json.JsonValue

interface BarcodeFindDeserializerListener {

    fun onModeDeserializationStarted(
        deserializer: BarcodeFindDeserializer,
        mode: BarcodeFind,
        json: JsonValue
    ) {
        // No-op
    }

    fun onModeDeserializationFinished(
        deserializer: BarcodeFindDeserializer,
        mode: BarcodeFind,
        json: JsonValue
    ) {
        // No-op
    }

    fun onSettingsDeserializationStarted(
        deserializer: BarcodeFindDeserializer,
        settings: BarcodeFindSettings,
        json: JsonValue
    ) {
        // No-op
    }

    fun onSettingsDeserializationFinished(
        deserializer: BarcodeFindDeserializer,
        settings: BarcodeFindSettings,
        json: JsonValue
    ) {
        // No-op
    }
}
