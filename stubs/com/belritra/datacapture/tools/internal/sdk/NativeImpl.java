// Stand-in for the barcode-scanning SDK's proxy-generator marker NativeImpl (com.belritra.datacapture, not served).
package com.belritra.datacapture.tools.internal.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NativeImpl {
}
