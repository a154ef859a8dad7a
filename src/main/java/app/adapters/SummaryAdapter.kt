/*
 * Shows a mixed list of order-summary rows in a RecyclerView: headings, shipping lines, product
 * positions, totals and hints. Each list element must be a SummaryDisplayItem whose type number
 * picks a layout. onCreateViewHolder builds the matching holder, and onBindViewHolder hands the
 * raw element to that holder's bind, which casts it to the subclass it expects. A type number that
 * does not match its subclass makes the bind throw a ClassCastException. SummaryDiffCallback lets
 * submitList update only the rows that changed.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding6.DetailsBinding
import app.binding6.ImageTextPairBinding
import app.binding6.TitleValueRowBinding
import app.resources3.StyleConfig
import app.resources3.TextFormatter
import app.support.LocalizedStrings
import app.image.ImageTintTransform
import app.view.ext.setHtmlTextOrHide
import com.bumptech.glide.Glide
import com.welsaza.android.wuerth.common.WuerthHintView
import com.welsaza.android.wuerth.wuerthapp.views.displayitemviews.SummaryView
import com.torlera.core.models.presenters.HintType
import com.torlera.core.models.views.SummaryDisplayItem
import com.torlera.core.models.views.SummaryInfo

/**
 * The element type is Any, so every step casts to SummaryDisplayItem; the list must hold only
 * those items or binding and diffing will throw.
 */
