// Stand-in for the barcode-scanning SDK's VideoResolution (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.source;

public enum VideoResolution {
    AUTO, HD, FULL_HD, UHD4K
}
