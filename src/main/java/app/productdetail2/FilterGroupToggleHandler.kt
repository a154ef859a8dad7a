/*
 * Turns a boolean toggle on a filter group into a ClickListener call, adding the fixed filter
 * name, the group's first selected value and how many values it holds.
 */
package app.productdetail2

import app.productdetail2.ProductDetailAdapter2.ClickListener
import com.torlera.core.models.views.BetterProductDetailDisplayItem.FilterGroupDisplayItem

/**
 * Handles toggle events on a filter group item.
 */
internal class FilterGroupToggleHandler(
        private val item: FilterGroupDisplayItem,
        private val clickListener: ClickListener,
        private val filterName: String
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        onFilterGroupToggled(selected)
    }

    fun onFilterGroupToggled(selected: Boolean) {
        // Takes the first value flagged as selected, in list order; if no value is selected, or
        // the list is empty, null is passed on.
        val firstValue =
                item.filterValues.filter { filterValue -> filterValue.isSelected }
                        .firstOrNull()?.value
        clickListener.onFilterGroupToggled(
                filterName,
                firstValue,
                item.filterValues.size,
                selected
        )
    }
}
