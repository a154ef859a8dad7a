// Stand-in for the barcode-scanning SDK's NativeBarcodeFindItem (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.internal.module.find.capture;

public abstract class NativeBarcodeFindItem {
}
