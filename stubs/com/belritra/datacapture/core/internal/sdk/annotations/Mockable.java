// Stand-in for the barcode-scanning SDK's test marker (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.internal.sdk.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Mockable {
}
