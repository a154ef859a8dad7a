/*
 * Gives every RecyclerView item the same left and right gap, so neighbours end up two gaps apart.
 */
package app.resources3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(dp: Float, dpRate: Int) : RecyclerView.ItemDecoration() {
    /**
     * dp 2.5 with rate 3 gives 7.5, which getItemOffsets truncates to 7 px.
     */
    private val spacing = dp * dpRate

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = spacing.toInt()
        outRect.left = spacing.toInt() // 每个项之间的间距
    }
}
