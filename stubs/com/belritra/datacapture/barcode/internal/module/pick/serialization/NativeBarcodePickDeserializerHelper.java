// Stand-in for the barcode-scanning SDK's NativeBarcodePickDeserializerHelper (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.internal.module.pick.serialization;

public abstract class NativeBarcodePickDeserializerHelper {
}
