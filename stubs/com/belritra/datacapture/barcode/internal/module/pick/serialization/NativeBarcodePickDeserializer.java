// Stand-in for the barcode-scanning SDK's NativeBarcodePickDeserializer (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.internal.module.pick.serialization;

public abstract class NativeBarcodePickDeserializer {
}
