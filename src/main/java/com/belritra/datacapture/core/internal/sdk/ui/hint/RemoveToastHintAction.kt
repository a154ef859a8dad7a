/*
 * Callback that removes one toast hint's view from the holder and then forgets the hint.
 */
package com.belritra.datacapture.core.internal.sdk.ui.hint

import com.belritra.datacapture.core.HintView
import com.belritra.datacapture.core.internal.module.ui.NativeToastHint

internal class RemoveToastHintAction(
    private val holder: HintHolderV2Impl,
    private val view: HintView,
    private val hint: NativeToastHint,
) : Function0<Unit> {
    override fun invoke() {
        holder.removeView(view)
        // Equal wrapped hints make this new wrapper match the stored one.
        holder.toastViews.remove(ToastHint(hint))
    }
}
