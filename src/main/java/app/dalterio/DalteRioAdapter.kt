/*
 * Shows a list of order template display items as rows and reports a tapped row's templateId to
 * the listener given to the constructor. Each row's view binding is inflated in onCreateViewHolder
 * and filled by the holder's bind. The click listener is built per bind and captures that bind's
 * item. Selection overlays stay hidden here. Lists are handed in through submitList, and
 * ListAdapter diffs them with the nested callback.
 */
package app.dalterio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.torlera.core.models.views.DalteRioOverviewDisplayItem
import ui.binding3.OrderTemplateItemBinding

class DalteRioAdapter2(
    private val clickListener: DalteRioAdapter2.OnTemplateClickListener,
) : ListAdapter<DalteRioOverviewDisplayItem, OrderTemplateViewHolder2>(TemplateDiffCallback()) {

    /**
     * Implemented by the hosting screen, which receives only the templateId of the tapped item.
     */
    interface OnTemplateClickListener {
        fun onTemplateClick(orderTemplateId: String)
    }

    /**
     * The row view is inflated with the parent for layout params but not attached, because
     * RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrderTemplateViewHolder2 = OrderTemplateViewHolder2(
        binding = OrderTemplateItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    /**
     * A recycled holder gets a fresh listener bound to the current item. hideSelection runs after
     * bind, so the overlay is GONE on every row of this list.
     */
    override fun onBindViewHolder(holder: OrderTemplateViewHolder2, position: Int) {
        val item = currentList[position]
        holder.bind(
            item = item,
            onClickListener = View.OnClickListener {
                onItemClick(item, it)
            }
        )
        holder.hideSelection()
    }

    override fun getItemCount(): Int = currentList.size

    private fun onItemClick(displayItem: DalteRioOverviewDisplayItem, view: View?) {
        clickListener.onTemplateClick(displayItem.templateId)
    }

    private class TemplateDiffCallback : DiffUtil.ItemCallback<DalteRioOverviewDisplayItem>() {

        override fun areItemsTheSame(
            oldItem: DalteRioOverviewDisplayItem,
            newItem: DalteRioOverviewDisplayItem
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: DalteRioOverviewDisplayItem,
            newItem: DalteRioOverviewDisplayItem
        ): Boolean = oldItem.templateId == newItem.templateId
    }

}
