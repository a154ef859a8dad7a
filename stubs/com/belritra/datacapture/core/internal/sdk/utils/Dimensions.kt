// Stand-in for the barcode-scanning SDK's dp conversion (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.internal.sdk.utils

import android.content.res.Resources
import kotlin.math.roundToInt

fun pxFromDp(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
