/*
 * Shows dashboard positions as PositionView cards in a RecyclerView and reports taps to a
 * PositionCarouselListener. onCreateViewHolder builds a bare PositionView, and onBindViewHolder
 * hands the item at that index to the holder's bind. bind fills the view through chained setters
 * and installs both click handlers. The item count and the bound items come from the list passed
 * to the constructor.
 */
package app.dashboard

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torlera.core.models.views.DashboardDisplayItem

class PositionAdapter constructor(
    private val positions: List<DashboardDisplayItem.Position>,
    private val clickListener: PositionCarouselListener
) :
    ListAdapter<DashboardDisplayItem.Position, PositionAdapter.PositionViewHolder>(
        PositionDiffCallback()
    ) {

    /**
     * Inner so that bind can reach the adapter's clickListener.
     */
    inner class PositionViewHolder constructor(private val positionView: PositionView) :
        RecyclerView.ViewHolder(positionView) {

        /**
         * Runs again whenever RecyclerView recycles this holder, so both click handlers are
         * replaced each time and always report the item bound last.
         */
        fun bind(positionItem: DashboardDisplayItem.Position) {
            positionView
                .setImageUrl(positionItem.imageUrl)
                .setProductName(positionItem.productName)
                .setPrice(positionItem.price, positionItem.priceUnit)
                .setAddToCartButton(positionItem.isAddToCartEnabled) {
                    clickListener.onAddToCartClicked(positionItem)
                }

            positionView.setOnClickListener {
                clickListener.onPositionClicked(positionItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PositionViewHolder {
        val positionView = PositionView.build(parent.context)
        return PositionViewHolder(positionView)
    }

    override fun getItemCount(): Int {
        return positions.size
    }

    /**
     * Reads from the constructor list, so an index past its end throws.
     */
    override fun onBindViewHolder(holder: PositionViewHolder, position: Int) {
        holder.bind(positions[position])
    }

    interface PositionCarouselListener {
        fun onPositionClicked(position: DashboardDisplayItem.Position)
        fun onAddToCartClicked(position: DashboardDisplayItem.Position)
    }

    /**
     * Given to ListAdapter to compare items.
     */
    private class PositionDiffCallback : DiffUtil.ItemCallback<DashboardDisplayItem.Position>() {
        override fun areItemsTheSame(
            oldItem: DashboardDisplayItem.Position,
            newItem: DashboardDisplayItem.Position
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: DashboardDisplayItem.Position,
            newItem: DashboardDisplayItem.Position
        ): Boolean {
            return oldItem.number == newItem.number
        }
    }
}
