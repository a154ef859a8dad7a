/*
 * Reads a JSON color as an Android color Int by passing the default through the native color type
 * and converting the result back.
 */
@file:JvmName("SparkScanFeedbackDeserializerKt")

package com.belritra.datacapture.barcode.internal.sdk.feedback

import com.belritra.datacapture.core.internal.sdk.extensions.toInt
import com.belritra.datacapture.core.internal.sdk.extensions.toNativeColor
import com.belritra.datacapture.core.json.JsonValue

fun JsonValue.getByKeyAsAndroidColor(key: String, defaultColor: Int): Int {
    val colorForKeyOrDefault = _impl().getColorForKeyOrDefault(
        key,
        defaultColor.toNativeColor()
    )

    return colorForKeyOrDefault.toInt()
}
