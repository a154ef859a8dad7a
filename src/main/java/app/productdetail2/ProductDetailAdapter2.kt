/*
 * Feeds a RecyclerView for a product detail screen. A ListAdapter diffs submitted lists of display
 * items and maps each item's viewType to one of fourteen holder kinds. Each holder casts the item
 * to its subtype, fills its view and sends user taps to the ClickListener given at construction.
 * Filter-group expansion and list scroll positions live in adapter-level maps keyed by strings, so
 * they outlive holder recycling, and all filter sections share one recycled view pool. The image
 * slider writes its current page back into its display item, and updateImageSliderIndex does the
 * same from outside before asking for a rebind.
 */
package app.productdetail2

import android.graphics.Color
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding6.ItemTextBinding
import androidx.viewpager.widget.ViewPager
import com.welsaza.android.wuerth.wuerthapp.R
import app.filter3.ContactPointsView
import app.filter3.FilterSection
import app.filter3.ImageGalleryView
import app.filter3.RecommendationListView
import app.filter3.toFilterGroupItem
import app.resources3.StyleConfig
import app.ui.bindings.ActionBinding
import app.ui.bindings.DividerTextItemBinding
import app.ui.bindings.EmptyBinding
import app.ui.bindings.FilterBinding
import app.ui.bindings.SingleTextItemBinding
import app.ui.bindings.SummaryBinding
import app.view.ext.setHtmlTextOrHide
import app.view.ext.setTextOrHide
import com.welsaza.android.wuerth.common.WuerthHintView
import com.welsaza.android.wuerth.common.controls.WuerthButton
import com.torlera.core.models.services.helpers.QuantityUnit
import com.torlera.core.models.services.helpers.ScalePriceInfo
import com.torlera.core.models.views.BetterProductDetailDisplayItem
import com.torlera.core.models.views.BetterProductDetailDisplayItem.ActionButtonsDisplayItem
import com.torlera.core.models.views.BetterProductDetailDisplayItem.ContactPointsDisplayItem
import com.torlera.core.models.views.BetterProductDetailDisplayItem.DiscontinuedArticleInfoDisplayItem
import com.torlera.core.models.views.BetterProductDetailDisplayItem.FilterGroupDisplayItem
import com.torlera.core.models.views.BetterProductDetailDisplayItem.HeadDataDisplayItem
import com.torlera.core.models.views.BetterProductDetailDisplayItem.ImageSliderDisplayItem
import com.torlera.core.models.views.BetterProductDetailDisplayItem.LastOrderDetailsDisplayItem
import com.torlera.core.models.views.BetterProductDetailDisplayItem.LoginHintDisplayItem
import com.torlera.core.models.views.BetterProductDetailDisplayItem.PriceAvailabilityDisplayItem
import com.torlera.core.models.views.BetterProductDetailDisplayItem.SectionTitleDisplayItem
import com.torlera.core.models.views.BetterProductDetailDisplayItem.TitleDescriptionDisplayItem
import com.torlera.core.models.views.ProductDetailDisplayItem
import com.torlera.core.models.views.Recommendation

/**
 * DiffCallback compares items, so submitList drives row insertions, moves and content rebinds. The
 * clickListener is passed to every holder on each bind rather than stored per holder.
 */
class ProductDetailAdapter2(private val clickListener: ClickListener) : ListAdapter<BetterProductDetailDisplayItem, ProductDetailAdapter2.BaseViewHolder<BetterProductDetailDisplayItem>>(DiffCallback()){

    /**
     * Saved layout-manager state of each filter section's value list, keyed by filterName. A null
     * value comes from a missing list or layout manager and is handed to the section as its scroll
     * state.
     */
    private val layoutStates = mutableMapOf<String, Parcelable?>()
    /**
     * Whether each filter group is expanded, keyed by the group title; a title absent from the map
     * counts as collapsed. It is kept in the adapter because a holder can be rebound to a
     * different item.
     */
    private val expandedStates = mutableMapOf<String, Boolean>()

