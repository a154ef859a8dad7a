/*
 * Callback that removes one guidance hint's view from the holder and then forgets the hint.
 */
package com.belritra.datacapture.core.internal.sdk.ui.hint

import com.belritra.datacapture.core.HintView
import com.belritra.datacapture.core.internal.module.ui.NativeGuidanceHint

internal class RemoveGuidanceHintAction(
    private val holder: HintHolderV2Impl,
    private val view: HintView,
    private val hint: NativeGuidanceHint,
) : Function0<Unit> {
    override fun invoke() {
        holder.removeView(view)
        // A new wrapper matches the stored one because value classes compare by their wrapped
        // hint.
        holder.guidanceViews.remove(GuidanceHint(hint))
    }
}
