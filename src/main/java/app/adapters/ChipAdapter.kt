/*
 * Shows FilterGroupItem entries as chips, one chip per item, created in code rather than inflated.
 * Binding hands all chip state and the click callback to setProductFilterAttributes and passes the
 * adapter's DialogCallback through. ChipDiffCallback keys items by value, so two items with the
 * same value are treated as one row.
 */
package app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DialogCallback
import app.styles.ChipStyles
import app.filter3.FilterGroupItem
import com.google.android.material.chip.Chip
import com.welsaza.android.wuerth.common.controls.WuerthChip

class ChipAdapter (
    private val onChipClickListener: DialogCallback
) : ListAdapter<FilterGroupItem, ChipAdapter.ChipViewHolder>(
    ChipDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ChipViewHolder {
        return ChipViewHolder(
            chip = WuerthChip(
                parent.context,
                "chip",
                ChipStyles.DEFAULT
            )
        )
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        // If the item at this position is null, the method returns early and the holder stays
        // unbound.
        val item = getItem(position) ?: return
        holder.chip.setProductFilterAttributes(
            item = item,
            clickListener = onChipClickListener
        )
    }

    override fun getItemCount(): Int = currentList.size

    private class ChipDiffCallback : DiffUtil.ItemCallback<FilterGroupItem>() {
        override fun areItemsTheSame(
            oldItem: FilterGroupItem,
            newItem: FilterGroupItem
        ): Boolean {
            return oldItem.value == newItem.value
        }

        override fun areContentsTheSame(
            oldItem: FilterGroupItem,
            newItem: FilterGroupItem
        ): Boolean {
            // When two items have equal values, any other difference found by equals causes a
            // rebind.
            return oldItem == newItem
        }
    }

    inner class ChipViewHolder(val chip: Chip) : RecyclerView.ViewHolder(chip)
}
