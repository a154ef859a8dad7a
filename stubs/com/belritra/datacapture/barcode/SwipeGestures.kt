// Stand-in for the barcode-scanning SDK's swipe gestures (com.belritra.datacapture, not served): a
// fling faster than the system's minimum, mostly along one axis, is a swipe.
package com.belritra.datacapture.barcode

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

enum class SwipeGesture { SWIPE_LEFT, SWIPE_RIGHT, SWIPE_UP, SWIPE_DOWN }

data class TouchPoint(val x: Float, val y: Float)

class SwipeGestureDetector(context: Context) : View.OnTouchListener {
    private var listener: (SwipeGesture) -> Unit = {}

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val start = e1 ?: return false
            val dx = e2.x - start.x
            val dy = e2.y - start.y
            val gesture = if (abs(dx) > abs(dy)) {
                if (dx > 0) SwipeGesture.SWIPE_RIGHT else SwipeGesture.SWIPE_LEFT
            } else {
                if (dy > 0) SwipeGesture.SWIPE_DOWN else SwipeGesture.SWIPE_UP
            }
            listener(gesture)
            return true
        }
    })

    fun setGestureListener(listener: (SwipeGesture) -> Unit) {
        this.listener = listener
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
