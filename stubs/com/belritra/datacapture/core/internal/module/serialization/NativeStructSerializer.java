// Stand-in for the barcode-scanning SDK's struct serializer (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.internal.module.serialization;

import com.belritra.datacapture.core.internal.sdk.ui.style.NativeBrush;
import com.belritra.datacapture.core.internal.sdk.ui.style.NativeColor;

import java.util.Locale;

public final class NativeStructSerializer {
    public static String brushToJson(NativeBrush brush) {
        return String.format(Locale.ROOT, "{\"fill\":{\"color\":\"%s\"},\"stroke\":{\"color\":\"%s\",\"width\":%s}}",
                colorToJson(brush.getFillColor()), colorToJson(brush.getStrokeColor()), brush.getStrokeWidth());
    }

    static String colorToJson(NativeColor color) {
        int argb = color.getArgb();
        return String.format(Locale.ROOT, "#%06X%02X", argb & 0xFFFFFF, (argb >>> 24) & 0xFF);
    }
}
