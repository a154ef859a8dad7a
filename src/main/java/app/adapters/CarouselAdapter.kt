/*
 * Shows recommendations as fixed-width image cards in a RecyclerView and reports taps back through
 * CarouselClickListener. Each view holder is created 170dp wide and as tall as its parent. Binding
 * reads the item at the given position from the list passed to the constructor, and the item count
 * comes from that same list. CarouselDiffCallback treats items with equal id as the same entry and
 * compares their contents with equals.
 */
package app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ImageHeaderView
import com.torlera.core.models.views.Recommendation

class CarouselAdapter(
    private var recommendations: List<Recommendation>,
    private var clickListener: CarouselClickListener
) : ListAdapter<Recommendation, CarouselAdapter.CarouselViewHolder>(
    CarouselDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        // 170dp converted to pixels, rounded
        val width = (170 * parent.context.resources.displayMetrics.density + 0.5f).toInt()
        val params = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
        return CarouselViewHolder(ImageHeaderView.create(parent.context).apply {
            layoutParams = params
        })
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        holder.bind(recommendations[position])
    }

    override fun getItemCount(): Int = recommendations.size

    inner class CarouselViewHolder(private var recommendationView: ImageHeaderView) : RecyclerView.ViewHolder(recommendationView) {

        fun bind(recommendation: Recommendation) {
           recommendationView.setTitle(recommendation.name)
                .setHeading(recommendation.designation)
                .setImageUrl(recommendation.imageUrl)
               .apply {
                   // The listener is replaced on every bind, so a recycled view reports the
                   // recommendation it now shows.
                   setOnClickListener {
                       clickListener.onRecommendationClicked(recommendation)
                   }
               }
        }
    }
    private class CarouselDiffCallback: DiffUtil.ItemCallback<Recommendation>() {
        override fun areItemsTheSame(oldItem: Recommendation, newItem: Recommendation): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Recommendation, newItem: Recommendation): Boolean {
            return oldItem == newItem
        }
    }

    interface CarouselClickListener {
        fun onRecommendationClicked(recommendation: Recommendation)
    }
}
