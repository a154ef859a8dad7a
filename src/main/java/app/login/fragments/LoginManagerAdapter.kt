/*
 * Shows login entries as cards in a RecyclerView and lets callers remove one by position. The
 * adapter is a ListAdapter, so new lists arrive through submitList and are diffed with
 * ItemDiffCallback: rows count as the same entry when partnerId matches, and are rebound only when
 * the items are not equal. onBindViewHolder reads from currentList, so every change has to come in
 * as a newly submitted list rather than an edit in place.
 */
package app.login.fragments

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.iconfont.WbiIconFont
import icons.IconBuilder
import app.ui.binding3.CardItemBinding
import app.resources3.StyleConfig
import app.view.ext.setTextOrHide
import com.torlera.core.models.views.LoginManagerDisplayItem

class LoginManagerAdapter :
    ListAdapter<LoginManagerDisplayItem, LoginManagerAdapter.ItemViewHolder>(LoginManagerAdapter.ItemDiffCallback()) {

    inner class ItemViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Identity is partnerId, so an entry whose other fields changed but whose partnerId is
     * unchanged is treated as a change, not as a removal plus an insertion.
     */
    private class ItemDiffCallback : DiffUtil.ItemCallback<LoginManagerDisplayItem>() {

        override fun areContentsTheSame(oldItem: LoginManagerDisplayItem, newItem: LoginManagerDisplayItem): Boolean =
            oldItem == newItem

        override fun areItemsTheSame(oldItem: LoginManagerDisplayItem, newItem: LoginManagerDisplayItem): Boolean =
            oldItem.partnerId == newItem.partnerId
    }

    /**
     * Removes the item at [position] from [currentList] and returns it.
     */
    fun removeItem(position: Int): LoginManagerDisplayItem {
        val loginItem = currentList[position]
        // Builds a new list without the chosen index. For example, [A, B, C] with position 1
        // becomes [A, C] and B is returned; an index outside the list throws at the lookup above.
        val partialList = currentList.filterIndexed { index, _ -> index != position }
        // ListAdapter diffs the new list asynchronously, so currentList still holds the old
        // entries until the diff has been applied.
        submitList(partialList)
        return loginItem
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        with(currentList[position]) {
            holder.binding.tvTitle.setTextOrHide(title)
            holder.binding.tvCustomerDetail.setTextOrHide(customerDetailText)

            // icon
            icon?.let {
                holder.binding.leftIcon.setImageDrawable(
                    IconBuilder(holder.binding.leftIcon.context)
                        .icon("wbi-$it")
                        .color(Color.parseColor(iconColor))
                        .sizeDp(24)
                )
                holder.binding.leftIcon.visibility = View.VISIBLE
            } ?: run {
                holder.binding.leftIcon.visibility = View.GONE
            }

            // background color and click state
            holder.binding.contentLayout.setBackgroundColor(
                Color.parseColor(StyleConfig.getBackgroundColor("ctaButtonNegative"))
            )
            holder.binding.contentLayout.isClickable = true
            holder.binding.contentLayout.isFocusable = true

            // trash icon
            holder.binding.rightIcon.setImageDrawable(
                IconBuilder(holder.binding.rightIcon.context)
                    .icon(WbiIconFont.WbiIcon.editorial_trash_l)
                    .color(Color.parseColor(StyleConfig.getTextColor("ctaButtonNegative")))
                    .sizeDp(24)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int = currentList.size

}
