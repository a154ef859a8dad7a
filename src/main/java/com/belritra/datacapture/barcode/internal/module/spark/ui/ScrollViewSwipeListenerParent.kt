/*
 * Takes over touch streams that its children would otherwise receive once they look like a
 * horizontal drag, and passes them to a SwipeGestureDetector that reports only left and right
 * swipes to gestureListener. While a gesture starts, events still reach the children. Each move
 * adds absolute per-step distances to running totals. Once horizontal movement outweighs vertical
 * movement and passes the touch slop, the stream is intercepted and onTouchEvent feeds the rest to
 * the detector.
 */
package com.belritra.datacapture.barcode.internal.module.spark.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.belritra.datacapture.barcode.SwipeGesture
import com.belritra.datacapture.barcode.SwipeGestureDetector
import com.belritra.datacapture.barcode.TouchPoint
import kotlin.math.abs

open class ScrollViewSwipeListenerParent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Minimum accumulated horizontal distance, in pixels, before the stream is taken away from the
     * children.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val gestureDetector = SwipeGestureDetector(context).apply {
        setGestureListener(object : (SwipeGesture) -> Unit {

            override fun invoke(gesture: SwipeGesture) {
                when (gesture) {
                    // Only horizontal swipes reach gestureListener; every other gesture is dropped
                    // here.
                    SwipeGesture.SWIPE_LEFT, SwipeGesture.SWIPE_RIGHT -> gestureListener(gesture)
                    else -> {
                        // Do nothing.
                    }
                }
            }
        })
    }
    var gestureListener: (SwipeGesture) -> Unit = NoOpGestureListener

    private var lastTouchPoint = TouchPoint(0f, 0f)
    private var accumulatedDx = 0f
    private var accumulatedDy = 0f

    final override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // The detector must see the down event here, because a child may consume it and
                // onTouchEvent would then never receive it.
                gestureDetector.onTouch(this, ev)
                accumulatedDx = 0f
                accumulatedDy = 0f
                lastTouchPoint = TouchPoint(ev.x, ev.y)
            }
            MotionEvent.ACTION_MOVE -> {
                val currentTouchPoint = TouchPoint(ev.x, ev.y)
                // Absolute step distances are summed, so back-and-forth motion adds up: x steps of
                // +6 then -6 give 12, not 0.
                accumulatedDx += abs(currentTouchPoint.x - lastTouchPoint.x)
                accumulatedDy += abs(currentTouchPoint.y - lastTouchPoint.y)

                lastTouchPoint = currentTouchPoint

                // Example: accumulatedDx 10, accumulatedDy 4 and slop 8 intercept; accumulatedDx
                // 10 with accumulatedDy 12 does not.
                val horizontalDominant = accumulatedDx > accumulatedDy
                val movedEnough = accumulatedDx > touchSlop
                if (horizontalDominant && movedEnough) {
                    return true
                }
            }
            else -> {
                // Do nothing.
            }
        }

        // Every other case falls back to the default FrameLayout decision.
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onTouchEvent(event: MotionEvent): Boolean =
        gestureDetector.onTouch(this, event)

    private object NoOpGestureListener : (SwipeGesture) -> Unit {
        override fun invoke(gesture: SwipeGesture) {
            // Do nothing.
        }
    }
}
