/*
 * Declares a listener for barcode count deserialization with six callbacks in started and finished
 * pairs, one pair each for the mode, its settings and the basic overlay. Every callback receives
 * the deserializer, the target object and its JSON value, and every body is empty, so an
 * implementer overrides only the hooks it needs.
 */
package com.belritra.datacapture.barcode.count.serialization

import com.belritra.datacapture.barcode.count.capture.BarcodeCount
import com.belritra.datacapture.barcode.count.capture.BarcodeCountSettings
import com.belritra.datacapture.barcode.count.internal.module.serialization.NativeBarcodeCountDeserializerListener
import com.belritra.datacapture.barcode.count.ui.overlay.BarcodeCountBasicOverlay
import com.belritra.datacapture.core.json.JsonValue
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import com.belritra.datacapture.tools.internal.sdk.ProxyReversedAdapter

/**
 * Links this interface to NativeBarcodeCountDeserializerListener, with BarcodeCountDeserializer
 * named as its owner.
 */
@ProxyReversedAdapter(
    owner = BarcodeCountDeserializer::class,
    value = NativeBarcodeCountDeserializerListener::class,
)
interface BarcodeCountDeserializerListener {

    @ProxyFunction
    fun onModeDeserializationStarted(deserializer: BarcodeCountDeserializer, mode: BarcodeCount, json: JsonValue) {
    }

    @ProxyFunction
    fun onModeDeserializationFinished(deserializer: BarcodeCountDeserializer, mode: BarcodeCount, json: JsonValue) {
    }

    /**
     * The settings hooks receive the BarcodeCountSettings object in place of the mode.
     */
    @ProxyFunction
    fun onSettingsDeserializationStarted(
        deserializer: BarcodeCountDeserializer,
        settings: BarcodeCountSettings,
        json: JsonValue
    ) {
    }

    @ProxyFunction
    fun onSettingsDeserializationFinished(
        deserializer: BarcodeCountDeserializer,
        settings: BarcodeCountSettings,
        json: JsonValue
    ) {
    }

    /**
     * The overlay hooks receive the BarcodeCountBasicOverlay instance.
     */
    @ProxyFunction
    fun onBasicOverlayDeserializationStarted(
        deserializer: BarcodeCountDeserializer,
        overlay: BarcodeCountBasicOverlay,
        json: JsonValue
    ) {
    }

    @ProxyFunction
    fun onBasicOverlayDeserializationFinished(
        deserializer: BarcodeCountDeserializer,
        overlay: BarcodeCountBasicOverlay,
        json: JsonValue
    ) {
    }
}
