/*
 * Drives a RecyclerView of branch search results, in which each BranchDisplayItem's type selects a
 * heading, loading, message, openings hint or branch-with-stock row. getItemViewType returns the
 * type's ordinal, onCreateViewHolder maps it back to a holder, and onBindViewHolder passes the
 * item to that holder's bind. Stock-row taps go to onItemDetailClick, while the message row's
 * callbacks go to onBranchClick and onNearbyItemClick of the BranchItemListener.
 */
package app.branches

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.contract.OpeningSummary
import app.order.view.OrderItemsView
import app.resources3.ListItemView
import app.support.LocalizedStrings
import com.welsaza.android.wuerth.common.SimpleListItemHeaderView
import com.torlera.core.models.views.BranchDisplayItem
import com.torlera.core.models.views.BranchDisplayItem.ITEMTYPE.*

class BranchSearchAdapter(private val listener: BranchItemListener) :
    ListAdapter<BranchDisplayItem, RecyclerView.ViewHolder>(BranchSearchDiffCallback()) {

    // Base type that lets onBindViewHolder bind any row with one cast; each subclass casts the Any
    // back to BranchDisplayItem.
    abstract inner class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: Any)
    }

    // Maps the ordinal back to an enum constant; types this adapter does not handle, such as
    // TYPE_COUNTRIES, reach the else branch and throw.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        return when (BranchDisplayItem.ITEMTYPE.values()
            .firstOrNull { it.ordinal == viewType }) {
            TYPE_MESSAGE_WITH_TITLE -> {
                SearchMessageViewHolder(OrderItemsView(parent.context))
            }
            TYPE_HEADING -> {
                SearchHeaderViewHolder(SimpleListItemHeaderView(parent.context))
            }
            TYPE_LOADING -> SearchLoadingViewHolder(OrderItemsView(parent.context))
            BRANCH_WITH_STOCK -> BranchWithStockViewHolder(ListItemView(parent.context))
            TYPE_OPENINGS_HINT -> OpeningsHintViewHolder(ListItemView(parent.context))
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    // The ordinal is resolved back through ITEMTYPE.values() in onCreateViewHolder.
    override fun getItemViewType(position: Int): Int {
        return currentList[position].type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SearchViewHolder).bind(currentList[position])
    }

    // View holder for part openings search result branch item
    inner class OpeningsHintViewHolder(private val simpleItemView: ListItemView) :
        SearchViewHolder(simpleItemView) {
        /**
         * Only the subtitle is set; this row gets no title and no click handler.
         */
        override fun bind(item: Any) {
            val branchItem = item as BranchDisplayItem
            simpleItemView.setSubtitle(branchItem.subtitle)
        }

    }

    // View holder for the loading view.
    inner class SearchLoadingViewHolder(private val branchesView: OrderItemsView) :
        SearchViewHolder(branchesView) {
        override fun bind(item: Any) {
            val branchDisplayViewItem = item as BranchDisplayItem
            branchesView.showLoading()
        }
    }

    // View holder for a message with title and click label.
    inner class SearchMessageViewHolder(private val branchesView: OrderItemsView) :
        SearchViewHolder(branchesView) {

        /**
         * Shows the title and clickLabel through OrderItemsView's error state; retry reports this
         * item through onBranchClick.
         */
        override fun bind(item: Any) {
            val branchDisplayViewItem = item as BranchDisplayItem

            branchesView.showError(
                branchDisplayViewItem.title,
                branchDisplayViewItem.clickLabel,
                object : OrderItemsView.Listener {
                    override fun onRetry() {
                        listener.onBranchClick(branchDisplayViewItem)
                    }

                    override fun onItemSelected(item: OpeningSummary) {
                        listener.onNearbyItemClick(item)
                    }
                }
            )
        }
    }

    // View holder for branch search result
    inner class BranchWithStockViewHolder(private val simpleItemView: ListItemView) :
        SearchViewHolder(simpleItemView) {
        override fun bind(item: Any) {
            val branchItem = item as BranchDisplayItem
            // Every text field is reset on each bind through the chained setters; the divider's
            // visibility follows isShowDetailLoading, and the detail text uses detailColor.
            simpleItemView.setTitle(branchItem.title)
                .setSubtitle(branchItem.subtitle)
                .setFootnote(branchItem.subtitle2)
                .setDividerVisible(branchItem.isShowDetailLoading)
                .setDetailColor(branchItem.detailColor)
                .setDetail(branchItem.detail)

            // Both branches set the buttons, so a recycled row that once showed the translated
            // wuerth24 badge loses it when the new item has none.
            if (branchItem.isShowWuerth24Badge) {
                simpleItemView.setNegativeButtons(
                    listOf(LocalizedStrings.translate("wuerth24"))
                )
            } else {
                simpleItemView.setNegativeButtons(null)
            }

            // Non-clickable items clear the listener explicitly, so a recycled row cannot report a
            // tap for an earlier item.
            if (branchItem.isClickable)
                simpleItemView.setOnClickListener { onItemClick(branchItem) }
            else {
                simpleItemView.setOnClickListener(null)
            }
        }

        /**
         * Stock rows report through onItemDetailClick, not onBranchClick.
         */
        private fun onItemClick(item: BranchDisplayItem) {
            listener.onItemDetailClick(item)
        }
    }

    // View holder for section headings.
    inner class SearchHeaderViewHolder(private val headerView: SimpleListItemHeaderView) :
        SearchViewHolder(headerView) {
        override fun bind(item: Any) {
            headerView.setTitle((item as BranchDisplayItem).title)
        }
    }

    // onBranchClick serves the message row's retry, onItemDetailClick serves clickable stock rows,
    // and onNearbyItemClick receives OpeningSummary selections.
    interface BranchItemListener {
        fun onBranchClick(branchDisplayItem: BranchDisplayItem)
        fun onItemDetailClick(branchDisplayItem: BranchDisplayItem)
        fun onNearbyItemClick(openingSummary: OpeningSummary)
    }

    // Identity is full equality, so any changed field makes DiffUtil remove the row and insert it
    // again rather than update it in place.
    private class BranchSearchDiffCallback : DiffUtil.ItemCallback<BranchDisplayItem>() {
        @SuppressLint("DiffUtilEquals")
        override fun areItemsTheSame(
            oldItem: BranchDisplayItem,
            newItem: BranchDisplayItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: BranchDisplayItem,
            newItem: BranchDisplayItem
        ): Boolean {
            return oldItem.type == newItem.type && oldItem == newItem
        }
    }

}
