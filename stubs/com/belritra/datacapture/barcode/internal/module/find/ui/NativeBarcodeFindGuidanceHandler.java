// Stand-in for the barcode-scanning SDK's NativeBarcodeFindGuidanceHandler (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.internal.module.find.ui;

public abstract class NativeBarcodeFindGuidanceHandler {
}
