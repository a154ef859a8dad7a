/*
 * Scrolls a RecyclerView to a position and then briefly flashes a translucent overlay on that row.
 * smoothScrollTo adds a one-shot listener that starts the flash when scrolling goes idle, then
 * starts a smooth scroll toward the row. If the row's visible bottom already matches the list's,
 * it drops the scroll listeners and flashes at once. flashHighlight animates the row's foreground
 * from transparent to a tinted color and back over one second.
 */
package app.productdetail2

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.animation.EaseInterpolator
import com.welsaza.android.wuerth.wuerthapp.R
import app.view.ext.ColorUtils

class ItemHighlighter(
    private val recyclerView: RecyclerView,
    private val layoutManager: LinearLayoutManager?,
    private val context: Context
) {
    private class SnapToStartScroller(context: Context?): LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            // SNAP_TO_END lines the target row's bottom up with the list's bottom, which is the
            // edge isNotFullyVisible compares.
            return SNAP_TO_END
        }
    }

    fun smoothScrollTo(position: Int) {
        val scrollListener = object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    flashHighlight(position)
                    // The listener removes itself after the first idle state, so later scrolls do
                    // not flash again.
                    recyclerView.removeOnScrollListener(this)
                }
            }
        }
        recyclerView.addOnScrollListener(scrollListener)

        val scroller = SnapToStartScroller(context)
        scroller.targetPosition = position
        layoutManager?.startSmoothScroll(scroller)

        if (!isNotFullyVisible(layoutManager?.findViewByPosition(position))) {
            // This removes every scroll listener on the RecyclerView, including the one added
            // above, so the flash does not run a second time when scrolling goes idle.
            recyclerView.clearOnScrollListeners()
            flashHighlight(position)
        }
    }

    private fun flashHighlight(position: Int) {
        // The view is looked up only once. If the row is not laid out at this point the view is
        // null, and applyOverlay then does nothing on every frame.
        val view = layoutManager?.findViewByPosition(position)

        // The values 0, tint, 0 make the overlay fade in and then out. 0 is a fully transparent
        // color, and the tint is element_background at 40% alpha.
        val animator = ValueAnimator
            .ofArgb(
                0,
                ColorUtils.withAlpha(ContextCompat.getColor(context, R.color.element_background), 0.4f),
                0
            )
        animator.addUpdateListener { applyOverlay(view, it) }
        animator.duration = 1000
        animator.interpolator = EaseInterpolator()
        animator.start()
    }

    private fun applyOverlay(view: View?, animation: ValueAnimator) {
        view?.let {
            view.foreground = ColorDrawable(animation.animatedValue as Int)
        }
    }

    private fun isNotFullyVisible(target: View?): Boolean {
        val recyclerViewRect = Rect()
        val targetRect = Rect()

        target?.getGlobalVisibleRect(targetRect)
        recyclerView.getGlobalVisibleRect(recyclerViewRect)

        // Only bottom edges are compared, so a row counts as fully visible only when its visible
        // bottom equals the list's. With a null target the rect stays empty, and its bottom of 0
        // almost never matches.
        return targetRect.bottom != recyclerViewRect.bottom
    }
}
