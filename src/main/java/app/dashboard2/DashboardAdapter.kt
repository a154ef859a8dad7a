/*
 * Shows a mixed dashboard feed in a RecyclerView, where every DashboardDisplayItem reports an
 * integer viewType that picks which view or binding onCreateViewHolder builds. onBindViewHolder
 * then passes the item to that holder's bindItem. The holders are inner classes, so all of them
 * share the single DashboardClickListener given at construction and forward taps to it together
 * with fields read from the item they bound. Every holder except DashboardItemViewHolder casts the
 * item to one subtype, so an item's viewType and its subtype must agree. Lists arrive through
 * ListAdapter and are diffed with DashboardDiffCallback.
 */
package app.dashboard2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.R
import app.binding6.ShimmerListBinding
import app.branch.BranchEventAdapter
import app.branch.BranchEventAdapter.BranchEventListener
import app.dashboard.AppExpirationView
import app.dashboard.DashboardItemView
import app.dashboard.GreetingView
import app.dashboard.PositionAdapter
import app.dashboard.ShortcutsView
import app.dashboard.TextBoxView
import app.databinding.BranchEventBinding
import common.ConfirmationListener
import app.resources3.PagerTransformer
import app.resources3.SpacingItemDecoration
import com.torlera.core.models.views.DashboardDisplayItem
import com.torlera.core.models.views.DashboardDisplayItem.AppExpiration
import com.torlera.core.models.views.DashboardDisplayItem.BranchEventGroup
import com.torlera.core.models.views.DashboardDisplayItem.DashboardView
import com.torlera.core.models.views.DashboardDisplayItem.Greeting
import com.torlera.core.models.views.DashboardDisplayItem.Position
import com.torlera.core.models.views.DashboardDisplayItem.PositionGroup
import com.torlera.core.models.views.DashboardDisplayItem.Shortcut
import com.torlera.core.models.views.DashboardDisplayItem.ShortcutGroup
import com.torlera.core.models.views.DashboardDisplayItem.TextBox

