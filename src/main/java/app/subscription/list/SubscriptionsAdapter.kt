/*
 * Shows subscriptions as RecyclerView rows built from IndicatorItemBinding, one row per
 * SubscriptionsDisplayItem. bindHolder fills the texts and the status indicator, sends row clicks
 * to onEditClick and sends close-button clicks to onDeleteClick. removeItem and setItems change
 * the list the adapter holds, then notify the RecyclerView so the rows redraw.
 */
package app.subscription.list

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.IndicatorItemBinding
import app.iconfont.WbiIconFont
import icons.IconBuilder
import app.resources3.StyleConfig
import app.view.ext.KeyboardUtils
import com.torlera.core.models.views.SubscriptionsDisplayItem

class SubscriptionsAdapter(
    private var items: MutableList<SubscriptionsDisplayItem>,
    private val listener: SubscriptionClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    interface SubscriptionClickListener {
        fun onEditClick(item: SubscriptionsDisplayItem)
        fun onDeleteClick(item: SubscriptionsDisplayItem)
    }


    /**
     * Holds no bind logic of its own; the adapter's bindHolder writes straight into its binding.
     */
    class SubscriptionHolder(val binding: IndicatorItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionHolder {
        val binding = IndicatorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return SubscriptionHolder(binding)

    }

    /**
     * Reads the item at this position and sets every view and listener again, so a recycled row
     * carries nothing over from its previous item.
     */
    fun bindHolder(holder: SubscriptionHolder, position: Int) {
        val item = items[position]

        holder.binding.statusText.text = item.title

        holder.binding.indicatorText.setIndicatorColorHex(item.stateColor)
        holder.binding.indicatorText.setIndicatorLabel(item.stateText)

        holder.binding.valueText.text = item.createdAt
        holder.binding.unitText.text = item.createdBy
        holder.binding.labelText.text = item.articleCount
        holder.binding.codeText.text = item.interval
        holder.binding.dateText.text = item.nextRun
        holder.binding.priceText.text = item.netValue
        holder.binding.closeButton.let {
            KeyboardUtils.setIconSize(it,15f)
        }

        // Each listener captures this item and replaces any earlier listener, so after a rebind it
        // fires for the new item.
        holder.binding.root.setOnClickListener {
            listener.onEditClick(item)
        }

        // The delete click is wired even when the item is not editable; only the icon color
        // reflects that.
        holder.binding.closeButton.setOnClickListener {
            listener.onDeleteClick(item)
        }
        // Editable items use StyleConfig's negative color and the rest use a fixed hex color. Both
        // go through Color.parseColor, so StyleConfig must return a string that parseColor can
        // read.
        val color = if (item.isEditable) {
            StyleConfig.getNegativeColor()
        } else {
            "#959595"
        }
        holder.binding.closeButton.setImageDrawable(
            IconBuilder(holder.binding.closeButton.context)
                .icon(WbiIconFont.WbiIcon.editorial_trash_l)
                .color(Color.parseColor(color)).sizeDp(24)
        )


    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Deletes the first item whose requisitionId matches and notifies the RecyclerView that only
     * that row was removed.
     */
    fun removeItem(requisitionId: String) {
        val position = items.indexOfFirst { item -> item.requisitionId == requisitionId }

        items.removeAt(position)
        notifyItemRemoved(position)
    }
    /**
     * Replaces the list reference with the caller's list, then redraws all rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(displayItems: MutableList<SubscriptionsDisplayItem>) {
        this.items = displayItems
        this.notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        bindHolder(holder as SubscriptionHolder, position)


    }
}
