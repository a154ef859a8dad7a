// Stand-in for the barcode-scanning SDK's torch listener (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.source;

public interface TorchListener {
    void onTorchStateChanged(TorchState state);
}
