/*
 * Shows recommendations as cards in a RecyclerView and forwards two card actions to
 * RecommendationClickListener. Each holder gets a card whose width follows its content and whose
 * height fills the parent. Binding reads the item at the given position from the constructor's
 * list, and the item count comes from that same list. A new CardActionListener is attached on each
 * bind and captures that position's recommendation, while RecommendationDiffCallback keys items by
 * id and compares contents with equals.
 */
package app.adapters

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.filter3.RecommendationCardView
import com.torlera.core.models.views.Recommendation

class RecommendationAdapter(
    private var recommendations: List<Recommendation>,
    private var clickListener: RecommendationClickListener
) : ListAdapter<Recommendation, RecommendationAdapter.RecommendationViewHolder>(
    RecommendationDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder = RecommendationViewHolder(
        RecommendationCardView.create(parent.context).apply {
            // The card's width follows its content and its height fills the parent.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
    )

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        holder.bind(recommendations[position])
    }

    override fun getItemCount(): Int = recommendations.size

    inner class RecommendationViewHolder(private var accessoryView: RecommendationCardView) : RecyclerView.ViewHolder(accessoryView) {

        fun bind(recommendation: Recommendation) {
            accessoryView.bindRecommendation(recommendation)
            // A tap on the card body reports the recommendation as deselected and a tap on its
            // button reports it as selected. Replacing the listener on each bind keeps a recycled
            // card from reporting its previous item.
            accessoryView.setListener(object : RecommendationCardView.CardActionListener {
                override fun onCardClick() {
                    clickListener.onRecommendationDeselected(recommendation)
                }

                override fun onButtonClick() {
                    clickListener.onRecommendationSelected(recommendation)
                }
            })
        }
    }

    private class RecommendationDiffCallback: DiffUtil.ItemCallback<Recommendation>() {
        override fun areItemsTheSame(oldItem: Recommendation, newItem: Recommendation): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Recommendation, newItem: Recommendation): Boolean {
            return oldItem == newItem
        }
    }

    interface RecommendationClickListener {
        fun onRecommendationSelected(recommendation: Recommendation)
        fun onRecommendationDeselected(recommendation: Recommendation)
    }
}