    /**
     * One pool handed to every FilterSection, so their inner lists can share recycled item views.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * Holders are inner so they can reach the adapter's maps, pool and notify methods. Because a
     * holder is reused for other items of the same view type, bind must reset every view property
     * it sets, including listeners.
     */
    abstract inner class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: T, clickListener: ClickListener)
    }

    /**
     * Callbacks fired from holder views. Each one receives values already taken from the display
     * item, so the receiver needs no adapter position.
     */
    interface ClickListener {
        fun onTitleDescriptionClicked(item: BetterProductDetailDisplayItem.TitleDescriptionDisplayItem)
        fun onLoginClicked()
        fun onCopyProductNumber(productNumber: String)
        fun onAmountSelected(ean: String, amount: Int, quantityUnit: QuantityUnit)
        fun onScalePriceClicked(scalePriceInfos: List<ScalePriceInfo>)
        fun onReorderLastOrder(hmac: String, requisitionNumber: String, orderState: String, daysAgo: Int?)
        fun onFilterValueToggled(filterName: String, filterValue: String, categoryId: String, selected: Boolean)
        fun onFilterGroupToggled(filterName: String, value: String?, valueCount: Int, expanded: Boolean)
        fun onButtonClicked(actionType: BetterProductDetailDisplayItem.Button.ButtonActionType, identifier: String)
        fun onImageClicked(mediaAssets: List<BetterProductDetailDisplayItem.MediaAsset>, selectedIndex: Int)
        fun onRecommendationClicked(recommendation: Recommendation)
        fun onContactPointClicked(contactPoint: ProductDetailDisplayItem.ContactPoint)
    }

    /**
     * Maps viewType to a holder; the numbers must match the viewType values that display items
     * report. Any value not listed throws IllegalArgumentException when the row is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BetterProductDetailDisplayItem> {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> ImageSliderViewHolder(ImageGalleryView.create(parent.context))
            1 -> HeadDataViewHolder(SummaryBinding.inflate(layoutInflater, parent, false))
            2 -> PriceAvailabilityViewHolder(FilterBinding.inflate(layoutInflater, parent, false))
            3 -> LoginHintViewHolder(ActionBinding.inflate(layoutInflater, parent, false))
            4 -> FilterGroupViewHolder(FilterSection.create(parent.context))
            5 -> SpacerViewHolder(ItemTextBinding.inflate(layoutInflater, parent, false))
            7 -> SectionTitleViewHolder(SingleTextItemBinding.inflate(layoutInflater, parent, false))
            8 -> TitleDescriptionViewHolder(DividerTextItemBinding.inflate(layoutInflater, parent, false))
            9 -> ContactPointsViewHolder(ContactPointsView.create(parent.context))
            10 -> LastOrderViewHolder(WuerthHintView.create(parent.context))
            11 -> DiscontinuedInfoViewHolder(WuerthHintView.create(parent.context))
            12 -> ActionButtonsViewHolder(EmptyBinding.inflate(layoutInflater, parent, false))
            13 -> RecommendationViewHolder(RecommendationListView.create(parent.context))
            14 -> LockTableItemViewHolder(WuerthHintView.create(parent.context))
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The viewType comes straight from the item, and each holder casts with "as". An item whose
     * viewType does not match its subtype therefore fails with ClassCastException at bind time.
     */
    override fun getItemViewType(position: Int): Int = currentList[position].viewType

    override fun onBindViewHolder(holder: BaseViewHolder<BetterProductDetailDisplayItem>, position: Int) {
        val item = currentList[position]
        holder.bind(item, clickListener)
    }

    /**
     * Equals the size of the last submitted list, so the count follows submitList.
     */
    override fun getItemCount(): Int = currentList.size

    /**
     * Sets the page of every image slider item by mutating the item in place and rebinding its
     * row. No new list is submitted, so no diff runs. Example: with index 3 and the slider at
     * position 0, currentIndex becomes 3, notifyItemChanged(0) is called, and bind passes page 3
     * to setItemsAtPage.
     */
    fun updateImageSliderIndex(index: Int) {
        currentList.forEachIndexed { i, item ->
            // 0 is the image slider view type
            if (item.viewType == 0) {
                (item as ImageSliderDisplayItem).currentIndex = index
                // Rebinding makes the view read the mutated currentIndex. Without it, the slider
                // keeps its old page until the row is rebound for another reason.
                notifyItemChanged(i)
            }
        }
    }

    /**
     * areItemsTheSame decides whether two entries are the same row, whether moved or updated.
     * areContentsTheSame decides whether that row needs rebinding.
     */
    private class DiffCallback : DiffUtil.ItemCallback<BetterProductDetailDisplayItem>() {
        override fun areItemsTheSame(oldItem: BetterProductDetailDisplayItem, newItem: BetterProductDetailDisplayItem): Boolean = hasSameViewIdentifier(oldItem, newItem)
        override fun areContentsTheSame(oldItem: BetterProductDetailDisplayItem, newItem: BetterProductDetailDisplayItem): Boolean = hasSameContent(oldItem, newItem)

        /**
         * Relies on the items' equals, so any field that equals compares triggers a rebind when it
         * changes.
         */
        fun hasSameContent(oldItem: BetterProductDetailDisplayItem, newItem: BetterProductDetailDisplayItem): Boolean = oldItem == newItem
        /**
         * Two items with the same viewIdentifier count as one row even if their contents differ.
         * Only hasSameContent then decides about rebinding.
         */
        fun hasSameViewIdentifier(oldItem: BetterProductDetailDisplayItem, newItem: BetterProductDetailDisplayItem): Boolean = oldItem.viewIdentifier == newItem.viewIdentifier
    }

    inner class ImageSliderViewHolder(private val view: ImageGalleryView) : BaseViewHolder<BetterProductDetailDisplayItem>(view) {
        override fun bind(item: BetterProductDetailDisplayItem, clickListener: ClickListener) {
            val displayItem = item as ImageSliderDisplayItem

            // The page listener records the user's swipes on the item, so a later rebind opens on
            // the last page shown instead of the page from the data.
            view.setItemsAtPage(
                items = displayItem.mediaAssets,
                page = displayItem.currentIndex,
                output = { onImageClick(clickListener, displayItem) },
                pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(pageIndex: Int) {
                        displayItem.currentIndex = pageIndex
                    }
                }
            )
        }

        private fun onImageClick(clickListener: ClickListener, displayItem: ImageSliderDisplayItem) {
            // The index comes from the view's selectedImage at click time, not from
            // displayItem.currentIndex.
            clickListener.onImageClicked(displayItem.mediaAssets, view.selectedImage)
        }
    }

    inner class HeadDataViewHolder(private val binding: SummaryBinding) : BaseViewHolder<BetterProductDetailDisplayItem>(binding.root) {
        override fun bind(item: BetterProductDetailDisplayItem, clickListener: ClickListener) {
            val displayItem = item as HeadDataDisplayItem

            binding.titleText.setHtmlTextOrHide(displayItem.title)
            binding.captionText.setHtmlTextOrHide(displayItem.uspText)
            binding.footerText.setHtmlTextOrHide(displayItem.designation)
            binding.valueText.setTextOrHide(displayItem.variationsText)
            // The divider follows the same null test as variationsText, so it shows exactly when
            // that text is non-null.
            binding.divider.visibility = if (displayItem.variationsText == null) View.GONE else View.VISIBLE
        }
    }

    inner class SectionTitleViewHolder(private val binding: SingleTextItemBinding) : BaseViewHolder<BetterProductDetailDisplayItem>(binding.root) {
        override fun bind(item: BetterProductDetailDisplayItem, clickListener: ClickListener) {
            val displayItem = item as SectionTitleDisplayItem
            binding.title.text = displayItem.title
        }
    }

    inner class TitleDescriptionViewHolder(private val binding: DividerTextItemBinding) : BaseViewHolder<BetterProductDetailDisplayItem>(binding.root) {
        override fun bind(item: BetterProductDetailDisplayItem, clickListener: ClickListener) {
            val displayItem = item as TitleDescriptionDisplayItem

            // The item's title goes into the subtitle view and its description into the title
            // view.
            binding.subtitle.text = displayItem.title
            binding.title.text = displayItem.description
            binding.divider.visibility =  if (displayItem.isDivider) View.VISIBLE else View.GONE
            // With ActionType.NONE the row is disabled and its listener cleared, so a recycled
            // holder never keeps a previous item's click handler.
            binding.root.isEnabled = displayItem.actionType != TitleDescriptionDisplayItem.ActionType.NONE
            if (displayItem.actionType == TitleDescriptionDisplayItem.ActionType.NONE) {
                binding.root.setOnClickListener(null)
            } else {
                binding.root.setOnClickListener { onTitleDescriptionClick(clickListener, displayItem) }
            }
        }

        private fun onTitleDescriptionClick(clickListener: ClickListener, item: TitleDescriptionDisplayItem) {
            clickListener.onTitleDescriptionClicked(item)
        }
    }

    inner class PriceAvailabilityViewHolder(private val binding: FilterBinding) : BaseViewHolder<BetterProductDetailDisplayItem>(binding.root) {
        override fun bind(item: BetterProductDetailDisplayItem, clickListener: ClickListener) {
            val displayItem = item as PriceAvailabilityDisplayItem

            binding.titleText.setTextOrHide(displayItem.productNumberText)
            binding.subtitleText.setTextOrHide(displayItem.priceText)
            binding.emptyText.setTextOrHide(displayItem.disposalCostsText)

            // This only toggles the control's enabled flag. Whether a tap does anything is decided
            // below by which listener is set.
            binding.sortSelect.isEnabled = displayItem.isAmountSelectionEnabled
            binding.resultsShimmer.visibility = if (displayItem.isPriceLoading) View.VISIBLE else View.GONE

            // The long-press listener is set on every bind, so it always copies the number of the
            // item currently shown.
            binding.titleText.setOnLongClickListener { onPriceLongClick(clickListener, displayItem) }

            // The amount control has three states, checked in this order. Loading shows the
            // loading helper with no tap action. A non-null amountText shows that text and is
            // tappable only when selection is enabled. Otherwise the control is hidden. Example:
            // isAmountLoading true with an amountText present still shows the loading state.
            if (displayItem.isAmountLoading) {
                binding.sortSelect.visibility = View.VISIBLE
                binding.sortSelect.showHelper(displayItem.generalLoadingText)
                binding.sortSelect.setOnClickListener(null)
            } else if (displayItem.amountText != null) {
                binding.sortSelect.visibility = View.VISIBLE
                binding.sortSelect.hideHelper()
                binding.sortSelect.setHelperText(displayItem.amountText)
                if (displayItem.isAmountSelectionEnabled) {
                    binding.sortSelect.setOnClickListener { onAmountClick(clickListener, displayItem) }
                } else {
                    binding.sortSelect.setOnClickListener(null)
                }
            } else {
                binding.sortSelect.visibility = View.GONE
            }

            binding.loadingShimmer.visibility = if (displayItem.isAvailabilityLoading) View.VISIBLE else View.GONE
            // Availability supplies a label plus fill and border colors as hex strings. Without
            // it, the indicator is hidden.
            if (displayItem.availability != null) {
                binding.countIndicator.setIndicatorLabel(displayItem.availability.description)
                binding.countIndicator.setIndicatorColorHexes(displayItem.availability.color, displayItem.availability.borderColor)
                binding.countIndicator.visibility = View.VISIBLE
            } else {
                binding.countIndicator.visibility = View.GONE
            }
            // When scale prices exist, both the price text and the chips container open the same
            // scale price callback.
            if (displayItem.scalePriceInfos != null) {
                binding.chipsContainer.visibility = View.VISIBLE
                binding.errorText.text = displayItem.scalePriceInfoText
                // Color.parseColor throws IllegalArgumentException if the configured primary color
                // string cannot be parsed.
                binding.errorText.setTextColor(Color.parseColor(StyleConfig.getPrimaryColor()))

                binding.subtitleText.setOnClickListener { onPriceInfoClick(clickListener, displayItem) }
                binding.chipsContainer.setOnClickListener { onScalePriceButtonClick(clickListener, displayItem) }
            } else {
                binding.chipsContainer.visibility = View.GONE
                binding.subtitleText.setOnClickListener(null)
            }
            // Visibility here uses the same null test that setTextOrHide applied to this view
            // earlier in bind.
            if (displayItem.disposalCostsText != null) {
                binding.emptyText.visibility = View.VISIBLE
                binding.emptyText.text = displayItem.disposalCostsText
            } else {
                binding.emptyText.visibility = View.GONE
            }
        }

        /**
         * Returning true marks the long press as consumed, so no normal click follows it.
         */
        private fun onPriceLongClick(clickListener: ClickListener, displayItem: PriceAvailabilityDisplayItem): Boolean {
            clickListener.onCopyProductNumber(displayItem.productNumber)
            return true
        }

        private fun onAmountClick(clickListener: ClickListener, displayItem: PriceAvailabilityDisplayItem) {
            clickListener.onAmountSelected(displayItem.ean, displayItem.amount, displayItem.quantityUnit)
        }

        private fun onPriceInfoClick(clickListener: ClickListener, displayItem: PriceAvailabilityDisplayItem) {
            // This handler is attached only in the branch where scalePriceInfos was non-null at
            // bind time.
            clickListener.onScalePriceClicked(displayItem.scalePriceInfos)
        }

        private fun onScalePriceButtonClick(clickListener: ClickListener, displayItem: PriceAvailabilityDisplayItem) {
            clickListener.onScalePriceClicked(displayItem.scalePriceInfos)
        }

    }

    /**
     * Nothing is bound; the inflated layout is shown as is.
     */
    inner class SpacerViewHolder(binding: ItemTextBinding) : BaseViewHolder<BetterProductDetailDisplayItem>(binding.root) {
        override fun bind(item: BetterProductDetailDisplayItem, clickListener: ClickListener) {
        }
    }

    inner class FilterGroupViewHolder(private val view: FilterSection) : BaseViewHolder<BetterProductDetailDisplayItem>(view) {
        override fun bind(item: BetterProductDetailDisplayItem, clickListener: ClickListener) {
            val displayItem = item as FilterGroupDisplayItem
            val filterName = displayItem.filterName

            // These handlers capture this item's filterName and categoryId, so the section's chip
            // and header callbacks need no knowledge of the item.
            val filterValueToggleHandler: (String, Boolean) -> Unit = { value, isSelected ->
                clickListener.onFilterValueToggled(filterName, value, displayItem.categoryId, isSelected)
            }
            // onFilterGroupToggled receives the group title as its value argument and the number
            // of filter values as valueCount.
            val filterGroupToggleHandler: (Boolean) -> Unit = { isExpanded ->
                clickListener.onFilterGroupToggled(filterName, displayItem.title, displayItem.filterValues.size, isExpanded)
            }

            // Expansion is looked up by title and scroll state by filterName. saveScrollState lets
            // the section store its list position under filterName whenever it calls it.
            view.bind(
                title = displayItem.title,
                filters = displayItem.filterValues.map { it.toFilterGroupItem() },
                isExpanded = expandedStates[displayItem.title] ?: false,
                recycledViewPool = viewPool,
                scrollState = layoutStates[filterName],
                onExpandCollapseClick = { toggleExpanded(displayItem, filterGroupToggleHandler) },
                onChipClickListener = { filter, isSelected -> filterValueToggleHandler(filter.value, isSelected) },
                saveScrollState = { saveLayoutState(filterName) }
            )
        }

        /**
         * Flips the stored state for item.title, treating a missing entry as collapsed. When
         * opening, it first saves scroll state, then rebinds this row so bind reads the new value,
         * then reports the new state. Example: on the first tap there is no entry, so false
         * becomes true, scroll is saved, the row is redrawn expanded, and notifyChange(true)
         * fires.
         */
        private fun toggleExpanded(item: FilterGroupDisplayItem, notifyChange: (Boolean) -> Unit) {
            val isExpanded = expandedStates[item.title] ?: false

            expandedStates[item.title] = !isExpanded

            if (!isExpanded) {
                saveLayoutState(item.filterName)
            }

            // Changing the map alone does not redraw anything; this rebind at the holder's current
            // position applies the new expansion.
            notifyItemChanged(adapterPosition)
            // Called after the rebind request, with the state the map now holds.
            notifyChange.invoke(!isExpanded)
        }

        // Remembers the scroll state of the filter values list so it survives rebinding
        private fun saveLayoutState(filterName: String) {
            // Reaches into the section's view tree by id, so FilterSection must contain a
            // RecyclerView with R.id.list.
            val layoutManager = view.findViewById<RecyclerView>(R.id.list)?.layoutManager
            layoutStates[filterName] = layoutManager?.onSaveInstanceState()
        }
    }


    inner class LoginHintViewHolder(private val binding: ActionBinding) : BaseViewHolder<BetterProductDetailDisplayItem>(binding.root) {
        override fun bind(item: BetterProductDetailDisplayItem, clickListener: ClickListener) {
            val displayItem = item as LoginHintDisplayItem

            binding.hintText.setText(displayItem.hint)
            binding.actionButton.setText(displayItem.buttonTitle)
            // The listener is replaced on every bind and passes no item data; login needs none.
            binding.actionButton.setOnClickListener { onLoginClick(clickListener) }
        }

        private fun onLoginClick(clickListener: ClickListener) {
            clickListener.onLoginClicked()
        }
    }


    inner class ContactPointsViewHolder(private val view: ContactPointsView) : BaseViewHolder<BetterProductDetailDisplayItem>(view) {
        override fun bind(item: BetterProductDetailDisplayItem, clickListener: ClickListener) {
            val displayItem = item as ContactPointsDisplayItem

            // Title and contact list are set together. The tap callback hands back the tapped
            // contact point, which is forwarded unchanged.
            view.setContactPoints(displayItem.title, displayItem.contactPoints)
            view.setClickListener { contactPoint -> onContactPointClick(clickListener, contactPoint) }
        }

        private fun onContactPointClick(clickListener: ClickListener, contactPoint: ProductDetailDisplayItem.ContactPoint) {
            clickListener.onContactPointClicked(contactPoint)
        }
    }

    inner class LastOrderViewHolder(private val view: WuerthHintView) : BaseViewHolder<BetterProductDetailDisplayItem>(view) {
        override fun bind(item: BetterProductDetailDisplayItem, clickListener: ClickListener) {
            val displayItem = item as LastOrderDetailsDisplayItem

            // The hint view is created without a type or margins in onCreateViewHolder, so bind
            // sets both each time.
            view.setType(WuerthHintView.HintType.INFO)
            view.setMessage(displayItem.description)
            view.setMarginsDp(20f, 10f)
            // The whole hint is tappable. It forwards the fields needed to reorder, and daysAgo
            // may be null.
            view.setOnClickListener { onLastOrderClick(clickListener, displayItem) }
        }

        private fun onLastOrderClick(clickListener: ClickListener, displayItem: LastOrderDetailsDisplayItem) {
            clickListener.onReorderLastOrder(displayItem.hmac, displayItem.requisitionNumber, displayItem.orderState, displayItem.daysAgo)
        }
    }

    inner class DiscontinuedInfoViewHolder(private val view: WuerthHintView) : BaseViewHolder<BetterProductDetailDisplayItem>(view) {
        override fun bind(item: BetterProductDetailDisplayItem, clickListener: ClickListener) {
            val displayItem = item as DiscontinuedArticleInfoDisplayItem

            // Same layout as the last-order hint but with the warning type and no click listener,
            // so the row is informational only.
            view.setType(WuerthHintView.HintType.WARNING)
            view.setMessage(displayItem.description)
            view.setMarginsDp(20F, 10F)
        }
    }

    inner class ActionButtonsViewHolder(private val binding: EmptyBinding) : BaseViewHolder<BetterProductDetailDisplayItem>(binding.root) {
        override fun bind(item: BetterProductDetailDisplayItem, clickListener: ClickListener) {
            val displayItem = item as ActionButtonsDisplayItem

            // Holders are reused, so old buttons must be removed first; otherwise each rebind
            // would append another set. Buttons are added in list order, and an empty list leaves
            // the container empty.
            binding.container.removeAllViews()
            displayItem.buttons.forEach { button ->
                val buttonView = WuerthButton(binding.root.context)
                // Each button gets the same tertiary style by name, and each tap reports the
                // button's action type and identifier.
                buttonView.setStyle("ctaButtonTertiary")
                buttonView.text = button.title
                buttonView.setOnClickListener { onButtonClick(clickListener, button) }
                binding.container.addView(buttonView)

            }
        }

        private fun onButtonClick(clickListener: ClickListener, button: BetterProductDetailDisplayItem.Button) {
            clickListener.onButtonClicked(button.actionType, button.identifier)
        }
    }

    inner class RecommendationViewHolder(private val view: RecommendationListView) : BaseViewHolder<BetterProductDetailDisplayItem>(view) {
        override fun bind(item: BetterProductDetailDisplayItem, clickListener: ClickListener) {
            val displayItem = item as BetterProductDetailDisplayItem.RecommendationSliderDisplayItem

            // The view gets the whole list plus one callback, which receives whichever
            // recommendation was tapped.
            view.setRecommendations(displayItem.recommendations) { recommendation ->
                onRecommendationClick(clickListener, recommendation)
            }
        }

        private fun onRecommendationClick(clickListener: ClickListener, recommendation: Recommendation) {
            clickListener.onRecommendationClicked(recommendation)
        }
    }

    /**
     * Unlike the other two hint rows, this one sets a heading as well as a message. Like the
     * discontinued hint, it uses the warning type and has no tap action.
     */
    inner class LockTableItemViewHolder(private val view: WuerthHintView) : BaseViewHolder<BetterProductDetailDisplayItem>(view) {
        override fun bind(item: BetterProductDetailDisplayItem, clickListener: ClickListener) {
            val displayItem = item as BetterProductDetailDisplayItem.ItemInLockTableDisplayItem

            view.setType(WuerthHintView.HintType.WARNING)
            view.setHeading(displayItem.hintTitle)
            view.setMessage(displayItem.hintMessage)
            view.setMarginsDp(20F, 10F)
        }
    }
}
