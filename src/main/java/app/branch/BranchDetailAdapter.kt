package app.branch

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import icons.IconBuilder
import app.resources3.PagerTransformer
import app.resources3.SpacingItemDecoration
import app.databinding.ActionRowBinding
import app.databinding.BranchEventBinding
import app.databinding.ButtonPanelBinding
import app.databinding.CardSummaryBinding
import app.databinding.ImagePanelBinding
import app.databinding.MediaRowBinding
import app.databinding.SingleContainerBinding
import app.databinding.SpecTableBinding
import app.databinding.TwoLabelBinding
import app.support.translate
import app.support.translateOrKey
import app.view.ext.setTextOrHide
import com.bumptech.glide.Glide
import com.welsaza.android.wuerth.common.WuerthHintView
import com.torlera.core.models.views.BranchDetailDisplayItem

/**
 * Adapter for a mixed list of branch details. Each item's viewType ordinal picks the holder class
 * in onCreateViewHolder, and that holder casts the item back to the matching subtype in bind. The
 * list is replaced only as a whole, through setDisplayItems or replaceOpenTokenButton. Holders
 * that react to taps report them to the one clickListener.
 */
class BranchDetailAdapter(
    private var displayItems: List<BranchDetailDisplayItem>,
    private val clickListener: ClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Extends BranchEventAdapter.BranchEventListener so the same listener object can be handed
     * straight to the nested BranchEventAdapter in the event pager. One implementation then serves
     * both the outer rows and the event cards.
     */
    interface ClickListener :
        BranchEventAdapter.BranchEventListener {
        fun onBranchButtonClicked(button: BranchDetailDisplayItem.BranchButton)

        fun onQuickActionSelected(action: BranchDetailDisplayItem.QuickAction)

        fun onAddressSelected(address: BranchDetailDisplayItem.Address)
    }

    /**
     * Shared entry point used by onBindViewHolder. The position must lie within displayItems, or
     * the list lookup throws IndexOutOfBoundsException.
     */
    fun bindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(displayItems[position])
    }

    /**
     * Common base, so onBindViewHolder can bind every row with one call. Each subclass casts the
     * Any argument to the item type it expects, and a mismatch throws ClassCastException. The
     * holders are inner classes so they can reach clickListener.
     */
    abstract inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: Any)
    }

    inner class EventViewHolder(private val binding: BranchEventBinding) :
        BaseViewHolder(binding.root) {
        override fun bind(item: Any) {
            bindEvents(item as BranchDetailDisplayItem)
        }

        fun bindEvents(displayItem: BranchDetailDisplayItem) {
            // The cast works only because onCreateViewHolder created this holder for the EVENT
            // ordinal. The item carrying that viewType must therefore really be a
            // BranchEventGroup.
            val eventGroup = displayItem as BranchDetailDisplayItem.BranchEventGroup
            binding.headerTitle.text = "branch_event_title".translate()
            // A fresh BranchEventAdapter is set on every bind, so a recycled holder shows the
            // current group's events and not the list from its previous item.
            binding.viewPager.adapter =
                BranchEventAdapter(eventGroup.branchEvents, clickListener)

            // Keeps one page on each side of the current page laid out, in addition to the visible
            // page.
            binding.viewPager.offscreenPageLimit = 1
            val pageTransformer = PagerTransformer(binding.root.context.resources.displayMetrics.density)
            // setPageTransformer keeps only the latest transformer. Replacing it on each bind
            // therefore does not stack transformers, unlike item decorations, which need the count
            // check below.
            binding.viewPager.setPageTransformer(pageTransformer)
            val decoration = SpacingItemDecoration(
                binding.root.context.resources.displayMetrics.density,
                20
            )

            // The holder may be rebound, so the decoration is only added once.
            if (binding.viewPager.itemDecorationCount == 0) {
                binding.viewPager.addItemDecoration(decoration)
            }
        }
    }

    inner class ApptextViewHolder(private val hintView: WuerthHintView) :
        BaseViewHolder(hintView) {
        override fun bind(item: Any) {
            bindApptext(item as BranchDetailDisplayItem)
        }

        fun bindApptext(displayItem: BranchDetailDisplayItem) {
            val item = displayItem as BranchDetailDisplayItem.Apptext
            // Only description.text is shown in this row; description.title is not used.
            hintView.setMessage(item.description.text)
            // Margins and the INFO type are reapplied on every bind, so a recycled hint view
            // always ends up in the same state.
            hintView.setMarginsDp(20f, 10f)
            hintView.setType(WuerthHintView.HintType.INFO)
        }
    }


    inner class AddressViewHolder(private val binding: CardSummaryBinding) :
        BaseViewHolder(binding.root) {
        override fun bind(item: Any) {
            bindAddress(item as BranchDetailDisplayItem)
        }

        fun bindAddress(displayItem: BranchDetailDisplayItem) {
            val address = displayItem as BranchDetailDisplayItem.Address
            // The title goes to labelTwo and the text to labelOne.
            binding.labelTwo.text = address.description.title
            binding.labelOne.text = address.description.text
            // The lambda captures this bind's address and replaces any listener left on a recycled
            // card.
            binding.summaryCard.setOnClickListener { clickListener.onAddressSelected(address) }
            // With no openingDetail, the divider and the opening block are hidden and the method
            // returns early, so none of the opening labels are written.
            if (address.openingDetail == null) {
                binding.divider.visibility = View.GONE
                binding.contentLayout.visibility = View.GONE
                return
            } else {
                binding.divider.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.VISIBLE
                binding.labelFive.text = address.openingDetail?.openingState
                // The color is set only for a non-empty string. Color.parseColor accepts forms
                // such as "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for an
                // unrecognised string.
                if (!address.openingDetail?.openingStateColor.isNullOrEmpty()) {
                    binding.labelFive.setTextColor(Color.parseColor(address.openingDetail?.openingStateColor))
                }
                binding.labelSix.text = address.openingDetail?.openingTime
                binding.labelThree.text = address.openingDetail?.scheduleText
                if (!address.openingDetail?.scheduleTextColor.isNullOrEmpty()) {
                    binding.labelThree.setTextColor(
                        Color.parseColor(
                            address.openingDetail?.scheduleTextColor
                        )
                    )
                }
                binding.labelFour.text = address.openingDetail?.scheduleTime
            }
        }
    }

    inner class ButtonViewHolder(private val binding: ButtonPanelBinding) :
        BaseViewHolder(binding.root) {
        override fun bind(item: Any) {
            bindButton(item as BranchDetailDisplayItem)
        }

        fun bindButton(displayItem: BranchDetailDisplayItem) {
            val buttonItem = displayItem as BranchDetailDisplayItem.BranchButton
            // The icon, enabled state and listener are all set on every bind, so a recycled button
            // reflects only the current item.
            binding.actionButton.setRightIcon(buttonItem.icon.icon)
            binding.actionButton.isEnabled = buttonItem.isEnabled
            binding.actionButton.setOnClickListener { clickListener.onBranchButtonClicked(buttonItem) }
            binding.actionButton.text = buttonItem.description.title
        }
    }

    inner class ImageViewHolder(private val binding: ImagePanelBinding) :
        BaseViewHolder(binding.root) {
        override fun bind(item: Any) {
            bindImage(item as BranchDetailDisplayItem)
        }

        fun bindImage(displayItem: BranchDetailDisplayItem) {
            val imageItem = displayItem as BranchDetailDisplayItem.Image
            // The same drawable is shown while loading and when the load fails, so the image area
            // is never left empty. A new into() call on the same ImageView cancels that view's
            // earlier Glide request.
            val placeholder = R.drawable.image_placeholder
            Glide.with(binding.root.context)
                .load(imageItem.url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(binding.imageView)
        }
    }

    inner class QuickActionViewHolder(private val binding: SingleContainerBinding) :
        BaseViewHolder(binding.root) {
        override fun bind(item: Any) {
            bindQuickActions(item as BranchDetailDisplayItem)
        }

        fun bindQuickActions(displayItem: BranchDetailDisplayItem) {
            // Icon names are built as "wbi-" followed by the action's icon name. A null icon name
            // becomes an empty string below, giving just "wbi-".
            val iconAlias = "wbi-%s"
            val inflater = LayoutInflater.from(binding.root.context)
            // Holders are recycled, so the previous bind's action rows are removed first. Without
            // this, rows would pile up on every rebind.
            binding.container.removeAllViews()
            with(displayItem as BranchDetailDisplayItem.QuickActionGroup) {
                for (action in quickActions) {
                    val outIcon = action.icon.icon ?: ""
                    // Each action gets its own background so the tints don't overwrite each other.
                    val baseIcon = AppCompatResources.getDrawable(
                        binding.root.context,
                        R.drawable.bubble_fill
                    )
                    // DrawableCompat.wrap returns a drawable that can be tinted on older API
                    // levels too. backgroundColor must be a string that Color.parseColor accepts,
                    // or the bind throws.
                    val tintedIcon: Drawable? = baseIcon?.let { DrawableCompat.wrap(it) }
                    tintedIcon?.setTint(Color.parseColor(action.backgroundColor))
                    // attachToRoot is false because the row is added explicitly with addView
                    // below. binding.root supplies only the layout params.
                    val actionBinding = ActionRowBinding.inflate(inflater, binding.root, false)
                    actionBinding.captionText.text = action.description.title
                    // The icon is drawn at 24 dp in the action's iconColor, which also goes
                    // through Color.parseColor.
                    actionBinding.actionIcon.setImageDrawable(
                        IconBuilder(actionBinding.actionIcon.context)
                            .icon(iconAlias.format(outIcon))
                            .color(
                                Color.parseColor(action.icon.iconColor)
                            )
                            .sizeDp(24)

                    )
                    actionBinding.actionIcon.background = tintedIcon
                    // Each listener captures its own loop action, so tapping an icon reports that
                    // action and no other.
                    actionBinding.actionIcon.setOnClickListener {
                        clickListener.onQuickActionSelected(action)
                    }
                    binding.container.addView(actionBinding.root)
                }
            }
        }
    }

    inner class OpeningsViewHolder(private val binding: MediaRowBinding) :
        BaseViewHolder(binding.root) {
        override fun bind(item: Any) {
            bindOpenings(item as BranchDetailDisplayItem)
        }

        fun bindOpenings(displayItem: BranchDetailDisplayItem) {
            // Cleared first for the same recycling reason as the quick-action container, so
            // earlier tables are not kept.
            binding.linearContainer.removeAllViews()
            val inflater = LayoutInflater.from(binding.linearContainer.context)
            // Counts the tables added so far; the separator check below uses it.
            var index = 0
            with(displayItem as BranchDetailDisplayItem.OpeningsGroup) {
                for (openings in openingsList) {
                    val openingsBinding =
                        SpecTableBinding.inflate(inflater, binding.linearContainer, false)
                    openingsBinding.cellOne.setTextOrHide( openings.description.title)
                    // Every table gets the same seven weekday captions, looked up by translation
                    // key.
                    openingsBinding.cellTwo.setTextOrHide( "branch_single_monday".translateOrKey())
                    openingsBinding.cellThree.setTextOrHide( "branch_single_tuesday".translateOrKey())
                    openingsBinding.cellFour.setTextOrHide( "branch_single_wednesday".translateOrKey())

                    openingsBinding.cellFive.setTextOrHide( "branch_single_thursday".translateOrKey())

                    openingsBinding.cellSix.setTextOrHide( "branch_single_friday".translateOrKey())

                    openingsBinding.cellSeven.setTextOrHide("branch_single_saturday".translateOrKey())

                    openingsBinding.cellEight.setTextOrHide( "branch_single_sunday".translateOrKey())

                    // Weekdays are not paired with labels in label-number order: Monday goes to
                    // labelTwo, Tuesday to labelSix, Friday to labelOne, Sunday to labelFour. Any
                    // layout change has to keep this pairing.
                    openingsBinding.labelTwo.text = openings.openingsMon
                    openingsBinding.labelSix.text = openings.openingsTue
                    openingsBinding.labelSeven.text = openings.openingsWed
                    openingsBinding.labelFive.text = openings.openingsThu
                    openingsBinding.labelOne.text = openings.openingsFri
                    openingsBinding.labelThree.text = openings.openingsSat
                    openingsBinding.labelFour.text = openings.openingsSun

                    // Shows a separator under every table except the last. With three groups,
                    // indexes 0 and 1 get one and index 2 does not. The code only ever sets
                    // VISIBLE, so the layout's default decides the last table.
                    if (index < openingsList.size - 1) {
                        openingsBinding.separator.visibility = View.VISIBLE
                    }
                    binding.linearContainer.addView(openingsBinding.root)
                    index++
                }
            }
        }
    }

    inner class EquipmentViewHolder(private val binding: TwoLabelBinding) :
        BaseViewHolder(binding.root) {
        override fun bind(item: Any) {
            bindEquipment(item as BranchDetailDisplayItem)
        }

        fun bindEquipment(displayItem: BranchDetailDisplayItem) {
            val equipment = displayItem as BranchDetailDisplayItem.Equipment
            // The title goes to valueText and the text to titleText, crosswise to the field names.
            binding.valueText.text = equipment.description.title
            binding.titleText.text = equipment.description.text
        }
    }

    override fun getItemCount(): Int = displayItems.size

    /**
     * The view type is the enum ordinal. onCreateViewHolder compares against the same ordinals at
     * runtime, so reordering the Type constants keeps both sides consistent.
     */
    override fun getItemViewType(position: Int): Int {
        return displayItems[position].viewType.ordinal
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each branch compares ordinals; an ordinal with no branch throws
        // IllegalArgumentException. Every Type constant that can appear in displayItems therefore
        // needs a branch here.
        return when {
            viewType == BranchDetailDisplayItem.Type.IMAGE.ordinal -> {
                val imageBinding = ImagePanelBinding.inflate(inflater, parent, false)
                ImageViewHolder(imageBinding)
            }

            viewType == BranchDetailDisplayItem.Type.BUTTON.ordinal -> {
                val buttonBinding = ButtonPanelBinding.inflate(inflater, parent, false)
                ButtonViewHolder(buttonBinding)
            }

            viewType == BranchDetailDisplayItem.Type.ADDRESS.ordinal -> {
                val addressBinding = CardSummaryBinding.inflate(inflater, parent, false)
                AddressViewHolder(addressBinding)
            }

            viewType == BranchDetailDisplayItem.Type.QUICK_ACTION.ordinal -> {
                val quickActionBinding = SingleContainerBinding.inflate(inflater, parent, false)
                QuickActionViewHolder(quickActionBinding)
            }

            viewType == BranchDetailDisplayItem.Type.OPENINGS.ordinal -> {
                val mediaRowBinding = MediaRowBinding.inflate(inflater, parent, false)
                OpeningsViewHolder(mediaRowBinding)
            }

            viewType == BranchDetailDisplayItem.Type.EQUIPMENT.ordinal -> {
                val twoLabelBinding = TwoLabelBinding.inflate(inflater, parent, false)
                EquipmentViewHolder(twoLabelBinding)
            }
            viewType == BranchDetailDisplayItem.Type.EVENT.ordinal -> {
                val eventBinding = BranchEventBinding.inflate(inflater, parent, false)
                EventViewHolder(eventBinding)
            }
            viewType == BranchDetailDisplayItem.Type.APPTEXT.ordinal -> {
                // This row's view is built in code through the hint view's create function and is
                // not inflated from a binding.
                val hintView = WuerthHintView.create(parent.context)
                ApptextViewHolder(hintView)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder returned by onCreateViewHolder is a BaseViewHolder subclass, so this cast
        // holds.
        bindViewHolder(holder as BaseViewHolder, position)
    }

    /**
     * Only swaps the list reference. No notify call is made here, so callers must tell the
     * RecyclerView about the change themselves.
     */
    fun setDisplayItems(items: List<BranchDetailDisplayItem>) {
        displayItems = items
    }

    /**
     * Replaces every BUTTON item whose buttonType is OPEN_TOKEN with newBranchButton and calls
     * notifyItemChanged for each replaced position. The && stops items of other types from being
     * cast to BranchButton. Example: for [IMAGE, BUTTON(OPEN_TOKEN), BUTTON(other)], only position
     * 1 is replaced and notified.
     */
    fun replaceOpenTokenButton(newBranchButton: BranchDetailDisplayItem.BranchButton) {
        displayItems = displayItems.mapIndexed { index, item ->
            if (item.viewType == BranchDetailDisplayItem.Type.BUTTON &&
                (item as BranchDetailDisplayItem.BranchButton).buttonType == BranchDetailDisplayItem.BranchButton.ButtonType.OPEN_TOKEN
            ) {
                notifyItemChanged(index)
                newBranchButton
            } else {
                item
            }
        }
        setDisplayItems(displayItems)
    }
}
