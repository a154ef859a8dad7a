/*
 * Declares hooks that a subclass implements around the native deserialization of pick settings and
 * of a pick mode, as pairs of started and finished calls. Each hook receives the
 * NativeBarcodePickDeserializer doing the work, the settings or mode involved, and the
 * NativeJsonValue being read.
 */
package com.belritra.datacapture.barcode.internal.module.pick.serialization;

import com.belritra.datacapture.barcode.internal.module.pick.capture.NativeBarcodePick;
import com.belritra.datacapture.barcode.internal.module.pick.capture.NativeBarcodePickSettings;
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

/**
 * @exclude
 */
@DjinniGenerated
public abstract class NativeBarcodePickDeserializerListener {
    public abstract void onSettingsDeserializationStarted(NativeBarcodePickDeserializer deserializer, NativeBarcodePickSettings settings, NativeJsonValue jsonValue);

    /**
     * The finished hooks take the same three arguments as the started ones, so a listener can
     * match the two calls by deserializer and object.
     */
    public abstract void onSettingsDeserializationFinished(NativeBarcodePickDeserializer deserializer, NativeBarcodePickSettings settings, NativeJsonValue jsonValue);

    public abstract void onModeDeserializationStarted(NativeBarcodePickDeserializer deserializer, NativeBarcodePick mode, NativeJsonValue jsonValue);

    public abstract void onModeDeserializationFinished(NativeBarcodePickDeserializer deserializer, NativeBarcodePick mode, NativeJsonValue jsonValue);
}
