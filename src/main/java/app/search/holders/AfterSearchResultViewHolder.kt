/*
 * Binds one search result row. The image is loaded through Glide with a tint transform, and title,
 * subtitle and price are filled or hidden. The row then shows availability and loading states and
 * picks either a variations label or the add-to-cart controls. The click handlers forward to the
 * ResultClickListener. Each branch sets the visibility of every view it toggles, so rebinding a
 * view to a different item keeps no state from the previous one.
 */
package app.search.holders

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.FilterValueBinding
import app.image.ImageTintTransform
import app.injection.ColorIds
import app.injection.IconIds
import app.resources3.DensityUtils
import search.ui.AfterSearchAdapter.BaseViewHolder
import search.ui.AfterSearchAdapter.ResultClickListener
import app.view.ext.setHtmlTextOrHide
import app.view.ext.setTextOrHide
import com.bumptech.glide.Glide
import com.torlera.core.models.views.AfterSearchDisplayItem
import icons.IconBuilder

class AfterSearchResultViewHolder(
    private val binding: FilterValueBinding
) : BaseViewHolder(binding.root) {

    override fun bind(data: Any, clickListener: ResultClickListener) {
        bindResult(data as AfterSearchDisplayItem, clickListener)
    }

    fun bindResult(displayItem: AfterSearchDisplayItem, clickListener: ResultClickListener) {
        // Items that are not a Result leave the row untouched.
        if (displayItem !is AfterSearchDisplayItem.Result) return

        val context = binding.root.context
        Glide.with(context)
            .load(displayItem.imageUrl)
            .transform(ImageTintTransform(context))
            .into(binding.productImage)

        binding.title.setHtmlTextOrHide(displayItem.title)
        binding.subtitle.setHtmlTextOrHide(displayItem.subtitle)
        binding.price.setTextOrHide(displayItem.price)

        // With a status present, the indicator is shown with its color, border color and
        // description; with none, it is hidden.
        displayItem.availabilityStatus?.let { availabilityStatus ->
            binding.availabilityStatusView.visibility = View.VISIBLE
            binding.availabilityStatusView.setIndicatorColorHexes(availabilityStatus.color, availabilityStatus.borderColor)
            binding.availabilityStatusView.setIndicatorLabel(availabilityStatus.description)
        } ?: run {
            binding.availabilityStatusView.visibility = View.GONE
        }
        binding.availabilityLoading.visibility = if (displayItem.isAvailabilityLoading) View.VISIBLE else View.GONE
        binding.priceLoading.visibility = if (displayItem.isPriceLoading) View.VISIBLE else View.GONE
        // Extra bottom margin while the price is loading
        (binding.availabilityStatusView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The bottom margin is 6dp while the price is loading and 0 otherwise. Assigning
            // layoutParams back makes the view lay out again with the new margin.
            bottomMargin = DensityUtils.dpToPx(if (displayItem.isPriceLoading) 6f else 0f)
            binding.availabilityStatusView.layoutParams = this
        }

        // Results that are not products show the variations text in the accent color in place of
        // the cart controls.
        if (!displayItem.isProductResult) {
            binding.addToCartContainer.visibility = View.GONE
            binding.variationsText.visibility = View.VISIBLE
            binding.variationsText.text = displayItem.variationsText
            binding.variationsText.setTextColor(ContextCompat.getColor(context, ColorIds.accentColor))
        } else {
            binding.variationsText.visibility = View.GONE
            binding.addToCartContainer.visibility = View.VISIBLE
            binding.amountButton.setHelperText(displayItem.amountText)
            binding.amountButton.setContentBackgroundResource(IconIds.imageResId)
            binding.addToCartIcon.setImageDrawable(
                IconBuilder(context).icon("wbi-" + displayItem.addToCartIcon)
                    .color(ContextCompat.getColor(context, ColorIds.accentColor))
                    .sizeDp(24))
            // A disabled add-to-cart gets the disabled color and background resource 0, which
            // removes the button's background drawable.
            val buttonColor = if (displayItem.isAddToCartDisabled) ColorIds.disabledColor else ColorIds.enabledColor
            val background = if (displayItem.isAddToCartDisabled) 0 else IconIds.iconResId
            binding.addToCartBackground.setBackgroundColor(ContextCompat.getColor(context, buttonColor))
            binding.addToCartButton.setBackgroundResource(background)
        }

        // The amount button leads to onResultDetails and the details button to onResultSelected.
        binding.amountButton.setOnClickListener { onCardClick(clickListener, displayItem, it) }
        binding.detailsButton.setOnClickListener { onDetailsClick(clickListener, displayItem, it) }
        // The listener is cleared when add-to-cart is disabled, so a listener from an earlier item
        // cannot fire.
        if (displayItem.isAddToCartDisabled) {
            binding.addToCartButton.setOnClickListener(null)
        } else {
            binding.addToCartButton.setOnClickListener { onAddToCartClick(clickListener, displayItem, it) }
        }
    }

    private fun onCardClick(clickListener: ResultClickListener, displayItem: AfterSearchDisplayItem.Result, view: View) {
        clickListener.onResultDetails(displayItem)
    }

    private fun onDetailsClick(clickListener: ResultClickListener, displayItem: AfterSearchDisplayItem.Result, view: View) {
        clickListener.onResultSelected(displayItem)
    }

    private fun onAddToCartClick(clickListener: ResultClickListener, displayItem: AfterSearchDisplayItem.Result, view: View) {
        // The item's productNumber, amount and pu are passed unchanged to onResultAction.
        val productNumber = displayItem.productNumber
        clickListener.onResultAction(productNumber, displayItem.amount, displayItem.pu)
    }
}
