/*
 * Shows shipping address items in a RecyclerView, each row with an optional title, the address
 * text and optional edit and delete icon buttons. Taps on a row, its edit button or its delete
 * button go through the dispatch helpers to the three callbacks given to the constructor, always
 * with the item's id. The list itself is ListAdapter's currentList: new lists arrive through
 * submitList, and removeItem submits a copy without one entry. DiffUtil, matching rows by id and
 * comparing them by equality, then works out which rows change.
 */
package app.shipping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import colors.IconColors
import com.torlera.core.models.views.ShippingAddressOverviewDisplayItem
import databinding.ShippingAddressItemBinding
import app.iconfont.WbiIconFont
import icons.IconBuilder

/**
 * The callbacks receive item ids; onDeleteClicked also gets the item's addressSource as its second
 * argument.
 */
class ShippingAddressAdapter(
    private val onEditClicked: (String) -> Unit,
    private val onDeleteClicked: (String, String) -> Unit,
    private val onItemClicked: (String) -> Unit
) : ListAdapter<ShippingAddressOverviewDisplayItem, ShippingAddressAdapter.AddressViewHolder>(ItemDiffCallback()) {

    /**
     * Reads the item at the adapter position from currentList and sets every view of the row on
     * each call, because holders are reused; each visibility is set both ways so a recycled row
     * never keeps the state of its previous item.
     */
    private fun bindItem(holder: AddressViewHolder, position: Int) {
        val item = currentList[position]
        holder.apply {
            // Title handling
            if (item.title.isNullOrEmpty()) {
                // A null or empty title uses GONE rather than INVISIBLE, so the title takes no
                // space.
                binding.titleText.visibility = View.GONE
            } else {
                binding.titleText.apply {
                    text = item.title
                    visibility = View.VISIBLE
                }
            }

            // Address
            binding.addressText.text = item.address

            // Set up buttons
            val context = itemView.context
            // Icon drawables are built anew on each bind, at 24 dp.
            binding.editButton.setImageDrawable(
                IconBuilder(context).icon(WbiIconFont.WbiIcon.wuerth_edit).colorRes(IconColors.defaultColor).sizeDp(24)
            )

            // The listeners capture this item, so a tap reports the item bound at that moment, and
            // a rebind replaces them.
            binding.itemContainer.setOnClickListener { v ->
                dispatchItemClick(item, v)
            }

            binding.editButton.setOnClickListener { v ->
                dispatchEditClick(item, v)
            }
            binding.editButton.visibility = if (item.isDisplayEditButton) View.VISIBLE else View.GONE

            binding.deleteButton.setImageDrawable(
                IconBuilder(context).icon(WbiIconFont.WbiIcon.editorial_trash_l).colorRes(IconColors.deleteColor).sizeDp(24)
            )
            binding.deleteButton.setOnClickListener { v ->
                dispatchDeleteClick(item, v)
            }
            binding.deleteButton.visibility = if (item.isDisplayDeleteButton) View.VISIBLE else View.GONE

            // The row's tag holds the title, which is null when the item has none.
            itemView.tag = item.title
        }
    }

    private fun dispatchItemClick(item: ShippingAddressOverviewDisplayItem, v: View?) {
        onItemClicked(item.id)
    }

    private fun dispatchEditClick(item: ShippingAddressOverviewDisplayItem, v: View?) {
        onEditClicked(item.id)
    }

    /**
     * Delete passes addressSource along with the id.
     */
    private fun dispatchDeleteClick(item: ShippingAddressOverviewDisplayItem, v: View?) {
        onDeleteClicked(item.id, item.addressSource)
    }

    /**
     * currentList is read-only, so a mutable copy is made, the entry dropped and the copy
     * submitted, and DiffUtil then animates just that removal. Example: ids [a, b, c] and id b
     * give position 1 and the new list [a, c].
     */
    fun removeItem(id: String) {
        val position = currentList.indexOfFirst { it.id == id }
        val newList = currentList.toMutableList()
        newList.removeAt(position)
        submitList(newList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val binding = ShippingAddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddressViewHolder(binding)
    }

    /**
     * Counts the list that ListAdapter last applied after diffing, not one still being diffed.
     */
    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        bindItem(holder, position)
    }

    inner class AddressViewHolder(val binding: ShippingAddressItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * areItemsTheSame matches by id, so an address whose fields change keeps its row;
     * areContentsTheSame uses equals to decide whether that row is rebound.
     */
    private class ItemDiffCallback: DiffUtil.ItemCallback<ShippingAddressOverviewDisplayItem>() {
        override fun areItemsTheSame(
            oldItem: ShippingAddressOverviewDisplayItem,
            newItem: ShippingAddressOverviewDisplayItem
        ): Boolean = haveSameId(oldItem, newItem)

        override fun areContentsTheSame(
            oldItem: ShippingAddressOverviewDisplayItem,
            newItem: ShippingAddressOverviewDisplayItem
        ): Boolean = areObjectsEqual(oldItem, newItem)

        private fun areObjectsEqual(
            oldItem: ShippingAddressOverviewDisplayItem,
            newItem: ShippingAddressOverviewDisplayItem
        ): Boolean = oldItem == newItem

        private fun haveSameId(
            oldItem: ShippingAddressOverviewDisplayItem,
            newItem: ShippingAddressOverviewDisplayItem
        ): Boolean = oldItem.id == newItem.id
    }
}
