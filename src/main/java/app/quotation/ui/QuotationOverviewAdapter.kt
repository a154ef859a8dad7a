/*
 * Shows quotation summaries in a ListAdapter, one row each with a title, status indicator, dates,
 * position count, net value and an add-to-cart icon. Tapping the row or the cart icon marks the
 * item read, rebinds that row and notifies the OverviewClickListener. Cart progress comes back
 * through updateCartState, which writes the new state onto the matching item in currentList and
 * rebinds its row. bindItem then shows a spinner for LOADING, or a tick or cross for SUCCESS or
 * FAILED, and after 4000 ms a main-thread handler restores the cart icon and the NORMAL state.
 * Items are changed in place instead of being resubmitted.
 */
package app.quotation.ui

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.iconfont.WbiIconFont.WbiIcon
import app.iconics.model.IconSet
import app.quotation.ColorResources
import app.quotation.IntegerResources
import app.ui.binding4.ItemDetailBinding
import com.torlera.core.models.views.QuotationOverviewDisplayItem
import icons.IconBuilder

class QuotationOverviewAdapter(
    private val clickListener: OverviewClickListener
) :
    ListAdapter<QuotationOverviewDisplayItem, QuotationOverviewAdapter.OverviewViewHolder>(OverviewDiffCallback()) {
    /**
     * Both callbacks receive the tapped summary item itself.
     */
    interface OverviewClickListener {
        fun onDetailRequested(item: QuotationOverviewDisplayItem)
        fun onCartRequested(item: QuotationOverviewDisplayItem)
    }

    /**
     * The handler is bound to the main looper, so the delayed icon reset touches views on the UI
     * thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Two rows count as the same item only when the objects are equal as a whole, and their
     * contents count as the same when the quotationId values match.
     */
    private class OverviewDiffCallback : DiffUtil.ItemCallback<QuotationOverviewDisplayItem>() {
        override fun areItemsTheSame(
            oldItem: QuotationOverviewDisplayItem,
            newItem: QuotationOverviewDisplayItem
        ): Boolean = isSameItem(oldItem, newItem)

        override fun areContentsTheSame(
            oldItem: QuotationOverviewDisplayItem,
            newItem: QuotationOverviewDisplayItem
        ): Boolean =
            isSameQuotation(oldItem, newItem)

        private fun isSameItem(oldItem: QuotationOverviewDisplayItem, newItem: QuotationOverviewDisplayItem): Boolean =
            oldItem == newItem

        private fun isSameQuotation(oldItem: QuotationOverviewDisplayItem, newItem: QuotationOverviewDisplayItem) =
            oldItem.quotationId == newItem.quotationId
    }

    /**
     * The holder only keeps the binding, and all filling happens in bindItem.
     */
    class OverviewViewHolder(val binding: ItemDetailBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The icon is drawn in the accent color. The cross icon is 17 dp, and every other icon uses
     * the searchIconSize integer resource.
     */
    private fun loadIcon(view: ImageView, icon: IconSet) {
        val size = if (icon == WbiIcon.interface_cross) 17 else view.context.resources.getInteger(
            IntegerResources.searchIconSize
        )
        view.maxWidth = 10
        view.maxHeight = 10

        val drawable =
            IconBuilder(view.context).icon(icon).colorRes(ColorResources.accentColor).sizeDp(size)

        view.setImageDrawable(drawable)
    }

    /**
     * The matching item object is mutated directly, so its new state shows at the next bind. For
     * example, with rows A, B, C and B's id, the loop stops at index 1, sets B's state and rebinds
     * row 1.
     */
    fun updateCartState(quotationId: String, state: QuotationOverviewDisplayItem.AddToCartState) {
        // Only the first matching quotation is updated; without a match the position ends past the last item.
        var itemPosition = 0
        for (item in currentList) {
            if (item.quotationId == quotationId) {
                item.cartItemState = state
                break
            }
            itemPosition++
        }
        notifyItemChanged(itemPosition)
    }

    /**
     * Each row is read from currentList at the position RecyclerView asks for.
     */
    fun bindItem(holder: OverviewViewHolder, position: Int) {
        val item: QuotationOverviewDisplayItem =
            currentList[position]
        holder.binding.priceText.text = item.getTitle()
        holder.binding.statusText.setIndicatorColorHex(item.status.color)
        holder.binding.statusText.setIndicatorLabel(item.status.description)
        holder.binding.labelText.text = item.getCreatedAt()
        holder.binding.detailText.text = item.getPositionCount()
        holder.binding.stockText.text = item.getValidUntil()
        holder.binding.valueText.text = item.getNetValue()
        // The divider stays visible only while the quotation is unread.
        holder.binding.divider.isVisible = !item.isRead
        val addToCartIcon = holder.binding.addToCartIcon
        // The cart icon is reloaded on every bind, so a holder that last showed a tick or cross
        // starts from the cart icon again.
        loadIcon(addToCartIcon, WbiIcon.ecommerce_shopcart_download)
        // The icon hides while LOADING and the progress bar shows in exactly that state, so the
        // two swap places.
        holder.binding.addToCartIcon.isVisible =
            item.isAddToCartAllowed && item.cartItemState != QuotationOverviewDisplayItem.AddToCartState.LOADING
        holder.binding.addToCartIcon.setOnClickListener {
            // isRead is set before notifyItemChanged, so the rebind hides the divider. The same
            // order is used for the row tap below.
            item.isRead = true
            notifyItemChanged(position)
            clickListener.onCartRequested(item)
        }
        holder.binding.progressBar.isVisible =
            item.cartItemState == QuotationOverviewDisplayItem.AddToCartState.LOADING
        holder.binding.root.setOnClickListener {
            item.isRead = true
            notifyItemChanged(position)
            clickListener.onDetailRequested(item)
        }
        // For example, updateCartState(id, SUCCESS) rebinds the row and shows the tick, and after
        // 4000 ms the cart icon returns and the state becomes NORMAL. No notify is sent at that
        // moment.
        if (item.cartItemState == QuotationOverviewDisplayItem.AddToCartState.SUCCESS || item.cartItemState == QuotationOverviewDisplayItem.AddToCartState.FAILED) {
            val icon =
                if (item.cartItemState == QuotationOverviewDisplayItem.AddToCartState.SUCCESS) WbiIcon.interface_tick else WbiIcon.interface_cross
            loadIcon(holder.binding.addToCartIcon, icon)
            // The result icon is shown for a while, then the cart icon and state are restored.
            handler.postDelayed(
                {
                    loadIcon(
                        holder.binding.addToCartIcon,
                        WbiIcon.ecommerce_shopcart_download
                    )
                    item.cartItemState = QuotationOverviewDisplayItem.AddToCartState.NORMAL
                },
                4000
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OverviewViewHolder {
        return OverviewViewHolder(
            ItemDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * The count follows currentList, the list the ListAdapter diffed last.
     */
    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: OverviewViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
