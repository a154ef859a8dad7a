// Stand-in for the barcode-scanning SDK's feedback sound (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.common.feedback;

public abstract class Sound {
    abstract String toJson();
}
