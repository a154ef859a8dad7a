/*
 * Shows receipt overview items in a RecyclerView list and reports row taps and download-button
 * taps to a listener. Updates are diffed by receipt number. onCreateViewHolder inflates a row
 * binding for each holder. onBindViewHolder passes the work to bind, which fills the text views, a
 * tinted download icon and the click handlers from the item at that position in currentList.
 */
package app.receipts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.resource.ColorResourceIds
import icons.IconBuilder
import views.bindings.ItemRowBinding
import com.torlera.core.models.views.ReceiptOverviewDisplayItem

class ReceiptOverviewAdapter(clickListener: ReceiptActionListener) :
    ListAdapter<ReceiptOverviewDisplayItem, ReceiptOverviewAdapter.ReceiptViewHolder>(ItemDiffCallback()) {

    private var listener: ReceiptActionListener = clickListener

    /**
     * Reads the item from currentList at the given position, so the position must be within the
     * list that was last submitted. The click lambdas capture this item, not the position.
     */
    fun bind(holder: ReceiptViewHolder, position: Int) {
        val item = currentList[position]

        holder.binding.apply {
            priceView.text = item.title
            subtitleView.text = item.receiptDateText
            titleView.text = item.dueDateText
            // Items that are not open hide this view with GONE, so it takes no space in the row.
            titleView.visibility = if (item.isOpen) View.VISIBLE else View.GONE
            quantityView.text = item.totalValueText

            closeButton.setImageDrawable(
                IconBuilder(holder.itemView.context)
                    .icon("wbi-${item.downloadIcon}")
                    .colorRes(ColorResourceIds.accentColor)
                    .sizeDp(24)
            )
            closeButton.setOnClickListener { listener.onDownloadRequested(item) }

            root.isEnabled = item.isEnabled
            // A recycled holder may still carry a click listener from an earlier enabled item, so
            // disabled items clear it explicitly.
            if (item.isEnabled) {
                root.setOnClickListener { listener.onItemSelected(item) }
            } else {
                root.setOnClickListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiptViewHolder {
        return ReceiptViewHolder(
            ItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount() = currentList.size

    override fun onBindViewHolder(holder: ReceiptViewHolder, position: Int) =
        bind(holder, position)

    interface ReceiptActionListener {
        fun onItemSelected(item: ReceiptOverviewDisplayItem)
        fun onDownloadRequested(item: ReceiptOverviewDisplayItem)
    }

    /**
     * areItemsTheSame matches rows by receiptNo. areContentsTheSame then uses full equality to
     * decide whether a matched row needs rebinding.
     */
    private class ItemDiffCallback : DiffUtil.ItemCallback<ReceiptOverviewDisplayItem>() {
        override fun areContentsTheSame(
            oldItem: ReceiptOverviewDisplayItem,
            newItem: ReceiptOverviewDisplayItem
        ) = oldItem == newItem

        override fun areItemsTheSame(
            oldItem: ReceiptOverviewDisplayItem,
            newItem: ReceiptOverviewDisplayItem
        ) = oldItem.receiptNo == newItem.receiptNo
    }

    inner class ReceiptViewHolder(
        val binding: ItemRowBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
