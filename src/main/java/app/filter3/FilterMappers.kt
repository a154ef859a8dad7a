/*
 * Maps two different filter models onto the common FilterGroupItem chip model that FilterSection
 * binds.
 */
package app.filter3

import com.torlera.core.models.views.AfterSearchFilterSection
import com.torlera.core.models.views.BetterProductDetailDisplayItem

fun AfterSearchFilterSection.FilterValue.toFilterGroupItem(): FilterGroupItem =
    FilterGroupItem(
        displayName = displayName,
        value = value,
        checked = isSelected,
        activated = true
    )

/**
 * Detail filters reuse their value as the label and are activated only when combinable, while
 * search values are always activated.
 */
fun BetterProductDetailDisplayItem.Filter.toFilterGroupItem(): FilterGroupItem =
    FilterGroupItem(
        displayName = value,
        value = value,
        checked = isSelected,
        activated = isCombinable
    )
