/*
 * Converts a Brush to a JSON string by copying its fill color, stroke color and stroke width into
 * a NativeBrush and passing that to the native struct serializer.
 */
package com.belritra.datacapture.core.ui.style

import com.belritra.datacapture.core.internal.module.serialization.NativeStructSerializer
import com.belritra.datacapture.core.internal.sdk.extensions.toNativeColor
import com.belritra.datacapture.core.internal.sdk.ui.style.NativeBrush

internal object BrushSerializer {

    @JvmStatic
    fun toJson(brush: Brush): String {
        return NativeStructSerializer.brushToJson(
            NativeBrush(
                brush.fillColor.toNativeColor(),
                brush.strokeColor.toNativeColor(),
                brush.strokeWidth
            )
        )
    }
}
