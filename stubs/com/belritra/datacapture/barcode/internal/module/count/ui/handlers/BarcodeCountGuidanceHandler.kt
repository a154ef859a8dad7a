// Stand-in for the barcode-scanning SDK's count guidance contract (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.internal.module.count.ui.handlers

import android.widget.FrameLayout

interface BarcodeCountGuidanceHandler {
    interface Listener {
        fun reset()
    }

    fun addToLayout(layout: FrameLayout)
    fun removeViews()
    fun setEnabled(value: Boolean)
    fun isEnabled(): Boolean
    fun setListener(listener: Listener?)
    fun showRightHint(showIt: Boolean, txt: String?, onFinished: () -> Unit)
    fun showLeftHint(showIt: Boolean, txt: String?, onFinished: () -> Unit)
    fun setLeftHintAlpha(alpha: Float)
    fun showTextOnlyMessage(showIt: Boolean, txt: String?, onFinished: () -> Unit)
    fun showMoveCloserMessage(showIt: Boolean, txt: String?, onFinished: () -> Unit)
    fun showMoveAwayMessage(showIt: Boolean, txt: String?, onFinished: () -> Unit)
    fun clear()
    fun clearMessages()
}