class SummaryAdapter :
    ListAdapter<Any, SummaryAdapter.BaseViewHolder>(SummaryDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Type numbers map to holders as 0 heading, 1 shipping, 2 position, 3 total, 4 hint; any
        // other value throws, so getItemViewType must only ever return 0 to 4.
        return when (viewType) {
            0 -> HeadingViewHolder(
                TitleValueRowBinding.inflate(
                    inflater,
                    parent,
                    /* attachToParent = */ false
                ),
            )
            1 -> ShippingViewHolder(
                ImageTextPairBinding.inflate(
                    inflater,
                    parent,
                    /* attachToParent = */ false
                ),
            )
            2 -> PositionViewHolder(
                DetailsBinding.inflate(
                    inflater,
                    parent,
                    /* attachToParent = */ false
                ),
            )
            // The total and hint rows are custom views created in code rather than inflated
            // bindings, so they are not attached to the parent here.
            3 -> SummaryItemViewHolder(
                SummaryView.create(parent.context)
            )
            4 -> HintViewHolder(
                WuerthHintView.create(parent.context),
            )
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
        holder.bind(currentList[position])

    override fun getItemCount(): Int =
        currentList.size

    /**
     * The type number comes straight from the item's own type field; for example an item with type
     * 2 gets a PositionViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position] as SummaryDisplayItem

        return item.type
    }

    /**
     * Shared holder base so onBindViewHolder can bind without knowing the row kind; each subclass
     * casts the item itself.
     */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: Any)
    }

    class HeadingViewHolder(binding: TitleValueRowBinding) :
        BaseViewHolder(binding.root) {

        private val binding: TitleValueRowBinding =
            binding

        override fun bind(item: Any) =
            bindHeading(item as SummaryDisplayItem)

        /**
         * The cast throws if a HeadingItem was not given type 0; note that title goes into the
         * value view and detail into the title view.
         */
        fun bindHeading(item: SummaryDisplayItem) {

            item as SummaryDisplayItem.HeadingItem

            binding.value.text = item.title
            binding.title.text = item.detail
        }

    }

    class PositionViewHolder(binding: DetailsBinding) :
        BaseViewHolder(binding.root) {

        private val binding: DetailsBinding =
            binding

        override fun bind(item: Any) =
            bindPosition(item as SummaryDisplayItem)

        fun bindPosition(item: SummaryDisplayItem) {

            item as SummaryDisplayItem.PositionItem

            // Text inside parentheses in the title is highlighted by the formatter; the address
            // view is hidden by setHtmlTextOrHide when there is no subtitle.
            binding.note.text = TextFormatter.toTextHighlightingPartsWithinParentheses(item.title)
            binding.address.setHtmlTextOrHide(item.subtitle)

            // Both visibility and text are reset on every bind, because recycled holders would
            // otherwise keep a manual-product label from an earlier row.
            binding.phone.visibility =
                if (item.isManuallyAdded) View.VISIBLE
                else View.GONE
            binding.phone.text =
                if (item.isManuallyAdded) LocalizedStrings.translate("scan_and_go_manual_product_designation")
                else ""

            binding.name.text = item.price

            // The email view shows the tax info and is hidden when there is none, so no stale text
            // survives recycling.
            if (item.taxInfo != null) {
                binding.email.visibility = View.VISIBLE
                binding.email.text = item.taxInfo
            } else {
                binding.email.visibility = View.GONE
            }

            // Availability has three states: while loading, the header shows the progress spinner
            // and hides the indicator; once loaded, it shows the indicator with the description
            // label and hex colour; with no data, the header row is hidden.
            if (item.isAvailabilityLoading) {
                binding.header.visibility = View.VISIBLE
                binding.progress.visibility = View.VISIBLE
                binding.indicator.visibility = View.GONE
            } else if (item.availability != null) {
                binding.indicator.visibility = View.VISIBLE
                binding.header.visibility = View.VISIBLE
                binding.progress.visibility = View.GONE

                binding.indicator.setIndicatorLabel(item.availability.description)
                binding.indicator.setIndicatorColorHex(item.availability.color)
            } else {
                binding.header.visibility = View.GONE
            }
        }
    }

    class SummaryItemViewHolder(view: SummaryView) :
        BaseViewHolder(view) {

        private val view: SummaryView = view

        override fun bind(item: Any) =
            bindSummary(item as SummaryDisplayItem)

        fun bindSummary(item: SummaryDisplayItem) {

            val sumItem = item as SummaryDisplayItem.SummaryItem
            val summary = sumItem.cartSummary
            // An overall-total row takes the primary colour, while every other total uses the
            // style colour for the price summary; the colour string is parsed with
            // Color.parseColor, which throws on a malformed value.
            val titleColor = when {
                summary.summaryType == SummaryInfo.Type.OVERALL_TOTAL -> StyleConfig.getPrimaryColor()
                else -> StyleConfig.getTextColor("priceSummary")
            }

            // The setters are chained, so each returns the view; details, name, value and colour
            // are all replaced on every bind.
            view.setDetails(summary.details)
                .setTitle(summary.sumName)
                .setDetail(summary.sumValue)
                .setTitleColor(Color.parseColor(titleColor))

            view.visibility = View.VISIBLE
        }
    }

    class ShippingViewHolder(binding: ImageTextPairBinding) :
        BaseViewHolder(binding.root) {

        private val binding: ImageTextPairBinding =
            binding

        override fun bind(item: Any) =
            bindShipping(item as SummaryDisplayItem)

        fun bindShipping(item: SummaryDisplayItem) {

            item as SummaryDisplayItem.ShippingItem

            // A null or empty title hides the subtitle view instead of leaving a blank line.
            if (item.title.isNullOrEmpty()) {
                binding.subtitle.visibility = View.GONE
            } else {
                binding.subtitle.visibility = View.VISIBLE
                binding.subtitle.text = item.title
            }
            binding.label.text = item.subtitle

            // The image is loaded through Glide with a tint transform and no fade animation; with
            // no URL the image view is hidden.
            if (item.imageUrl != null) {
                binding.image.visibility = View.VISIBLE

                val context = binding.root.context
                Glide.with(context)
                    .load(item.imageUrl)
                    .transform(ImageTintTransform(context))
                    .dontAnimate()
                    .into(binding.image)
            } else {
                binding.image.visibility = View.GONE
            }
        }

    }

    class HintViewHolder(binding: WuerthHintView) :
        BaseViewHolder(binding) {

        private val binding: WuerthHintView =
            binding

        override fun bind(item: Any) =
            bindHint(item as SummaryDisplayItem)

        fun bindHint(item: SummaryDisplayItem) {

            item as SummaryDisplayItem.HintItem

            // Maps the presenter's hint type one to one onto the view's hint type, and a null type
            // falls back to INFO.
            val type = when (item.hintType) {
                HintType.INFO -> WuerthHintView.HintType.INFO
                HintType.ERROR -> WuerthHintView.HintType.ERROR
                HintType.WARNING -> WuerthHintView.HintType.WARNING
                HintType.SUCCESS -> WuerthHintView.HintType.SUCCESS
                null -> WuerthHintView.HintType.INFO
            }

            binding.setType(type)
            binding.setMessage(item.hint)
            // Margins are set again on each bind with fixed values of 20 and 10 dp.
            binding.setMarginsDp(20f, 10f)
        }
    }

    /**
     * Both callbacks cast to SummaryDisplayItem, so they share the adapter's rule that the list
     * holds only summary items.
     */
    private class SummaryDiffCallback : DiffUtil.ItemCallback<Any>() {

        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            isSameItem(oldItem as SummaryDisplayItem, newItem as SummaryDisplayItem)

        override fun areContentsTheSame(oldItem: Any, newItem: Any) =
            isSameContent(oldItem as SummaryDisplayItem, newItem as SummaryDisplayItem)

        /**
         * Identity is plain equality, so an item whose fields change counts as a removal plus an
         * insertion rather than an update.
         */
        fun isSameItem(
            oldItem: SummaryDisplayItem,
            newItem: SummaryDisplayItem
        ) =
            oldItem == newItem

        /**
         * Contents match only when the type numbers agree and the items are equal.
         */
        fun isSameContent(
            oldItem: SummaryDisplayItem,
            newItem: SummaryDisplayItem
        ) =
            oldItem.type == newItem.type && oldItem == newItem
    }
}
