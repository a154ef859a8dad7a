// Stand-in for the barcode-scanning SDK's NativeFrameSource (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.internal.module.source;

public abstract class NativeFrameSource {
}
