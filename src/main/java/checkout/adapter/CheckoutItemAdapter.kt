/*
 * Shows checkout items in a RecyclerView with a layout chosen per item type: a heading row shows
 * one text, and a setting row shows a title and a formatted subtitle. getItemViewType turns an
 * item's type into its enum ordinal, onCreateViewHolder maps that ordinal to a holder, and
 * onBindViewHolder hands the item and its position to the holder's bind. Enabled setting rows
 * report taps to the ItemClickListener, and disabled ones take none.
 */
package checkout.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources3.TextFormatter
import app.ui.binding2.SingleTextBinding
import app.ui.binding2.TwoTextBinding
import com.torlera.core.models.views.FendeMexCheckoutItem
import com.torlera.core.models.views.FendeMexCheckoutItemType

/**
 * View types are FendeMexCheckoutItemType ordinals. Only HEADING and SETTING rows are supported,
 * and any other type throws when its holder is created.
 */
class CheckoutItemAdapter(
    val displayItems: MutableList<FendeMexCheckoutItem>, val clickListener: ItemClickListener) : RecyclerView.Adapter<CheckoutItemAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // For example, an item of type SETTING yields SETTING.ordinal from getItemViewType, so it
        // gets a TwoTextBinding holder.
        return when (viewType) {
            FendeMexCheckoutItemType.HEADING.ordinal -> {
                // attachToParent is false because RecyclerView adds the holder's view itself.
                val binding = SingleTextBinding.inflate(inflater, parent, false)
                HeadingViewHolder(binding)
            }
            FendeMexCheckoutItemType.SETTING.ordinal -> {
                val binding = TwoTextBinding.inflate(inflater, parent, false)
                SettingViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        // Reads displayItems live, so after changing that list the owner must call the matching
        // notify method before the next layout.
        return displayItems.count()
    }

    override fun getItemViewType(position: Int): Int {
        return displayItems[position].type.ordinal
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The position given here is captured in the click lambda, so a click reports the position
        // the row had when it was last bound.
        holder.bind(displayItems[position], position)
    }

    abstract inner class ItemViewHolder(binding: androidx.viewbinding.ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        abstract fun bind(item: Any, position: Int)
    }

    inner class HeadingViewHolder(private val binding: SingleTextBinding) :
        ItemViewHolder(binding) {
        override fun bind(item: Any, position: Int) {
            // onBindViewHolder always passes a FendeMexCheckoutItem, so this cast holds for items from
            // displayItems.
            bindHeading(item as FendeMexCheckoutItem, position)
        }

        fun bindHeading(item: FendeMexCheckoutItem, position: Int) {
            binding.label.text = item.title
        }
    }

    inner class SettingViewHolder(private val binding: TwoTextBinding) :
        ItemViewHolder(binding) {
        override fun bind(item: Any, position: Int) {
            bindSetting(item as FendeMexCheckoutItem, position)
        }

        fun bindSetting(item: FendeMexCheckoutItem, position: Int) {
            binding.titleText.text = item.title
            binding.subtitleText.text = TextFormatter.format(item.subtitle)
            // Both branches set the clickable state, the listener and the background, because a
            // recycled holder may carry an enabled row's state into a disabled one.
            if (item.isEnabled) {
                binding.root.isClickable = true
                binding.root.setOnClickListener {
                    clickListener.onItemClick(item, position)
                }
                // resolveAttribute with resolveRefs true fills resourceId with the theme's
                // selectable background, which gives the row press feedback.
                val outValue = TypedValue()
                binding.root.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                binding.root.setBackgroundResource(outValue.resourceId)
            } else {
                binding.root.isClickable = false
                binding.root.setOnClickListener(null)
                binding.root.background = null
            }
        }
    }

    interface ItemClickListener {
        fun onItemClick(item: FendeMexCheckoutItem, position: Int)
    }
}
