/*
 * Lists loyalty display items in a RecyclerView, each shown either as a styled text row or as a
 * large score row that counts up over one second. submitList feeds DiffUtil, which matches items
 * by viewIdentifier and compares their contents with equals. getItemViewType takes each item's
 * viewType, and onCreateViewHolder picks the matching holder and binding. The holders are inner
 * classes so that score holders can share the adapter's list of finished identifiers. As a result,
 * a score animates until its count-up has ended once and appears directly on later binds.
 */
package injection

import android.animation.Animator
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torlera.core.models.views.LoyaltyProgramScoreDisplayItem
import ui.binding2.LabelBinding
import ui.binding2.TwoLabelBinding

class LoyaltyScoreAdapter : ListAdapter<LoyaltyProgramScoreDisplayItem, LoyaltyScoreAdapter.ItemViewHolder<LoyaltyProgramScoreDisplayItem>>(ScoreItemDiffCallback()) {
    // View identifiers of score items whose count-up animation has already finished
    private val items: MutableList<String> = ArrayList()

    private fun bindItem(holder: ItemViewHolder<LoyaltyProgramScoreDisplayItem>, position: Int) {
        val item = currentList[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * The returned value must be TEXT_VIEW_TYPE or SCORE_VIEW_TYPE; otherwise onCreateViewHolder
     * throws IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<LoyaltyProgramScoreDisplayItem> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TEXT_VIEW_TYPE -> {
                val binding = LabelBinding.inflate(inflater, parent, false)
                TextItemViewHolder(binding)
            }
            SCORE_VIEW_TYPE -> {
                val binding = TwoLabelBinding.inflate(inflater, parent, false)
                ScoreItemViewHolder(binding)
            }
            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder<LoyaltyProgramScoreDisplayItem>, position: Int) {
        bindItem(holder, position)
    }

    private class ScoreItemDiffCallback : DiffUtil.ItemCallback<LoyaltyProgramScoreDisplayItem>() {
        override fun areContentsTheSame(oldItem: LoyaltyProgramScoreDisplayItem, newItem: LoyaltyProgramScoreDisplayItem): Boolean {
            return oldItem == newItem
        }

        /**
         * The same identifier means the same row, so a changed score under an unchanged identifier
         * rebinds the existing row instead of inserting a new one.
         */
        override fun areItemsTheSame(oldItem: LoyaltyProgramScoreDisplayItem, newItem: LoyaltyProgramScoreDisplayItem): Boolean {
            return oldItem.viewIdentifier == newItem.viewIdentifier
        }
    }

    abstract inner class ItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: T)
    }

    inner class TextItemViewHolder(private val binding: LabelBinding) : ItemViewHolder<LoyaltyProgramScoreDisplayItem>(binding.root) {
        override fun bind(item: LoyaltyProgramScoreDisplayItem) {
            // The view type must match the subclass: an item whose viewType is TEXT_VIEW_TYPE but
            // which is not a TextItem throws ClassCastException here.
            bindTextItem(item as LoyaltyProgramScoreDisplayItem.TextItem)
        }

        private fun bindTextItem(item: LoyaltyProgramScoreDisplayItem.TextItem) {
            binding.label.setStyle(item.style)
            binding.label.text = item.text
        }
    }

    inner class ScoreItemViewHolder(private val binding: TwoLabelBinding) : ItemViewHolder<LoyaltyProgramScoreDisplayItem>(binding.root) {
        override fun bind(item: LoyaltyProgramScoreDisplayItem) {
            bindScoreItem(item as LoyaltyProgramScoreDisplayItem.ScoreItem)
        }

        private fun bindScoreItem(item: LoyaltyProgramScoreDisplayItem.ScoreItem) {
            val color = ContextCompat.getColor(binding.root.context, ColorIds.ICON_INACTIVE)
            // Size and color are set on every bind because a recycled holder may still carry the
            // state of an earlier row.
            binding.secondLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 72F)
            binding.secondLabel.setTextColor(color)
            binding.firstLabel.text = item.scoreCurrencyDescription
            binding.firstLabel.setTextColor(color)
            // Identifiers are added only when an animation ends. A rebind after that, such as a
            // changed score under the same identifier, shows the value at once, while a rebind
            // during the count-up starts another animation.
            if (items.contains(item.viewIdentifier)) {
                binding.secondLabel.text = item.score.toString()
            } else {
                // For a score of 250, the label steps from 0 up to 250 over 1000 ms, with each
                // frame written by onAnimationUpdate.
                val animator = ValueAnimator.ofInt(0, item.score.toInt())
                animator.duration = 1000
                animator.addUpdateListener { onAnimationUpdate(it) }
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        items.add(item.viewIdentifier)
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                animator.start()
            }
        }

        /**
         * Runs on every animation frame; animatedValue is the current Int between 0 and the target
         * score.
         */
        private fun onAnimationUpdate(animation: ValueAnimator) {
            binding.secondLabel.text = animation.animatedValue.toString()
        }
    }

    companion object {
        const val TEXT_VIEW_TYPE = 0
        const val SCORE_VIEW_TYPE = 1
    }
}
