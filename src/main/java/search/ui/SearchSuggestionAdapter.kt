/*
 * Shows search suggestions, each with an optional image, a title and subtitle rendered as HTML, a
 * detail line and an optional action icon. When an item asks for it, every occurrence of the
 * search term in its title and subtitle is wrapped in a font tag in the primary style colour. Taps
 * on the row and on the icon go to different SuggestionClickListener methods according to the
 * item's searchResultType. Because holders are reused, bindItem sets visibility and click
 * listeners explicitly on both branches of each choice.
 */
package search.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources3.StyleConfig
import app.view.ext.setCornerRadius
import app.view.ext.setHtmlTextOrHide
import app.view.ext.setTextOrHide
import com.bumptech.glide.Glide
import com.torlera.core.models.views.SearchSuggestionDisplayItem
import databinding.SearchSuggestionBinding
import icons.IconBuilder
import app.image.ImageTintTransform

class SearchSuggestionAdapter(private val listener: SuggestionClickListener) :
    ListAdapter<SearchSuggestionDisplayItem, RecyclerView.ViewHolder>(SuggestionDiffCallback()) {


    inner class SuggestionViewHolder(val binding: SearchSuggestionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val binding = SearchSuggestionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SuggestionViewHolder(binding)
    }

    override fun getItemCount(): Int = currentList.size

    /**
     * Returns the first case-insensitive match cut from text, keeping text's own casing, inside a
     * font tag; e.g. query "app" and text "Apple pie" give the substring "App" from index 0.
     * Returns an empty string when there is no match.
     */
    private fun highlightMatch(query: String, text: String): String {
        return if (text.contains(query, ignoreCase = true)) {
            val startIndex = text.indexOf(query, ignoreCase = true)
            val substring = text.substring(startIndex, startIndex + query.length)
            // The same colour string goes to Color.parseColor for the action icon, so it must be a
            // form that method accepts, such as #RRGGBB.
            val color = StyleConfig.getPrimaryColor()
            "<font color=\"$color\">$substring</font>"
        } else ""
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as SuggestionViewHolder, position)
    }

    fun bindItem(holder: SuggestionViewHolder, position: Int) {
        val item = currentList[position]
        val resultType = item.searchResultType
        // Visibility is set on both branches so a reused holder never keeps showing the previous
        // item's image.
        if (item.imageUrl != null) {
            Glide.with(holder.binding.root.context)
                .load(item.imageUrl)
                .transform(
                    ImageTintTransform(
                        holder.binding.root.context,
                        15f
                    )
                )
                .into(holder.binding.image)
            holder.binding.image.visibility =
                View.VISIBLE
        } else holder.binding.image.visibility = View.GONE

        holder.binding.title.setStyle(item.titleStyle)
        var title = item.title

        var subtitle = item.subtitle

        if (item.isShouldHighlightContainedSearchTerm) {
            val containedSearchTerm = item.metaData.searchTerm
            // Every case-insensitive occurrence is replaced using the casing of the first one;
            // e.g. title "Apple apple" with term "apple" becomes two highlighted "Apple" spans. If
            // the term is absent, replace finds nothing and the empty result is never inserted.
            title = title?.replace(
                item.metaData.searchTerm,
                highlightMatch(containedSearchTerm, item.title),
                ignoreCase = true
            )
            subtitle = subtitle?.replace(
                item.metaData.searchTerm,
                highlightMatch(containedSearchTerm, item.subtitle),
                ignoreCase = true
            )
            // Only on this path are newlines turned into <br>, so line breaks survive HTML
            // rendering.
            subtitle = subtitle?.replace("\n", "<br>")
        }

        holder.binding.title.setHtmlTextOrHide(title)
        holder.binding.subtitle.setHtmlTextOrHide(subtitle)

        holder.binding.detail.setTextOrHide(item.detail)

        // Disabling the root goes with clearing its click listener below for items that are not
        // clickable.
        holder.binding.root.isEnabled = item.isClickable


        if (item.actionIcon != null) {
            holder.binding.actionIcon.visibility = View.VISIBLE

            holder.binding.actionIcon.setCornerRadius(15f)
            // The icon name is the item's actionIcon prefixed with "wbi-", tinted with the primary
            // colour at 24 dp.
            val d = IconBuilder(holder.binding.root.context, "wbi-${item.actionIcon}").color(
                Color.parseColor(StyleConfig.getPrimaryColor())
            ).sizeDp(24)
            holder.binding.actionIcon.setImageDrawable(d)
            holder.binding.actionIcon.setOnClickListener {
                onActionIconClick(resultType, item, it)
            }

        } else {
            holder.binding.actionIcon.visibility = View.GONE
            // Clearing the listener stops a recycled row from firing the previous item's action.
            holder.binding.actionIcon.setOnClickListener(null)
        }
        if (item.isClickable) {
            holder.binding.root.setOnClickListener {
                onItemClick(resultType, item, it)
            }
        } else {
            holder.binding.root.setOnClickListener(null)
        }
    }

    private fun onItemClick(
        resultType: SearchSuggestionDisplayItem.SearchResultType?,
        item: SearchSuggestionDisplayItem,
        it: View
    ) {
        // SWITCH_TO_SELECTED_CATALOG clears the search; any other type, including null, selects
        // the suggestion.
        when (resultType) {
            SearchSuggestionDisplayItem.SearchResultType.SWITCH_TO_DEFAULT_CATALOG -> listener.onCatalogSwitched(
                item.identifier
            )

            SearchSuggestionDisplayItem.SearchResultType.SWITCH_TO_SELECTED_CATALOG -> this.listener.onClearSearch()

            else -> listener.onSuggestionSelected(item)
        }
    }

    private fun onActionIconClick(
        resultType: SearchSuggestionDisplayItem.SearchResultType?,
        item: SearchSuggestionDisplayItem,
        it: View
    ) {
        // Unlike a row tap, RECENT passes the item's title as the query, and any unlisted type,
        // including null, clears the search.
        when (resultType) {
            SearchSuggestionDisplayItem.SearchResultType.PRODUCT -> listener.onProductSelected(
                item.identifier
            )

            SearchSuggestionDisplayItem.SearchResultType.SWITCH_TO_DEFAULT_CATALOG -> listener.onCatalogSwitched(
                item.identifier
            )

            SearchSuggestionDisplayItem.SearchResultType.RECENT -> listener.onRecentSelected(item.title)

            else -> this.listener.onClearSearch()
        }
    }


    interface SuggestionClickListener {
        fun onSuggestionSelected(result: SearchSuggestionDisplayItem)
        fun onProductSelected(productId: String?)
        fun onCatalogSwitched(catalogId: String)
        fun onClearSearch()
        fun onRecentSelected(query: String?)
    }

    private class SuggestionDiffCallback : DiffUtil.ItemCallback<SearchSuggestionDisplayItem>() {
        override fun areItemsTheSame(
            oldItem: SearchSuggestionDisplayItem,
            newItem: SearchSuggestionDisplayItem
        ): Boolean {
            // Suggestions are matched by identifier and rebound only when equals reports a change.
            return oldItem.identifier == newItem.identifier
        }

        override fun areContentsTheSame(
            oldItem: SearchSuggestionDisplayItem,
            newItem: SearchSuggestionDisplayItem
        ): Boolean {
            return oldItem == newItem
        }
    }
}
