/*
 * Sets a chip's text, checked and activated state, width cap and click callback from one
 * FilterGroupItem.
 */
package app.adapters

import android.text.TextUtils
import com.google.android.material.chip.Chip
import app.callbacks.DialogCallback
import app.filter3.FilterGroupItem
import app.resources3.DensityUtils

fun Chip.setProductFilterAttributes(
    item: FilterGroupItem,
    clickListener: DialogCallback
) {
    ellipsize = TextUtils.TruncateAt.END
    maxWidth = DensityUtils.dpToPx(350f)

    isActivated = item.activated
    text = item.displayName
    isChecked = item.checked
    // isChecked is read when the tap happens, not when the chip is bound.
    setOnClickListener { clickListener(item, isChecked) }
}
