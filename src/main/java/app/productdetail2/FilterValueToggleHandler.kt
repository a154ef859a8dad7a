/*
 * Forwards a toggle on one filter value to the ClickListener, adding the filter name fixed at
 * construction and the category id of the owning group item.
 */
package app.productdetail2

import app.productdetail2.ProductDetailAdapter2.ClickListener
import com.torlera.core.models.views.BetterProductDetailDisplayItem.FilterGroupDisplayItem

/**
 * Handles toggle events on filter values within a filter group.
 */
internal class FilterValueToggleHandler(
        private val clickListener: ClickListener,
        private val filterName: String,
        private val item: FilterGroupDisplayItem
) : (String, Boolean) -> Unit {
    override fun invoke(filterValue: String, selected: Boolean) {
        onFilterValueToggled(filterValue, selected)
    }

    /**
     * invoke delegates here, so one instance can be handed wherever a (String, Boolean) -> Unit is
     * expected and still be called by name.
     */
    fun onFilterValueToggled(filterValue: String, selected: Boolean) {
        clickListener.onFilterValueToggled(
                filterName,
                filterValue,
                item.categoryId,
                selected
        )
    }
}
