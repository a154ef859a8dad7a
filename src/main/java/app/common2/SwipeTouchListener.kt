/*
 * Intercepts touches on a RecyclerView so rows can be slid sideways by hand, and draws a coloured
 * background and an icon in the gap through an item decoration. ACTION_DOWN records the row and
 * the start point. Once a horizontal move is larger than both the touch slop and the vertical
 * move, the listener takes over the gesture, and onTouchEvent then moves the row with the finger.
 * On release, the drag distance chooses between the swipe action and the item state listener. A
 * tap without a drag calls SwipeListener.onSwiped. touchedView, downX, downY and swiping are
 * shared by both touch methods and the decoration.
 */
package app.common2

import android.app.Activity
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Touch listener of a list whose rows are tapped or swiped sideways. A row swiped past a third of
 * its width runs the swipe action; a shorter swipe reports the row to the item state listener.
 */
class SwipeTouchListener(activity: Activity?, private val recyclerView: RecyclerView) :
    RecyclerView.OnItemTouchListener {

    interface SwipeListener {
        fun onMoved(position: Int, newPosition: Int)
        fun onSwiped(position: Int)
    }

    interface ItemStateListener {
        fun onItemStateChanged(position: Int)
    }

    /**
     * Falls back to the list's own context when no activity is given; the context is used for
     * resources and touch slop.
     */
    private val context = activity ?: recyclerView.context
    /**
     * The minimum finger travel in pixels before a move counts as a drag. It is also the most a
     * tap may drift.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val background = ColorDrawable()
    private var actionIcon: Drawable? = null
    private var swipeAction: ((Int, Int) -> Unit)? = null
    private var swipeListener: SwipeListener? = null
    /**
     * Stays false until setSwipeEnabled is called, so no row can be dragged by default.
     */
    private var swipeEnabled = false
    private var itemStateListener: ItemStateListener? = null

    /**
     * The row under the finger, from ACTION_DOWN until release. Null means no row is being
     * tracked.
     */
    private var touchedView: View? = null
    private var downX = 0f
    private var downY = 0f
    private var swiping = false

    init {
        // The decoration draws under the rows on every frame, so the background shows in the space
        // a dragged row leaves.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                val view = touchedView ?: return
                val dX = view.translationX.toInt()
                // Nothing is drawn when the row is at rest or the gesture is not a drag.
                if (!swiping || dX == 0) return
                // The background fills only the uncovered strip. For a row spanning 0..1080, dX =
                // 100 gives 0..100 and dX = -100 gives 980..1080.
                val left = if (dX > 0) view.left else view.right + dX
                val right = if (dX > 0) view.left + dX else view.right
                background.setBounds(left, view.top, right, view.bottom)
                background.draw(c)
                actionIcon?.let {
                    // The icon is centred vertically and inset from the exposed edge by the same
                    // margin; for example, row height 120 and icon height 48 give a margin of 36.
                    val margin = (view.height - it.intrinsicHeight) / 2
                    val iconLeft = if (dX > 0) view.left + margin else view.right - margin - it.intrinsicWidth
                    it.setBounds(iconLeft, view.top + margin, iconLeft + it.intrinsicWidth, view.top + margin + it.intrinsicHeight)
                    it.draw(c)
                }
            }
        })
    }

    fun setBackgroundColor(colorRes: Int) {
        background.color = ContextCompat.getColor(context, colorRes)
    }

    /**
     * The icon and colour are used for both directions. The action receives ItemTouchHelper.LEFT
     * or RIGHT and the adapter position.
     */
    fun setSwipeAction(iconRes: Int, colorRes: Int, action: (direction: Int, position: Int) -> Unit) {
        actionIcon = ContextCompat.getDrawable(context, iconRes)
        setBackgroundColor(colorRes)
        swipeAction = action
    }

    fun setSwipeListener(listener: SwipeListener) {
        swipeListener = listener
    }

    /**
     * Replaces the item state listener on every call, even when swiping is being disabled.
     */
    fun setSwipeEnabled(enabled: Boolean, listener: ItemStateListener) {
        swipeEnabled = enabled
        itemStateListener = listener
    }

    /**
     * Puts the row at position back in place and redraws it.
     */
    fun restoreItem(position: Int) {
        // Only a row that is currently laid out has a holder to reset, but the adapter
        // notification rebinds the item either way.
        recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.translationX = 0f
        recyclerView.adapter?.notifyItemChanged(position)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Null when the touch lands outside any row, and then the later steps ignore the
                // gesture.
                touchedView = rv.findChildViewUnder(e.x, e.y)
                downX = e.x
                downY = e.y
                swiping = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                // A move counts as a swipe only if swiping is enabled, a row was hit, the move is
                // past the slop and it is more horizontal than vertical; for example, dx 30 and dy
                // 10 with slop 16 qualifies.
                if (swipeEnabled && touchedView != null && abs(dx) > touchSlop && abs(dx) > abs(e.y - downY)) {
                    swiping = true
                    // Stops ancestor views from intercepting the rest of this gesture.
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                    // Returning true sends the later events of this gesture to onTouchEvent.
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                val view = touchedView ?: return false
                val position = rv.getChildAdapterPosition(view)
                // A release that is not a swipe and stays within the slop of the start counts as a
                // tap, and it is reported through onSwiped.
                if (!swiping && position != RecyclerView.NO_POSITION && abs(e.x - downX) <= touchSlop) {
                    swipeListener?.onSwiped(position)
                }
                touchedView = null
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // Events with no row under the first touch are dropped.
        val view = touchedView ?: return
        val dx = e.x - downX
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // The offset is measured from the down point, so the slop distance already
                // travelled is included when the row starts moving.
                view.translationX = dx
                // Invalidating the list makes the decoration redraw the background under the moved
                // row.
                rv.invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val position = rv.getChildAdapterPosition(view)
                // The gesture state is reset before any callback runs.
                touchedView = null
                swiping = false
                rv.invalidate()
                // A row that has no adapter position only snaps back, and no listener is called.
                if (position == RecyclerView.NO_POSITION) {
                    view.translationX = 0f
                } else if (e.actionMasked == MotionEvent.ACTION_UP && abs(dx) > view.width / 3f) {
                    // The row is put back in place before the action is called.
                    view.translationX = 0f
                    // A negative dx, a drag to the left, maps to LEFT; any other dx maps to RIGHT.
                    swipeAction?.invoke(if (dx < 0) ItemTouchHelper.LEFT else ItemTouchHelper.RIGHT, position)
                } else {
                    // Short drags and cancels leave the row translated; restoreItem puts it back.
                    itemStateListener?.onItemStateChanged(position)
                }
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
