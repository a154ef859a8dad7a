// Stand-in for the barcode-scanning SDK's NativeBarcodeCountListener (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.count.internal.module.capture;

public abstract class NativeBarcodeCountListener {
}
