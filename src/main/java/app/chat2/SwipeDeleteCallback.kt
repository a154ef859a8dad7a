/*
 * Handles swipe-to-delete for RecyclerView rows: dragging is off and only left swipes are allowed.
 * While a row is swiped, the strip it uncovers on the right is filled with the style's negative
 * color and a white trash icon. onSwiped is not implemented, so subclasses decide what a finished
 * swipe does.
 */
package app.chat2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.iconfont.WbiIconFont
import icons.IconBuilder
import app.resources3.StyleConfig

/**
 * Drag flags 0 turn dragging off, and swipe flags 4 equal ItemTouchHelper.LEFT.
 */
abstract class SwipeDeleteCallback(context: Context) : ItemTouchHelper.SimpleCallback(0, 4) {
    private val icon = IconBuilder(context)
        .icon(WbiIconFont.WbiIcon.editorial_trash_l)
        .color(Color.WHITE)
        .sizeDp(24)
    /**
     * The icon size is read once here and reused on every draw.
     */
    private val iconWidth = icon.intrinsicWidth
    private val iconHeight = icon.intrinsicHeight

    private val background = ColorDrawable()
    private val backgroundColor = Color.parseColor(StyleConfig.getNegativeColor())
    private val clearPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    private fun clearArea(c: Canvas?, left: Float, top: Float, right: Float, bottom: Float) {
        c?.drawRect(left, top, right, bottom, clearPaint)
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        val itemHeight = itemView.bottom - itemView.top

        // This branch runs when the row is at rest: no horizontal offset and no finger down. The
        // default drawing is then called with isCurrentlyActive set to false.
        if (dX == 0f && !isCurrentlyActive) {
            clearArea(
                canvas,
                itemView.right + dX,
                itemView.top.toFloat(),
                itemView.right.toFloat(),
                itemView.bottom.toFloat()
            )
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, false)
        } else {
            background.color = backgroundColor
            // For a left swipe dX is negative, so right + dX is the left edge of the uncovered
            // strip. For example, right 1080 and dX -200 paint from x 880 to 1080.
            background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
            background.draw(canvas)

            // The icon is centered vertically and kept as far from the right edge as from the top.
            // With a row height of 120 and an icon height of 48 the margin is 36, so the icon
            // spans top+36 to top+84 and right-84 to right-36.
            val top = itemView.top + (itemHeight - iconHeight) / 2
            val left = itemView.right - (itemHeight - iconHeight) / 2 - iconWidth
            val right = itemView.right - (itemHeight - iconHeight) / 2
            val bottom = top + iconHeight

            icon.setBounds(left, top, right, bottom)
            icon.draw(canvas)
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }
}
