// Stand-in for the barcode-scanning SDK's NativeBarcodeFindListener (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.internal.module.find.capture;

public abstract class NativeBarcodeFindListener {
}