class DashboardAdapter(
    private val listener: DashboardClickListener
) : ListAdapter<DashboardDisplayItem, DashboardAdapter.DashboardViewHolder>(
    DashboardDiffCallback()
) {
    /**
     * The abstract bindItem lets onBindViewHolder bind any row without knowing its concrete
     * holder, and being inner gives each subclass access to listener.
     */
    abstract inner class DashboardViewHolder(itemView: View) : ViewHolder(itemView) {
        abstract fun bindItem(item: DashboardDisplayItem)
    }

    override fun onBindViewHolder(holder: DashboardViewHolder, position: Int) {
        // getItem reads the list last committed through ListAdapter, the same list getItemCount
        // counts.
        val item = getItem(position)
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardViewHolder {
        val ctx = parent.context
        // view types as reported by DashboardDisplayItem.viewType
        return when (viewType) {
            // A value not listed here reaches the else branch, so an item reporting viewType 7
            // makes creation throw IllegalArgumentException.
            0 -> {
                val view = DashboardItemView.build(ctx)
                DashboardItemViewHolder(view)
            }

            1 -> {
                // Passing false for attachToParent leaves adding the view to the RecyclerView,
                // which attaches holder views itself.
                val binding = ShimmerListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PositionGroupViewHolder(binding)
            }

            2 -> {
                val view = AppExpirationView.create(ctx)
                AppExpirationViewHolder(view)
            }

            3 -> {
                val view = ShortcutsView.create(ctx)
                AppShortcutsViewHolder(view)
            }

            4 -> {
                val view = TextBoxView.build(ctx)
                TextBoxViewHolder(view)
            }

            5 -> {
                val view = GreetingView.build(ctx)
                GreetingViewHolder(view)
            }

            6 -> {
                val binding = BranchEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BranchEventViewHolder(binding)
                }

           else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        // Counting currentList keeps the count in step with getItem, which reads the same list.
        return currentList.size
    }


    override fun getItemViewType(position: Int): Int {
        // RecyclerView reuses a holder only for items with the same value, so a holder's cast in
        // bindItem sees the subtype it was created for.
        return getItem(position).viewType
    }

    inner class DashboardItemViewHolder(
        private val view: DashboardItemView
    ) : DashboardViewHolder(view) {

        override fun bindItem(item: DashboardDisplayItem) {
            view
                .setTitle(item.title)
                .setDescription(item.description)

            // Only DashboardView and PositionGroup items get an image URL here; other subtypes
            // bound to this holder get no setImageUrl call.
            when (item) {
                is DashboardView -> view.setImageUrl(item.imageUrl)
                is PositionGroup -> view.setImageUrl(item.imageUrl)
            }

            // The listener is replaced on every bind, so a tap reports the item bound last, not
            // one from an earlier bind of the same recycled view.
            view.setOnClickListener {
                listener.onItemClicked(item)
            }
        }
    }

    inner class PositionGroupViewHolder(
        private val binding: ShimmerListBinding
    ) : DashboardViewHolder(binding.root) {

        override fun bindItem(item: DashboardDisplayItem) {
            // A non-PositionGroup item here throws ClassCastException, which can only happen if
            // its viewType is 1.
            val positionGroupItem = item as PositionGroup

            binding.loadingContainer.setBackgroundColor(binding.root.context.resources.getColor(R.color.white))
            // When title is null, the subtitle is hidden, so a recycled holder shows no old title.
            positionGroupItem.title?.let { title ->
                binding.subtitle.text = title
                binding.subtitle.visibility = View.VISIBLE
            } ?: run {
                binding.subtitle.visibility = View.GONE
            }

            // The header link appears only when showAllBtnTitle is set; otherwise it is hidden and
            // its click listener removed, so a recycled holder cannot report an older group.
            positionGroupItem.showAllBtnTitle?.let { showAllBtnTitle ->
                binding.title.text = showAllBtnTitle
                binding.title.setTextColor(binding.root.context.resources.getColor(R.color.secondary))
                binding.title.visibility = View.VISIBLE
                binding.title.setOnClickListener {
                    // These values are read when the link is tapped, from the item captured at
                    // this bind.
                    val positions = positionGroupItem.positions
                    val dashBoardType = positionGroupItem.dashboardResponseType
                    val mediaCode = positionGroupItem.mediaCode
                    val firstSpiritId = positionGroupItem.firstSpiritId
                    val title = positionGroupItem.title
                    listener.onPositionGroupClicked(
                        positions,
                        dashBoardType,
                        mediaCode,
                        firstSpiritId,
                        title
                    )
                }
            } ?: run {
                binding.title.visibility = View.GONE
                binding.title.setOnClickListener(null)
            }

            // While the group is loading, the shimmer placeholder takes the place of the nested
            // list.
            if (positionGroupItem.isLoading) {
                binding.recyclerView.visibility = View.GONE
                binding.shimmer.visibility = View.VISIBLE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.shimmer.visibility = View.GONE
                // With null positions the bind stops after the visibility changes and before any
                // layout manager or adapter is set.
                val positions = positionGroupItem.positions ?: return
                // A new horizontal layout manager and adapter are set on every bind, so the
                // carousel always shows this group's positions.
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
                // Carousel callbacks report only the tapped Position, so the group's
                // dashboardResponseType, mediaCode and firstSpiritId are added before forwarding.
                binding.recyclerView.adapter = PositionAdapter(positions, object : PositionAdapter.PositionCarouselListener {
                    override fun onAddToCartClicked(position: Position) {
                        val dashBoardResponseType = positionGroupItem.dashboardResponseType
                        listener.onPositionAddToCart(position, dashBoardResponseType, positionGroupItem.mediaCode)
                    }
                    override fun onPositionClicked(position: Position) {
                        val dashBoardResponseType = positionGroupItem.dashboardResponseType
                        val firstSpiritId = positionGroupItem.firstSpiritId
                        listener.onPositionClicked(dashBoardResponseType, position, firstSpiritId, positionGroupItem.mediaCode)
                    }
                })
            }
        }
    }

    inner class AppExpirationViewHolder(
        private val view: AppExpirationView
    ) : DashboardViewHolder(view) {
        override fun bindItem(item: DashboardDisplayItem) {
            // Only the download action is forwarded; the remind callback does nothing.
            val expirationItem = item as AppExpiration

            view
                .setTitle(expirationItem.title)
                .setMessage(expirationItem.description)
                .setPositiveButton(
                    expirationItem.buttonText,
                    object : ConfirmationListener {
                        override fun onDownload() {
                            listener.onExpirationActionClicked(expirationItem)
                        }
                        override fun onRemind() { /* Not used */
                        }
                    }
                )
        }
    }

    inner class AppShortcutsViewHolder(
        private val view: ShortcutsView
    ) : DashboardViewHolder(view) {
        override fun bindItem(item: DashboardDisplayItem) {
            val shortcutGroup = item as ShortcutGroup

            // The title, layout and shortcut calls are chained, and the listener is set on the
            // view they return.
            val view = view
                .setTitle(shortcutGroup.title)
                .setShortcutLayout(shortcutGroup.iconType)
                .showShortcuts(shortcutGroup.shortcuts)

            // Each tapped shortcut is forwarded with the group's firstSpiritId, since a single
            // shortcut does not carry it here.
            view.setListener { shortcut ->
                listener.onShortcutClicked(shortcut, shortcutGroup.firstSpiritId)
            }
        }
    }

    inner class TextBoxViewHolder(
        private val view: TextBoxView
    ) : DashboardViewHolder(view) {
        override fun bindItem(item: DashboardDisplayItem) {
            val textboxItem = item as TextBox

            view
                .setTitle(textboxItem.title)
                .setStyle(textboxItem.style)
                .setOnClickListener {
                    // A text box reports the whole item through onItemClicked, the same callback
                    // DashboardItemViewHolder uses.
                    listener.onItemClicked(item)
                }
        }
    }

    inner class GreetingViewHolder(
        private val view: GreetingView
    ) : DashboardViewHolder(view) {
        override fun bindItem(item: DashboardDisplayItem) {
            val greetingItem = item as Greeting

            // When isDisplayImage is false, null is passed in place of salesRepImageUrl, so the
            // greeting is set without that image.
            view.setTitle(greetingItem.title)
                .setImageUrl(
                    if (greetingItem.isDisplayImage) {
                        greetingItem.salesRepImageUrl
                    } else {
                        null
                    }
                )
        }
    }

    inner class BranchEventViewHolder(private val binding: BranchEventBinding): DashboardViewHolder(binding.root){
        override fun bindItem(item: DashboardDisplayItem) {
            val branchEventGroup = item as BranchEventGroup
            binding.headerTitle.text = branchEventGroup.headerTitle
            binding.headerLinkLabel.text = branchEventGroup.headerLinkLabel
            binding.headerLinkLabel.setTextColor(binding.root.context.resources.getColor(R.color.secondary))


            // The header link reports the whole group, while taps on single events go through
            // BranchEventAdapter.
            binding.headerLinkLabel.setOnClickListener {
                listener.onBranchEventsClicked( branchEventGroup)
            }

            // The DashboardClickListener can be passed as the BranchEventAdapter listener because
            // the interface extends BranchEventListener.
            binding.viewPager.adapter = BranchEventAdapter(
                branchEventGroup.branchEvents,
                listener
            )
            // ViewPager2 keeps one page on each side of the current one created ahead of time.
            binding.viewPager.offscreenPageLimit = 1
            binding.viewPager.setPageTransformer(PagerTransformer(binding.root.context.resources.displayMetrics.density))
            // A decoration is built on every bind but added only while none is attached; without
            // the check a holder bound three times would stack three spacings.
            val itemDecoration = SpacingItemDecoration(binding.root.context.resources.displayMetrics.density, 20)
            if (binding.viewPager.itemDecorationCount == 0) {
                binding.viewPager.addItemDecoration(itemDecoration)
            }
        }
    }

    /**
     * Extending BranchEventListener lets one object handle both dashboard rows and the events
     * inside the branch pager.
     */
    interface DashboardClickListener: BranchEventListener {
        fun onItemClicked(item: DashboardDisplayItem)
        fun onExpirationActionClicked(expirationItem: DashboardDisplayItem)
        fun onPositionClicked(
            dashboardResponseType: String,
            position: Position,
            firstSpiritId: String,
            mediaCode: String?
        )
        fun onPositionGroupClicked(
            positions: List<Position>,
            dashboardResponseType: String,
            mediaCode: String?,
            firstSpiritId: String,
            title: String
        )
        fun onShortcutClicked(shortcut: Shortcut, firstSpiritId: String)
        fun onPositionAddToCart(position: Position, dashboardResponseType: String, mediaCode: String?)
        fun onBranchEventsClicked(branchEventsItem: BranchEventGroup)
    }

    /**
     * An old and new item count as the same only when they are equal, and for those pairs the
     * contents count as unchanged when firstSpiritId matches.
     */
    private class DashboardDiffCallback : DiffUtil.ItemCallback<DashboardDisplayItem>() {
        override fun areItemsTheSame(
            oldItem: DashboardDisplayItem,
            newItem: DashboardDisplayItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: DashboardDisplayItem,
            newItem: DashboardDisplayItem
        ): Boolean {
            return oldItem.firstSpiritId == newItem.firstSpiritId
        }
    }
}
