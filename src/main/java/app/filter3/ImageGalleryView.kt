/*
 * Pages through product images in a ViewPager whose tabs are linked to it. Each of the three
 * setters builds a ProductImagePagerAdapter from its own image source through a factory. It
 * installs that adapter through setAdapter and sets the view's clickability. selectedImage reads
 * back the current page.
 */
package app.filter3

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.binding6.TabPagerBinding
import app.ui.ProductImagePagerAdapter
import com.torlera.core.models.views.BetterProductDetailDisplayItem
import com.torlera.core.models.views.ProductDetailDisplayItem

class ImageGalleryView(context: Context?) : LinearLayout(context) {

    private lateinit var binding: TabPagerBinding

    companion object {
        @JvmStatic
        fun create(context: Context?): ImageGalleryView {
            return ImageGalleryView(context)
        }
    }

    init {
        binding = TabPagerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setAdapter(adapter: ProductImagePagerAdapter) {
        binding.pager.adapter = adapter
        // The tabs are linked again on every adapter change so they follow the new adapter's
        // pages.
        binding.tabs.setupWithViewPager(binding.pager)
    }

    fun setItems(items: List<String>?, output: ProductImagePagerAdapter.ImageClickListener?) {
        isClickable = true
        // The factory result is asserted non-null, so a null adapter throws NullPointerException
        // here.
        setAdapter(
            ProductImagePagerAdapter.forImageUrls(
                context,
                items,
                output
            )!!
        )
    }

    fun setItemsAtPage(
        items: List<BetterProductDetailDisplayItem.MediaAsset>?,
        page: Int,
        output: ProductImagePagerAdapter.ImageClickListener?,
        pageChangeListener: ViewPager.OnPageChangeListener
    ) {
        isClickable = true
        val adapter = ProductImagePagerAdapter.forMediaAssets(
            context,
            items,
            output
        )
        setAdapter(adapter!!)
        binding.pager.addOnPageChangeListener(pageChangeListener)
        // Jumps to the page without animation; ViewPager clamps an out-of-range page into the
        // adapter's range.
        binding.pager.setCurrentItem(page, false)
    }

    fun setItemsClickable(
        clickable: Boolean,
        items: List<ProductDetailDisplayItem.ProductImage>?,
        output: ProductImagePagerAdapter.ImageClickListener?) {
        // Unlike the other two setters, this one takes clickability from the caller instead of
        // forcing it to true.
        isClickable = clickable
        val adapter = ProductImagePagerAdapter.forProductImages(
            context,
            items,
            output)
        setAdapter(adapter!!)
    }

    val selectedImage: Int
        get() = binding.pager.currentItem
}
