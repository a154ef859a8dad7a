// Stand-in for the barcode-scanning SDK's native viewfinder (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.internal.sdk.ui.viewfinder;

public class NativeViewfinder {
}
