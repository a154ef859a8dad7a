/*
 * Shows filter sections in a RecyclerView, each as a FilterSection view that holds its own child
 * list of values. Expanded flags and the child lists' scroll states live in adapter maps rather
 * than in the holders, so they outlast rebinding, recycling and new lists from submitList.
 * Toggling a section flips its flag, saves the child scroll position when expanding and rebinds
 * the row; bindItem then hands the stored flag and scroll state back to the view. Value selections
 * go to FilterValueListener with the section's filterName.
 */
package search.ui

import android.os.Parcelable
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.filter3.FilterSection
import app.filter3.toFilterGroupItem
import app.injection.R_Ids
import com.torlera.core.models.views.AfterSearchFilterSection

class FilterSectionAdapter(
    val listener: FilterValueListener
) : ListAdapter<AfterSearchFilterSection, RecyclerView.ViewHolder>(SectionDiffCallback()) {

    // Keep track of scroll states to preserve position during updates
    private val scrollStates = mutableMapOf<String, Parcelable?>()

    // Keep track of expanded states that persist across list updates
    private val expandedStates = mutableMapOf<String, Boolean>()

    // Shared pool for the child lists of all sections
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    inner class FilterSectionViewHolder(val binding: FilterSection) : RecyclerView.ViewHolder(binding)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterSectionViewHolder {

        val binding = FilterSection.create(
            parent.context
        )
        return FilterSectionViewHolder(binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as FilterSectionViewHolder, position)
    }

    fun bindItem(holder: FilterSectionViewHolder, position: Int) {


        getItem(position)?.let { item ->
            val sectionName = item.filterName
            val values = item.filterValues.map { it.toFilterGroupItem() }
            val title = item.title
            // Expanded state is keyed by title but scroll state by filterName, so sections sharing
            // a title share one expanded flag; a title never toggled counts as collapsed.
            val isExpanded = expandedStates[title] ?: false
            val savedScrollState = scrollStates[sectionName]

            // Update binding with all necessary data
            holder.binding.bind(
                title,
                values,
                isExpanded,
                recycledViewPool,
                savedScrollState,
                { toggle(item, holder) },
                { filterGroupItem, position ->
                    listener.onFilterValueSelected(sectionName, filterGroupItem.value)
                },
                {
                    // Stores the child list's state under sectionName so the next bind of this
                    // section passes it back as savedScrollState.
                    saveScrollState(holder, sectionName)
                }
            )


        }

    }


    private fun toggle(
        item: AfterSearchFilterSection,
        holder: FilterSectionViewHolder
    ) {

        val title = item.title

        val isExpanded = expandedStates[title] ?: false
        // Flipping before notifyItemChanged matters, because the rebind reads expandedStates for
        // the new value.
        expandedStates[title] = !isExpanded

        // Save the scroll state when the section gets expanded
        if (isExpanded.not()) {
            // Only saved when going from collapsed to expanded; collapsing keeps whatever was
            // stored before.
            saveScrollState(holder, item.filterName)
        }

        // Rebind the toggled section
        notifyItemChanged(holder.adapterPosition)
    }

    private fun saveScrollState(holder: FilterSectionViewHolder, sectionName: String) {

        val recyclerView = holder.binding.findViewById<RecyclerView>(R_Ids.filterValueList)
        // If the child list is not found, the layout manager is null and null is stored, replacing
        // any earlier state for the section.
        val layoutManager = recyclerView?.layoutManager
        scrollStates[sectionName] = layoutManager?.onSaveInstanceState()
    }

    override fun getItemCount(): Int = currentList.size


    interface FilterValueListener {
        fun onFilterValueSelected(filterName: String, value: String)
    }

    private class SectionDiffCallback : DiffUtil.ItemCallback<AfterSearchFilterSection>() {
        override fun areItemsTheSame(
            oldItem: AfterSearchFilterSection,
            newItem: AfterSearchFilterSection
        ): Boolean {
            // Sections are matched by filterName, so a changed title or set of values rebinds the
            // same row instead of replacing it.
            return oldItem.filterName == newItem.filterName
        }

        override fun areContentsTheSame(
            oldItem: AfterSearchFilterSection,
            newItem: AfterSearchFilterSection
        ): Boolean {
            return oldItem == newItem
        }
    }
}
