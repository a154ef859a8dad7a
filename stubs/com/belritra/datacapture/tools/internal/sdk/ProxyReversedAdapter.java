// Stand-in for the barcode-scanning SDK's proxy-generator marker ProxyReversedAdapter (com.belritra.datacapture, not served).
package com.belritra.datacapture.tools.internal.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ProxyReversedAdapter {
    Class<?> value();

    Class<?> owner() default Object.class;
}
