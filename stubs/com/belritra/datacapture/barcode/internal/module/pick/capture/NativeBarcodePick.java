// Stand-in for the barcode-scanning SDK's NativeBarcodePick (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.internal.module.pick.capture;

public abstract class NativeBarcodePick {
}
