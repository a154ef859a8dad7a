/*
 * Adapts a filter-group selection callback into one that takes only the group's value string and
 * the selected flag, passing both straight through.
 */
package app.productdetail2

import app.filter3.FilterGroupItem

internal class FilterGroupSelectionWrapper(
        private val callback: (String, Boolean) -> Unit
) : (FilterGroupItem, Boolean) -> Unit {

    override fun invoke(filterGroup: FilterGroupItem, selected: Boolean) {
        onFilterToggled(filterGroup, selected)
    }

    fun onFilterToggled(filterGroup: FilterGroupItem, selected: Boolean) {
        callback(filterGroup.value, selected)
    }
}
