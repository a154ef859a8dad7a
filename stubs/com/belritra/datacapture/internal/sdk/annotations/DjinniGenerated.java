// Stand-in for the barcode-scanning SDK's marker of generated native bindings (com.belritra.datacapture, not served).
package com.belritra.datacapture.internal.sdk.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface DjinniGenerated {
}
