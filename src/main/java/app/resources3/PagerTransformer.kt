/*
 * Pulls ViewPager2 pages toward the current one and shrinks their height with distance from it.
 */
package app.resources3

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class PagerTransformer(dp: Float) : ViewPager2.PageTransformer {
    private var primaryOffset = 10
    private var secondaryOffset = 20
    /**
     * This is 30 times dp, so dp 2 gives 60 px.
     */
    private val translationDistance = (primaryOffset * dp + secondaryOffset * dp)

    override fun transformPage(page: View, position: Float) {
        page.translationX = -translationDistance * position
        // Position 1 gives scale 0.75.
        val scaleY = 1 - (0.25f * abs(position))
        page.scaleY = scaleY
    }
}
