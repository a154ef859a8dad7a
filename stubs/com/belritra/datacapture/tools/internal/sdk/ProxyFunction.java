// Stand-in for the barcode-scanning SDK's proxy-generator marker ProxyFunction (com.belritra.datacapture, not served).
package com.belritra.datacapture.tools.internal.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ProxyFunction {
    String nativeName() default "";

    String property() default "";
}
