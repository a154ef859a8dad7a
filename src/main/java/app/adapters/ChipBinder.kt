package app.adapters

import android.text.TextUtils
import com.google.android.material.chip.Chip
import app.callbacks.DialogCallback
import app.filter3.FilterGroupItem
import app.view.ext.toPx

fun Chip.setProductFilterAttributes(
    item: FilterGroupItem,
    clickListener: DialogCallback
) {
    // Long names are cut at the end once the chip reaches its maximum width.
    ellipsize = TextUtils.TruncateAt.END
    maxWidth = (350f).toPx().toInt()

    isActivated = item.isActivated
    text = item.displayName
    isChecked = item.isChecked
    // isChecked is read from the chip when the click fires, not from the item.
    setOnClickListener { clickListener(item, isChecked) }
}
