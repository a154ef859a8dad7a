/*
 * Binds the header row of the after-search list, which shows the found-results text. The untyped
 * bind call casts its data and hands it to bindHeader, which leaves the view unchanged for items
 * other than Header.
 */
package app.search.holders

import app.databinding.SearchSuggestionItemBinding
import search.ui.AfterSearchAdapter.BaseViewHolder
import search.ui.AfterSearchAdapter.ResultClickListener
import com.torlera.core.models.views.AfterSearchDisplayItem

class AfterSearchHeaderViewHolder(
    private val binding: SearchSuggestionItemBinding
) : BaseViewHolder(binding.root) {

    override fun bind(data: Any, clickListener: ResultClickListener) {
        // The cast throws a ClassCastException for data that is not an AfterSearchDisplayItem.
        bindHeader(data as AfterSearchDisplayItem, clickListener)
    }

    fun bindHeader(displayItem: AfterSearchDisplayItem, clickListener: ResultClickListener) {
        if (displayItem !is AfterSearchDisplayItem.Header) return

        binding.resultsCountText.text = displayItem.foundResultsText
    }
}
