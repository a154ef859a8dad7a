/*
 * Displays a list of search display items in a RecyclerView, where every row is a ListItemView
 * that the bind step configures according to the item's type: a header, a clickable result, or a
 * two-button toggle. Taps on results and toggle buttons go to the SearchActionListener given to
 * the constructor. ListAdapter computes list changes with the diff callback, which treats two
 * items as the same row by type and subtitle and checks content with equality.
 */
package app.search

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.resources3.ListItemView
import app.resources3.DensityUtils
import com.google.android.material.button.MaterialButtonToggleGroup
import com.welsaza.android.wuerth.common.controls.WuerthButton
import com.torlera.core.models.views.SearchDisplayItem

class SearchResultsAdapter(private val clickListener: SearchActionListener) :
        ListAdapter<SearchDisplayItem, SearchResultsAdapter.SearchItemViewHolder>(SearchItemDiffCallback()) {

    /**
     * These values are compared against SearchDisplayItem.type to pick the bind branch, and they
     * are also what getItemViewType returns.
     */
    object ViewType {
        const val HEADER = 0
        const val BOTTOM_SHEET = 1
        const val FILTER_OPTION = 5
    }

    /**
     * onOptionSelected receives 0 from the first toggle button and 1 from the second, and
     * onItemClick receives the tapped result item.
     */
    interface SearchActionListener {
        fun onOptionSelected(option: Int)
        fun onItemClick(item: SearchDisplayItem)
    }

    inner class SearchItemViewHolder(val searchItemView: ListItemView) : RecyclerView.ViewHolder(searchItemView)

    private class SearchItemDiffCallback : DiffUtil.ItemCallback<SearchDisplayItem>() {
        override fun areContentsTheSame(oldItem: SearchDisplayItem, newItem: SearchDisplayItem): Boolean {
            return oldItem == newItem
        }

        /**
         * A row whose subtitle stays the same but whose title changes is updated in place instead
         * of being removed and re-inserted.
         */
        override fun areItemsTheSame(oldItem: SearchDisplayItem, newItem: SearchDisplayItem): Boolean {
            return oldItem.type == newItem.type && oldItem.subtitle == newItem.subtitle
        }
    }

    /**
     * Every view type gets the same ListItemView, and onBindViewHolder does all the per-type
     * setup.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemViewHolder {
        return SearchItemViewHolder(ListItemView.create(parent.context))
    }

    override fun onBindViewHolder(holder: SearchItemViewHolder, position: Int) {
        val item = currentList[position]
        val context = holder.searchItemView.context

        when (item.type) {
            ViewType.HEADER -> {
                holder.searchItemView.setTitle(item.title)
                holder.searchItemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                // Clears any listener left by a recycled result row, so header rows cannot be
                // tapped.
                holder.searchItemView.setOnClickListener(null)
            }
            ViewType.BOTTOM_SHEET -> holder.searchItemView
                    .setTitle(item.title)
                    .setSubtitle(item.subtitle)
                    .setFootnote(item.subtitle2)
                    .setLeadingImageUrl(item.imageUrl)
                    .setItemTag(item)
                    .apply {
                        // The listener is reset on every bind, so it always reports the item most
                        // recently bound to this holder.
                        holder.searchItemView.setOnClickListener {
                            clickListener.onItemClick(item)
                        }
                    }
            ViewType.FILTER_OPTION -> {
                val buttonToggleGroup = MaterialButtonToggleGroup(context).also {
                    // Single selection combined with required selection keeps exactly one of the
                    // two buttons checked at any time.
                    it.isSingleSelection = true
                    it.isSelectionRequired = true
                }

                val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                params.setMargins(0, 0, 0, -20)
                fun createButton(subtitle: String, listener: View.OnClickListener): WuerthButton {
                    // A zero width with a weight of 1 gives both buttons an equal share of the
                    // row's width.
                    val buttonParams = LinearLayout.LayoutParams(
                            0, ViewGroup.LayoutParams.MATCH_PARENT, 1f
                    )
                    return WuerthButton(context).apply {
                        setStyle("ctaButtonOutline")
                        text = subtitle
                        layoutParams = buttonParams
                        setOnClickListener(listener)
                    }
                }
                val accountButton = createButton(item.subtitle) {
                    clickListener.onOptionSelected(0)
                }
                val companyButton = createButton(item.subtitle2) {
                    clickListener.onOptionSelected(1)
                }
                buttonToggleGroup.addView(accountButton)
                buttonToggleGroup.addView(companyButton)
                buttonToggleGroup.layoutParams = params
                // The toggle group replaces all of the item view's existing children on every
                // bind.
                holder.searchItemView.removeAllViews()
                holder.searchItemView.addView(buttonToggleGroup)

                // When isEnabled is true, the first button (option 0) is checked; when it is
                // false, the second button (option 1) is checked.
                accountButton.isChecked = item.isEnabled
                companyButton.isChecked = !item.isEnabled

                // The dpToPx results are truncated to whole pixels before being used as padding.
                val verticalPadding = DensityUtils.dpToPx(10.0f).toInt()
                val horizontalPadding = DensityUtils.dpToPx(20.0f).toInt()
                holder.itemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                holder.searchItemView.setOnClickListener(null)
            }
        }
    }

    override fun getItemCount(): Int = currentList.size

    override fun getItemViewType(position: Int): Int = currentList[position].type
}
