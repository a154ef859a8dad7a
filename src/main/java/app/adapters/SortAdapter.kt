/*
 * Lists sort options as icon rows and reports a tapped option through an optional Callback2.
 * Binding reads currentList and sets the label, and for the selected option it shows a tick on the
 * left and a direction arrow on the right. SortDiffCallback keys options by sortType, so changing
 * an option's direction or selection rebinds its row instead of replacing it.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding6.IconRowBinding
import app.common.TintResIds
import app.iconfont.WbiIconFont
import icons.IconBuilder
import app.callbacks.Callback2
import com.torlera.core.models.presenters.SortDirection
import com.torlera.core.models.views.SortOption

class SortAdapter(
    private val sortListener: Callback2?
): ListAdapter<SortOption<*>, SortAdapter.SortViewHolder>(SortDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder = SortViewHolder(
            binding = IconRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ))

    override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
        currentList[position]
            .also { option ->
                holder.binding.label.text = option.title
                // Only DESC gives the downward arrow; any other direction value gives the upward
                // one.
                val icon = if (option.sortDirection == SortDirection.DESC) WbiIconFont.WbiIcon.interface_arrow_bottom
                else WbiIconFont.WbiIcon.interface_arrow_top
                val iconDrawable = IconBuilder(holder.binding.root.context).icon(icon).sizeDp(20)
                val fillColorResId = TintResIds.iconTint
                val coloredIconDrawable = iconDrawable.colorRes(fillColorResId)


                // Both branches set the icons because holders are reused: an unselected row must
                // clear the tick and hide the arrow that a previously selected option left behind.
                if (option.isSelected) {
                    holder.binding.leftIcon.setImageDrawable(
                        IconBuilder(holder.binding.root.context)
                            .icon(WbiIconFont.WbiIcon.interface_tick)
                            .sizeDp(20)
                            .colorRes(fillColorResId))
                    holder.binding.rightIcon.setImageDrawable(coloredIconDrawable)
                    holder.binding.rightIcon.visibility = View.VISIBLE
                } else {
                    holder.binding.leftIcon.setImageDrawable(null)
                    holder.binding.rightIcon.visibility = View.GONE
                }
                // With a null sortListener, taps do nothing. The lambda captures this position's
                // option, so a recycled row reports the option it now shows.
                holder.binding.root.setOnClickListener { v -> sortListener?.invoke(option) }

            }
    }

    override fun getItemCount(): Int = currentList.size

    inner class SortViewHolder(val binding: IconRowBinding) : RecyclerView.ViewHolder(binding.root)

    class SortDiffCallback : DiffUtil.ItemCallback<SortOption<*>>() {
        override fun areItemsTheSame(oldItem: SortOption<*>, newItem: SortOption<*>): Boolean {
            return oldItem.sortType == newItem.sortType
        }

        override fun areContentsTheSame(oldItem: SortOption<*>, newItem: SortOption<*>): Boolean {
            return oldItem == newItem
        }
    }
}
