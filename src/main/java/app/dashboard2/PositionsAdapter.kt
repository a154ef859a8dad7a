/*
 * Shows Position items as full-size PositionView cells and forwards taps on a cell or its
 * add-to-cart button to a PositionClickListener. Counting and binding both read the positions list
 * given to the constructor, by index.
 */
package app.dashboard2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.dashboard.PositionView
import com.torlera.core.models.views.DashboardDisplayItem.Position

class PositionsAdapter(
    private val positions: List<Position>,
    private val listener: PositionClickListener
) : ListAdapter<Position, PositionsAdapter.PositionViewHolder>(PositionsAdapter.PositionDiffCallback()){

    override fun onBindViewHolder(holder: PositionViewHolder, position: Int) {
        // The holder is bound from the constructor list, so the index must stay below
        // positions.size, which getItemCount reports.
        val positionItem = positions[position]
        holder.bindPosition(positionItem)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PositionViewHolder {
        val ctx = parent.context
        // setLayoutToMatchParent returns the view, so the resized view goes straight into the
        // holder.
        return PositionViewHolder(PositionView.build(ctx).setLayoutToMatchParent())
    }

    override fun getItemCount(): Int {
        return positions.size
    }



    inner class PositionViewHolder(
        private val view: PositionView
    ) : ViewHolder(view) {

        fun bindPosition(positionItem: Position) {
            // isAddToCartEnabled goes to the view with the callback, and a press reports the
            // Position bound here.
            view
                .setImageUrl(positionItem.imageUrl)
                .setProductName(positionItem.productName)
                .setPrice(positionItem.price, positionItem.priceUnit)
                .setAddToCartButton(positionItem.isAddToCartEnabled) {
                    listener.onAddToCartClicked(positionItem)
                }

            // Set anew on every bind, so a recycled cell reports its current Position.
            view.setOnClickListener {
                listener.onPositionClicked(positionItem)
            }

        }

    }

    interface PositionClickListener {
        fun onPositionClicked(position: Position)
        fun onAddToCartClicked(position: Position)
    }

    /**
     * Positions count as the same when equal, and for those pairs the contents match when number
     * matches.
     */
    private class PositionDiffCallback : DiffUtil.ItemCallback<Position>() {
        override fun areItemsTheSame(oldItem: Position, newItem: Position): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Position, newItem: Position): Boolean {
            return oldItem.number == newItem.number
        }
    }

}
