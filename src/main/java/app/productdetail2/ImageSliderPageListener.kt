/*
 * Records the slider's selected page on the display item as its current index; scroll progress and
 * scroll-state events are ignored.
 */
package app.productdetail2

import androidx.viewpager.widget.ViewPager
import com.torlera.core.models.views.BetterProductDetailDisplayItem.ImageSliderDisplayItem

class ImageSliderPageListener internal constructor(private val item: ImageSliderDisplayItem) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        item.currentIndex = position
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
