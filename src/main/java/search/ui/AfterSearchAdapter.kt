/*
 * Shows search results as a list of header, result and footer rows, choosing each row's holder
 * from the item's viewType and binding every row through BaseViewHolder. The list only changes by
 * building a new one from currentList and passing it to submitList, where DiffUtil matches rows by
 * viewIdentifier. Results are added by mergeSearchResults, single rows are refreshed by updateItem
 * and the trailing footer is swapped by replaceFooter. Rows refreshed through updateItem are
 * recorded in seenIdentifiers, so later merges leave them as they are.
 */
package search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.search.holders.AfterSearchFooterViewHolder
import app.search.holders.AfterSearchHeaderViewHolder
import app.search.holders.AfterSearchResultViewHolder
import com.torlera.core.models.views.AfterSearchDisplayItem
import app.databinding.FilterSectionBinding
import app.databinding.FilterValueBinding
import app.databinding.SearchSuggestionItemBinding

class AfterSearchAdapter(private val listener: ResultClickListener) :
    ListAdapter<AfterSearchDisplayItem, RecyclerView.ViewHolder>(ResultDiffCallback()) {


    /**
     * Must be 0, 1 or 2, the only types onCreateViewHolder builds; any other value makes it throw.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }


    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(data: Any, listener: ResultClickListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // 0 builds the header, 1 a result row and 2 the footer.
        return when (viewType) {
            1 -> {
                val binding = FilterValueBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AfterSearchResultViewHolder(binding)
            }

            0 -> {
                val binding = SearchSuggestionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AfterSearchHeaderViewHolder(binding)
            }

            2 -> {

                val binding = FilterSectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AfterSearchFooterViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem((holder as BaseViewHolder), position)
    }

    fun bindItem(holder: BaseViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.bind(item, listener)
        }
    }

    /**
     * Only grows, since nothing in this class removes entries, so a refreshed row stays protected
     * from merges for the adapter's lifetime.
     */
    val seenIdentifiers = mutableSetOf<String>()
    fun updateItem(searchResult: AfterSearchDisplayItem) {
        // An unknown identifier gives -1 and nothing happens, not even recording it.
        val index =
            currentList.indexOfFirst { it.viewIdentifier == searchResult.viewIdentifier }
        if (index > -1) {
            val list = this.currentList.map {
                if (it.viewIdentifier == searchResult.viewIdentifier) searchResult else it
            }

            submitList(list)
            notifyItemChanged(index)

            seenIdentifiers.add(searchResult.viewIdentifier)

        }
    }

    fun mergeSearchResults(
        searchResult: List<AfterSearchDisplayItem>,
        removeFooter: Boolean
    ) {

        // E.g. current [A, B, Footer], removeFooter true and results [B2 with B's identifier, C]
        // give [A, B2, C], or [A, B, C] if B's identifier is already in seenIdentifiers.
        val mutableList = this.currentList.filter {
            removeFooter.not() || it !is AfterSearchDisplayItem.Footer
        }.toMutableList()
        searchResult.forEach { new ->
            val replace = mutableList.any { it.viewIdentifier == new.viewIdentifier }
            // Each match rebuilds the whole list, and a later duplicate identifier in searchResult
            // replaces the earlier one again.
            if (replace) {
                val list = mutableList.map {
                    if (it.viewIdentifier == new.viewIdentifier && seenIdentifiers.contains(new.viewIdentifier)
                            .not()
                    ) new else it
                }.toMutableList()

                mutableList.clear()
                mutableList.addAll(list)
            } else {
                // New identifiers are appended, so they land after any footer kept when
                // removeFooter is false.
                mutableList.add(new)
            }
        }
        submitList(mutableList)
    }

    fun replaceFooter(footer: AfterSearchDisplayItem.Footer) {
        // Removing every footer first leaves exactly one, the given one, at the end.
        val mutableList =
            currentList.filter { it !is AfterSearchDisplayItem.Footer }.toMutableList()
        mutableList.add(footer)
        submitList(mutableList)
    }

    override fun getItemCount(): Int = currentList.size

    interface ResultClickListener {
        fun onResultSelected(result: AfterSearchDisplayItem.Result)
        fun onResultDetails(result: AfterSearchDisplayItem.Result)
        fun onResultAction(action: String, productId: Int, count: Int)
    }

    private class ResultDiffCallback : DiffUtil.ItemCallback<AfterSearchDisplayItem>() {
        override fun areItemsTheSame(oldItem: AfterSearchDisplayItem, newItem: AfterSearchDisplayItem): Boolean {
            return oldItem.viewIdentifier == newItem.viewIdentifier
        }

        override fun areContentsTheSame(oldItem: AfterSearchDisplayItem, newItem: AfterSearchDisplayItem): Boolean {
            return oldItem == newItem
        }
    }


}
