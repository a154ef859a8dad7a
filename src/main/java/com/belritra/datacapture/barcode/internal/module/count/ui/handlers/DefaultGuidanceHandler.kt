/*
 * Manages the guidance overlays of a barcode count view, one message view and two hint views,
 * inside a frame layout. addToLayout attaches the layout to an AnimationQueue and enqueues the
 * create functions, and each of these builds a view and stores it in its field. The show and alpha
 * methods hand their work to runWithContainer and reach the views through null-safe calls, so any
 * view not yet created or already removed is skipped. While enabled is false these methods return
 * at once and their onFinished never runs. removeViews detaches the views and nulls the fields.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui.handlers

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belritra.datacapture.barcode.HintView
import com.belritra.datacapture.barcode.MessageType
import com.belritra.datacapture.barcode.MessageView
import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp

class DefaultGuidanceHandler : BarcodeCountGuidanceHandler {
    private var listener: BarcodeCountGuidanceHandler.Listener? = null

    private var messageView: MessageView? = null
    private var leftHintView: HintView? = null
    private var rightHintView: HintView? = null

    /**
     * Holds the container layout; removeViews reads it back from here rather than keeping its own
     * reference.
     */
    internal val animationQueue = AnimationQueue()

    /**
     * Gates only the show and alpha methods; addToLayout, removeViews and the listener reset in
     * clear ignore it.
     */
    private var enabled = true

    override fun addToLayout(layout: FrameLayout) {
        animationQueue.attach(layout)
        // The second argument is the field's current value, which stays null until a create
        // function has run.
        animationQueue.enqueue(::createMessageView, messageView)
        animationQueue.enqueue(::createLeftHintView, leftHintView)
        animationQueue.enqueue(::createRightHintView, rightHintView)

        // If the factories have not run yet, the fields are null and these assignments are
        // skipped; otherwise every overlay starts hidden until a show call.
        messageView?.visibility = View.INVISIBLE
        leftHintView?.visibility = View.INVISIBLE
        rightHintView?.visibility = View.INVISIBLE
    }

    override fun removeViews() {
        // A null container ends the call early, leaving the fields and views untouched.
        val frame = animationQueue.getContainer() as FrameLayout? ?: return
        frame.removeView(messageView)
        frame.removeView(leftHintView)
        frame.removeView(rightHintView)

        // With the fields null, later show and alpha calls reach no view through their safe calls.
        this.messageView = null
        this.leftHintView = null
        this.rightHintView = null
    }

    override fun setEnabled(value: Boolean) {
        enabled = value
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun setListener(listener: BarcodeCountGuidanceHandler.Listener?) {
        this.listener = listener
    }

    override fun showRightHint(showIt: Boolean, txt: String?, onFinished: () -> Unit) {
        // A disabled call returns before onFinished, so a caller waiting on that callback gets
        // none.
        if (!enabled) {
            return
        }
        animationQueue.runWithContainer {
            applyRightHint(showIt, txt)
            onFinished()
        }
    }

    override fun showLeftHint(showIt: Boolean, txt: String?, onFinished: () -> Unit) {
        if (!enabled) {
            return
        }
        animationQueue.runWithContainer {
            applyLeftHint(showIt, txt)
            onFinished()
        }
    }

    override fun setLeftHintAlpha(alpha: Float) {
        if (!enabled) {
            return
        }
        animationQueue.runWithContainer {
            // Only the left hint has an alpha setter; the right hint's alpha is never changed
            // here.
            leftHintView?.hintAlpha = alpha
        }
    }

    override fun showTextOnlyMessage(showIt: Boolean, txt: String?, onFinished: () -> Unit) {
        if (!enabled) {
            return
        }
        animationQueue.runWithContainer {
            if (showIt) {
                // A null txt becomes an empty string here, while the hint methods pass txt to
                // setText unchanged.
                messageView?.show(MessageType.TextOnly, txt.orEmpty())
            } else {
                messageView?.hide()
            }
            onFinished()
        }
    }

    override fun showMoveCloserMessage(showIt: Boolean, txt: String?, onFinished: () -> Unit) {
        if (!enabled) {
            return
        }
        animationQueue.runWithContainer {
            if (showIt) {
                messageView?.show(MessageType.MoveCloser, txt.orEmpty())
            } else {
                messageView?.hide()
            }
            onFinished()
        }
    }

    override fun showMoveAwayMessage(showIt: Boolean, txt: String?, onFinished: () -> Unit) {
        if (!enabled) {
            return
        }
        animationQueue.runWithContainer {
            if (showIt) {
                messageView?.show(MessageType.MoveAway, txt.orEmpty())
            } else {
                messageView?.hide()
            }
            onFinished()
        }
    }

    /**
     * All three message kinds share one messageView, so it is hidden three times. Each hide, and
     * the zero alpha, is skipped when disabled, but listener.reset still runs.
     */
    override fun clear() {
        showTextOnlyMessage(false, "") { }
        showLeftHint(false, "") { }
        showRightHint(false, "") { }
        setLeftHintAlpha(0f)
        clearMessages()
        listener?.reset()
    }

    override fun clearMessages() {
        showMoveCloserMessage(false, "") { }
        showMoveAwayMessage(false, "") { }
    }

    /**
     * Returns null before createMessageView has run or after removeViews.
     */
    fun getMessageView() = messageView

    fun getLeftHintView() = leftHintView

    /**
     * Builds a 100 by 100 dp centered hint; unlike createRightHintView it does not call
     * initialize.
     */
    internal fun createLeftHintView(context: Context): HintView {
        return HintView(context)
            .apply {
                layoutParams = FrameLayout.LayoutParams(
                    pxFromDp(100),
                    pxFromDp(100),
                    Gravity.CENTER
                )
            }.also {
                // Storing the view lets the show and alpha methods find it later.
                leftHintView = it
            }
    }

    internal fun createRightHintView(context: Context): HintView {
        return HintView(context)
            .apply {
                layoutParams = FrameLayout.LayoutParams(
                    pxFromDp(100),
                    pxFromDp(100),
                    Gravity.CENTER
                )
                initialize()
            }.also {
                rightHintView = it
            }
    }

    internal fun createMessageView(context: Context): MessageView {
        // Passes no attribute set and a zero default style, and sizes the view to its content,
        // centered in the frame.
        return MessageView(context, null, 0)
            .apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            }.also { messageView = it }
    }

    private fun applyRightHint(showIt: Boolean, txt: String?) {
        rightHintView?.apply {
            // INVISIBLE hides the hint but keeps its space in the layout, unlike GONE.
            visibility = if (showIt) View.VISIBLE else View.INVISIBLE
            setText(txt)
        }
    }

    private fun applyLeftHint(showIt: Boolean, txt: String?) {
        leftHintView?.apply {
            visibility = if (showIt) View.VISIBLE else View.INVISIBLE
            setText(txt)
        }
    }
}
