// Stand-in for the barcode-scanning SDK's NativeBarcodeCountDeserializerListener (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.count.internal.module.serialization;

public abstract class NativeBarcodeCountDeserializerListener {
}
