// Stand-in for the barcode-scanning SDK's NativeBarcodeFindDeserializerHelper (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.internal.module.find.serialization;

public abstract class NativeBarcodeFindDeserializerHelper {
}
