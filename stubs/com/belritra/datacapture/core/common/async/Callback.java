// Stand-in for the barcode-scanning SDK's Callback (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.common.async;

public interface Callback<T> {
    void run(T result);
}
