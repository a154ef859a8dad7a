// Stand-in for the barcode-scanning SDK's native product callback (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.internal.module.pick.capture;

import java.util.Map;

public abstract class NativeProductProviderCallback {
    public abstract void onData(Map<String, String> productIdentifierByItemData);
}
