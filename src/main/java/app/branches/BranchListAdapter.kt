/*
 * Renders a mixed RecyclerView list of BranchDisplayItem rows and picks a view holder for each row
 * from the item's type enum. getItemViewType turns the type into its ordinal, onCreateViewHolder
 * maps that ordinal back to a constant and builds the matching view, and onBindViewHolder passes
 * the item to that holder's bind. Taps go to the ItemClickListener given at construction: either
 * as a branch click carrying the whole item, or as a nearby click carrying an OpeningSummary.
 */
package app.branches

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.contract.OpeningSummary
import app.databinding.CountryItemBinding
import app.image.ImageTintTransform
import app.order.view.InflatedLayoutView
import app.order.view.OrderItemsView
import com.bumptech.glide.Glide
import com.welsaza.android.wuerth.common.SimpleListItemHeaderView
import com.welsaza.android.wuerth.common.WuerthHintView
import com.torlera.core.models.views.BranchDisplayItem
import com.torlera.core.models.views.BranchDisplayItem.ITEMTYPE.*

class BranchListAdapter(private val listener: ItemClickListener) :
    ListAdapter<BranchDisplayItem, RecyclerView.ViewHolder>(BranchDiffCallback()) {

    // Shared factory for the message, nearby and loading rows, which all reuse OrderItemsView; the
    // params make each row fill the list width and size its height to its content.
    private fun createBranchesView(parent: ViewGroup): OrderItemsView {
        return OrderItemsView.create(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
    }

    // Common base so onBindViewHolder can bind every row with one cast; each subclass casts the
    // Any back to BranchDisplayItem, so any other argument throws ClassCastException.
    abstract inner class BranchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: Any)
    }

    // Resolves the view type by matching enum ordinals, so it expects values from getItemViewType;
    // an ordinal with no constant, or a constant not listed here, reaches the else branch and
    // throws. A TYPE_NEARBY item, for example, yields its ordinal, which maps back to a
    // NearbyViewHolder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BranchViewHolder {
        return when (BranchDisplayItem.ITEMTYPE.values()
            .firstOrNull { it.ordinal == viewType }) {
            TYPE_MESSAGE_WITH_TITLE -> MessageViewHolder(createBranchesView(parent))
            TYPE_HEADING -> HeadingViewHolder(SimpleListItemHeaderView(parent.context))
            TYPE_COUNTRIES -> CountryViewHolder(
                CountryItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_NEARBY -> NearbyViewHolder(createBranchesView(parent))
            TYPE_LOADING -> LoadingViewHolder(createBranchesView(parent))
            TYPE_COUNTRIES_LOADING -> CountriesLoadingViewHolder(
                InflatedLayoutView(
                    parent.context
                )
            )
            TYPE_WUERTH24_HINT -> Wuerth24HintViewHolder(WuerthHintView.create(parent.context))
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    // Items whose type is null fall back to view type 8, which onCreateViewHolder resolves like
    // any other ordinal; if that ordinal is not a handled constant, creating the holder throws.
    override fun getItemViewType(position: Int): Int {
        return currentList[position].type?.ordinal ?: 8
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BranchViewHolder).bind(currentList[position])
    }

    // View holder for country items.
    inner class CountryViewHolder(private val binding: CountryItemBinding) :
        BranchViewHolder(binding.root) {
        override fun bind(item: Any) {
            val branchItem = item as BranchDisplayItem
            binding.titleText.text = branchItem.title
            // Each bind starts a new Glide load into the same ImageView, so a recycled row
            // replaces the earlier country's request; the image passes through ImageTintTransform
            // with 15F.
            Glide.with(binding.root.context)
                .load(branchItem.imageUrl)
                .transform(ImageTintTransform(binding.root.context, 15F))
                .into(binding.imageView)
            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows.
            binding.itemContainer.setOnClickListener { onItemClick(branchItem) }
        }

        private fun onItemClick(item: BranchDisplayItem) {
            listener.onBranchClick(item)
        }
    }

    // View holder for the countries loading view.
    inner class CountriesLoadingViewHolder(private val loadingView: InflatedLayoutView) :
        BranchViewHolder(loadingView) {
        /**
         * Only casts the item; the loading row reads no per-item data.
         */
        override fun bind(item: Any) {
            val branchItem = item as BranchDisplayItem
        }
    }

    // View holder for section headings.
    inner class HeadingViewHolder(private val headerView: SimpleListItemHeaderView) :
        BranchViewHolder(headerView) {
        override fun bind(item: Any) {
            headerView.setTitle((item as BranchDisplayItem).title)
        }
    }

    // View holder for a message with title and click label.
    inner class MessageViewHolder(private val branchesView: OrderItemsView) :
        BranchViewHolder(branchesView) {
        /**
         * Shows the title and clickLabel through OrderItemsView's error state; retry reports this
         * whole item as a branch click, and a selected entry goes out as a nearby click.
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
                })
        }
    }

    // View holder for nearby branches.
    inner class NearbyViewHolder(private val nearbyView: OrderItemsView) :
        BranchViewHolder(nearbyView) {
        /**
         * Hands the item's nearby list to OrderItemsView; both the retry and the selection
         * callbacks go to the adapter's listener.
         */
        override fun bind(item: Any) {
            val branchDisplayViewItem = item as BranchDisplayItem
            nearbyView.showItems(
                branchDisplayViewItem.branchNearbyItemViewList,
                object : OrderItemsView.Listener {
                    override fun onRetry() {
                        listener.onBranchClick(branchDisplayViewItem)
                    }

                    override fun onItemSelected(item: OpeningSummary) {
                        listener.onNearbyItemClick(item)
                    }
                })
        }

    }

    // View holder for the loading view.
    inner class LoadingViewHolder(private val loadingView: OrderItemsView) :
        BranchViewHolder(loadingView) {
        override fun bind(item: Any) {
            val branchDisplayViewItem = item as BranchDisplayItem
            loadingView.showLoading()
        }
    }

    // View holder for wuerth 24 hint
    inner class Wuerth24HintViewHolder(private val hintView: WuerthHintView) :
        BranchViewHolder(hintView) {
        /**
         * Type, message, margins and click handler are all set on every bind, so a recycled hint
         * view keeps nothing from an earlier item.
         */
        override fun bind(item: Any) {
            val branchDisplayViewItem = item as BranchDisplayItem
            hintView.setType(WuerthHintView.HintType.INFO)
            hintView.setMessage(branchDisplayViewItem.title)

            //margins
            hintView.setMarginsDp(20F, 10F)

            hintView.setOnClickListener { onItemClick(branchDisplayViewItem) }
        }

        private fun onItemClick(item: BranchDisplayItem) {
            listener.onBranchClick(item)
        }
    }

    // Interface to listen to the user interaction on items.
    interface ItemClickListener {
        fun onBranchClick(branchDisplayItem: BranchDisplayItem)
        fun onNearbyItemClick(openingSummary: OpeningSummary)
    }

    // Two items count as the same row only when they are equal as a whole, so an item with any
    // changed field is diffed as a removal plus an insertion. areContentsTheSame adds a type check
    // before the same equality test.
    private class BranchDiffCallback : DiffUtil.ItemCallback<BranchDisplayItem>() {

        override fun areItemsTheSame(
            oldItem: BranchDisplayItem,
            newItem: BranchDisplayItem
        ): Boolean {
            return oldItem == newItem
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: BranchDisplayItem,
            newItem: BranchDisplayItem
        ): Boolean {
            return oldItem.type == newItem.type && oldItem == newItem
        }
    }
}
