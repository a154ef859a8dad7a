// Stand-in for the barcode-scanning SDK's NativeFrameDataGeneratorFrameSource (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.internal.sdk.source;

public abstract class NativeFrameDataGeneratorFrameSource {
}
