// Stand-in for the barcode-scanning SDK's color extensions (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.internal.sdk.extensions

import com.belritra.datacapture.core.internal.sdk.ui.style.NativeColor

fun Int.toNativeColor(): NativeColor = NativeColor(this)

fun NativeColor.toInt(): Int = argb
