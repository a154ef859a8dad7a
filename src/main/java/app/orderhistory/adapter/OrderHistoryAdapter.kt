/*
 * Binds order history items to recycled list rows and forwards taps and long presses to an
 * OrderItemListener. ListAdapter takes each new list and uses OrderDiffCallback to compare it with
 * the old one, so only changed rows are rebound. Each bind clears and rebuilds the dynamic parts
 * of the row (the detail lines and the status panel) because the row view may have shown another
 * order before.
 */
package app.orderhistory.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ListRowBinding
import com.torlera.core.models.views.OrderHistoryOverviewDisplayItem
import com.welsaza.android.wuerth.common.controls.WuerthIndicatorTextView
import com.welsaza.android.wuerth.common.controls.WuerthTextView
import icons.IconBuilder

/**
 * Rows of the order history: order number as title, then date, requisition, purchaser, cost centre
 * and net value, the delivery status and the icon of the channel the order came in through.
 */
class OrderHistoryAdapter(
    private val listener: OrderItemListener
) : ListAdapter<OrderHistoryOverviewDisplayItem, OrderHistoryAdapter.OrderViewHolder>(OrderDiffCallback()) {

    /**
     * The host implements this to react to rows. Both calls receive the item that was bound when
     * the row was last bound.
     */
    interface OrderItemListener {
        fun onOrderSelected(displayItem: OrderHistoryOverviewDisplayItem)
        fun onOrderLongPress(displayItem: OrderHistoryOverviewDisplayItem)
    }

    class OrderViewHolder(val binding: ListRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder =
        OrderViewHolder(ListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        val context = binding.root.context
        /**
         * The ERP order number is used as the title when present. Otherwise the requisition number
         * takes its place.
         */
        binding.titleText.text = item.erpOrderNumberText ?: item.requisitionNumberText

        /**
         * Rows are recycled, so views added for an earlier item must be removed before this item's
         * lines are added.
         */
        binding.detailsLayout.removeAllViews()
        /**
         * The requisition number becomes a detail line only when it is not already the title. With
         * ERP "4711" and requisition "R-1", the title is "4711" and the first line is "R-1". With
         * no ERP number, the title is "R-1" and no requisition line is added.
         */
        val lines = listOf(
            if (item.erpOrderNumberText != null) item.requisitionNumberText else null,
            item.orderDate, item.purchaser, item.costCenter, item.netValue
        )
        /**
         * Null fields add no line, so rows differ in height by how many fields are set.
         */
        for (line in lines.filterNotNull()) {
            binding.detailsLayout.addView(WuerthTextView(context).apply { text = line })
        }

        /**
         * Cleared on every bind so that an item without a delivery status does not keep the
         * indicator of a recycled row.
         */
        binding.leftPanel.removeAllViews()
        item.deliveryStatus?.let { status ->
            binding.leftPanel.addView(WuerthIndicatorTextView(context, null)
                .setIndicatorColorHexes(status.color, status.borderColor)
                .setIndicatorLabel(status.description))
        }

        /**
         * The icon name is prefixed with "wbi-". A missing icon hides the view so no stale
         * drawable stays visible.
         */
        val icon = item.contactPointIcon
        if (icon != null) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageDrawable(IconBuilder(context).icon("wbi-$icon").color(Color.parseColor("#605d5c")).sizeDp(20))
        } else {
            binding.icon.visibility = View.GONE
        }

        binding.root.setOnClickListener { listener.onOrderSelected(item) }
        /**
         * Returning true consumes the long press, so a click is not delivered after it.
         */
        binding.root.setOnLongClickListener {
            listener.onOrderLongPress(item)
            true
        }
    }

    /**
     * Two items count as the same row only when both orderUuid and requisitionNumber match. Any
     * other difference found by equals() only rebinds that row.
     */
    private class OrderDiffCallback : DiffUtil.ItemCallback<OrderHistoryOverviewDisplayItem>() {
        override fun areItemsTheSame(oldItem: OrderHistoryOverviewDisplayItem, newItem: OrderHistoryOverviewDisplayItem): Boolean =
            oldItem.orderUuid == newItem.orderUuid && oldItem.requisitionNumber == newItem.requisitionNumber

        override fun areContentsTheSame(oldItem: OrderHistoryOverviewDisplayItem, newItem: OrderHistoryOverviewDisplayItem): Boolean =
            oldItem == newItem
    }
}
