// Stand-in for the barcode-scanning SDK's hint container (com.belritra.datacapture, not served): the
// hint views it shows, by hint.
package com.belritra.datacapture.core.internal.sdk.ui.hint

import android.content.Context
import android.widget.FrameLayout
import com.belritra.datacapture.core.HintView

internal class HintHolderV2Impl(context: Context) : FrameLayout(context) {
    val guidanceViews = mutableMapOf<GuidanceHint, HintView>()
    val toastViews = mutableMapOf<ToastHint, HintView>()
}
