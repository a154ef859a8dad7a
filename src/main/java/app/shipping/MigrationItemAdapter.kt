/*
 * Shows migration rows in a RecyclerView, each with a title, a subtitle and a checkbox. Every
 * checkbox change is reported to the owner by item id through onCheckboxToggled. The adapter keeps
 * its own set of checked ids, so recycled rows redraw with the right state. Tapping anywhere on a
 * row flips its checkbox, and that flip goes through the same change listener as a direct tap on
 * the box.
 */
package app.shipping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torlera.core.models.views.ShippingAddressMigrationDisplayItem
import databinding.ShippingAddressMigrationItemBinding

class MigrationItemAdapter(
    private val onCheckboxToggled: (
        id: String
    ) -> Unit
) : ListAdapter<ShippingAddressMigrationDisplayItem, MigrationItemAdapter.MigrationViewHolder>(MigrationItemDiffCallback()) {

    /**
     * Flips the checkbox instead of touching state directly, so the listener set in bindItem
     * handles row taps and box taps the same way.
     */
    private fun onRowClick(holder: MigrationViewHolder, view: View) {
        holder.binding.checkBox.isChecked = !holder.binding.checkBox.isChecked
    }

    /**
     * Holds checked state across rebinds, because a recycled view holder's checkbox is reset from
     * this set each time it binds.
     */
    private val checkedIds = mutableSetOf<String>()

    private fun onCheckedChanged(item: ShippingAddressMigrationDisplayItem, view: CompoundButton, checked: Boolean) {
        if (checked) checkedIds.add(item.id) else checkedIds.remove(item.id)
        onCheckboxToggled(item.id)
    }

    inner class MigrationViewHolder(val binding: ShippingAddressMigrationItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Items match by id, and a matched row is redrawn only when equals reports a difference.
     */
    private class MigrationItemDiffCallback : DiffUtil.ItemCallback<ShippingAddressMigrationDisplayItem>() {
        override fun areItemsTheSame(oldItem: ShippingAddressMigrationDisplayItem, newItem: ShippingAddressMigrationDisplayItem): Boolean {
            return oldItem.id == newItem.id
        }
        override fun areContentsTheSame(oldItem: ShippingAddressMigrationDisplayItem, newItem: ShippingAddressMigrationDisplayItem): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MigrationViewHolder {
        val binding = ShippingAddressMigrationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MigrationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MigrationItemAdapter.MigrationViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: MigrationItemAdapter.MigrationViewHolder, position: Int) {
        val item = currentList[position]
        holder.binding.titleText.text = item.title
        holder.binding.subtitleText.text = item.subtitle
        holder.binding.itemLayout.setOnClickListener {
            onRowClick(holder, it)
        }
        // Detaching the listener first keeps the programmatic isChecked below from firing
        // onCheckedChanged. Otherwise the id would be toggled and the owner notified for a change
        // the user never made.
        holder.binding.checkBox.setOnCheckedChangeListener(null)
        holder.binding.checkBox.isChecked = item.id in checkedIds
        holder.binding.checkBox.setOnCheckedChangeListener { view, checked ->
            onCheckedChanged(item, view, checked)
        }
    }
}
