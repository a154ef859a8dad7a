/*
 * Renders a titled filter section whose chips appear either as a group of chip views when expanded
 * or as a horizontal RecyclerView when collapsed. bind is the entry point: it sets the title and
 * the header click handler, shows exactly one of the two containers and fills it, then updates the
 * expand icon. In collapsed mode the list uses a RecycledViewPool supplied by the caller. It
 * restores either a saved scroll state or the position of the first checked chip, and it reports
 * each scroll so the caller can save state. Whether the icon shows depends on laid-out chip
 * positions, so that check runs shortly after binding.
 */
package app.filter3

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ChipAdapter
import app.adapters.setProductFilterAttributes
import app.binding6.FragmentChipListBinding
import app.callbacks.DataSource
import app.callbacks.DialogCallback
import app.iconfont.WbiIconFont
import icons.IconBuilder
import app.styles.ChipStyles
import app.styles.TintResIds
import app.resources3.DensityUtils
import com.welsaza.android.wuerth.common.controls.WuerthChip

class FilterSection(context: Context) : LinearLayout(context) {

    private lateinit var binding: FragmentChipListBinding

    companion object {
        fun create(context: Context): FilterSection = FilterSection(context)
    }

    init {
        binding = FragmentChipListBinding.inflate(LayoutInflater.from(context), this, true)
        // Added once here rather than in bind, because bind runs repeatedly and each added
        // decoration would stack another 8 dp.
        binding.rvFilters.addItemDecoration(SpacingItemDecoration(spacing = DensityUtils.dpToPx(8f).toInt()))
    }

    private fun handleExpandClick(
        onExpandCollapseClick: DataSource,
        v: View
    ) {
        onExpandCollapseClick.invoke()
    }

    // Hides the expand/collapse icon when all chips already fit without expanding.
    private fun updateExpandIcon(
        expanded: Boolean,
        section: FilterSection
    ) {
        // When expanded, the section is full if the first and last chips share a y, meaning all
        // chips sit on one row; with no chips both sides are null and count as full. When
        // collapsed, completely visible positions 0 to 4 give 5, which is full against an adapter
        // count of 5; with no adapter the count is compared against 0.
        val isFull: Boolean =
            if (expanded) {
                section.binding.chips.getChildAt(0)?.y == section.binding.chips.getChildAt(section.binding.chips.childCount - 1)?.y
            } else {
                val layoutManager = section.binding.rvFilters.layoutManager as LinearLayoutManager

                val itemCount = layoutManager.findLastCompletelyVisibleItemPosition() -
                        layoutManager.findFirstCompletelyVisibleItemPosition() + 1

                itemCount >= (section.binding.rvFilters.adapter?.itemCount) ?: 0
            }

        // Clearing the listener stops the header from toggling; bind installs it again on the next
        // call.
        if (isFull)
            section.binding.container.setOnClickListener(null)
        section.binding.icon.visibility = if (isFull) View.GONE else View.VISIBLE
    }

    private fun populateChips(
        items: List<FilterGroupItem>,
        onChipClickListener: DialogCallback
    ) {
        // Chip views are rebuilt only when the count changes. With an equal count each existing
        // chip is rebound in place, which requires every child to be a WuerthChip. For example, 5
        // chips and 6 items rebuild all 6.
        val populate = binding.chips.childCount != items.size
        if (populate) {
            binding.chips.removeAllViews()
            items.forEach { filter ->
                val chipView = WuerthChip(context, "chip", ChipStyles.DEFAULT)

                chipView.setProductFilterAttributes(filter, onChipClickListener)

                binding.chips.addView(chipView)
            }
        } else {
            items.forEachIndexed { index, filter ->
                val chipView = binding.chips.getChildAt(index) as WuerthChip

                chipView.setProductFilterAttributes(filter, onChipClickListener)
            }
        }

    }

    private fun setupFilterList(
        filterList: List<FilterGroupItem>,
        recycledViewPool: RecyclerView.RecycledViewPool,
        scrollState: Parcelable?,
        onChipClickListener: DialogCallback,
        saveScrollState: DataSource
    ) {
        val list = binding.rvFilters
        val adapter = ChipAdapter(onChipClickListener)

        list.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        // A new adapter is made on each bind, while the caller's shared pool lets chip holders be
        // reused across sections.
        list.setRecycledViewPool(recycledViewPool)

        // Any scroll change only triggers saveScrollState; the offsets are not passed on.
        list.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(
                saveScrollState,
                view,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        }
        // This is -1 when no chip is checked, which turns off the fallback scroll in
        // restoreScrollPosition.
        val selectedIndex = filterList.indexOfFirst { it.checked }

        // This runs before submitList because LinearLayoutManager keeps a pending state or
        // position and applies it at the next layout, once items exist.
        restoreScrollPosition(
            selectedIndex,
            scrollState,
            list.layoutManager
        )
        adapter.submitList(filterList)
    }

    private fun onScrollChanged(
        saveScrollState: DataSource,
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        saveScrollState.invoke()
    }

    private fun restoreScrollPosition(
        selectedIndex: Int,
        scrollState: Parcelable?,
        layoutManager: RecyclerView.LayoutManager?,
    ) {
        // A saved state always wins. Only without one does the list scroll to the selected chip,
        // for example placing index 3 at 50 px from the start.
        scrollState?.let {
            layoutManager?.onRestoreInstanceState(it)
        } ?: run {
            if (selectedIndex > -1 && layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPositionWithOffset(selectedIndex, 50)
            }
        }
    }

    private fun setExpandCollapseIconVisibility(expanded: Boolean) {
        // Delayed 10 ms so the chips are laid out before their positions and the visible range are
        // read.
        binding.root.postDelayed({ updateExpandIcon(expanded, this) }, 10)
    }

    private fun setExpandCollapseIconDrawable(expanded: Boolean) {
        val iconBuilder = IconBuilder(context)
            .icon(
                if (expanded) WbiIconFont.WbiIcon.interface_top else
                    WbiIconFont.WbiIcon.interface_bottom
            )
            .color(ContextCompat.getColor(context, TintResIds.iconTint))
            .sizeDp(18)

        binding.icon.setImageDrawable(iconBuilder)
    }

    fun bind(
        title: String,
        filters: List<FilterGroupItem>,
        isExpanded: Boolean,
        recycledViewPool: RecyclerView.RecycledViewPool,
        scrollState: Parcelable?,
        onExpandCollapseClick: DataSource,
        onChipClickListener: DialogCallback,
        saveScrollState: DataSource
    ) {
        binding.message.text = title

        binding.container.setOnClickListener {
            handleExpandClick(onExpandCollapseClick, it)
        }


        // Exactly one of the two chip containers is visible at a time.
        binding.chips.visibility = if (isExpanded) View.VISIBLE else View.GONE
        binding.rvFilters.visibility = if (!isExpanded) View.VISIBLE else View.GONE

        if (isExpanded) {
            populateChips(filters, onChipClickListener)
        } else {
            setupFilterList(filters, recycledViewPool, scrollState, onChipClickListener, saveScrollState)
        }

        setExpandCollapseIconVisibility(isExpanded)
        setExpandCollapseIconDrawable(isExpanded)
    }


    /**
     * Puts spacing above and to the right of every item, leaving the left and bottom offsets at
     * zero.
     */
    class SpacingItemDecoration(private val spacing: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.top = spacing
            outRect.right = spacing
        }
    }

}
