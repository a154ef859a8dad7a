/*
 * Holds one order template row's binding and fills it from a display item. bind sets four texts
 * and the row's click listener. setupViews prepares the long-press handling, the background color
 * and a 24dp trash icon. bindSelection shows an overlay with a checkbox that reports toggles
 * through callbacks, and hideSelection removes that overlay. Each of these methods sets listeners
 * again, replacing those left from an earlier item when the holder is recycled.
 */
package app.dalterio

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.iconfont.WbiIconFont
import icons.IconBuilder
import com.torlera.core.models.views.DalteRioOverviewDisplayItem
import com.welsaza.android.wuerth.wuerthapp.R
import ui.binding3.OrderTemplateItemBinding

class OrderTemplateViewHolder2(
    private val binding: OrderTemplateItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Texts are assigned exactly as given by the item. The listener goes on the content view, not
     * the root.
     */
    fun bind(
        item: DalteRioOverviewDisplayItem,
        onClickListener: View.OnClickListener
    ) {
        binding.templateNameView.text = item.templateName
        binding.typeView.text = item.type
        binding.creationDateView.text = item.creationDate
        binding.articleCountView.text = item.articleCount
        binding.content.setOnClickListener(onClickListener)
    }

    /**
     * The long-press listener returns true, which marks the event as handled so nothing further
     * reacts to it. Both colors are resolved from the root view's context.
     */
    fun setupViews() {
        binding.content.isLongClickable = true
        // Consumes long clicks without further action
        binding.content.setOnLongClickListener {
            return@setOnLongClickListener true
        }
        binding.background.setBackgroundColor(
            ContextCompat.getColor(
                binding.root.context,
                R.color.swipe_background
            )
        )
        // The icon is drawn at 24dp and tinted with the swipe_icon color.
        binding.trashIcon.setImageDrawable(
            IconBuilder(binding.trashIcon.context)
                .icon(WbiIconFont.WbiIcon.editorial_trash_l)
                .color(ContextCompat.getColor(binding.root.context, R.color.swipe_icon))
                .sizeDp(24)
        )
    }

    /**
     * The checkbox starts from item.isSelected, which is read only once. Each overlay tap flips
     * the checkbox and then calls onSelect if it is now checked, else onDeselect. For example,
     * starting unselected, the first tap calls onSelect and the second calls onDeselect. The item
     * is not changed here, so the callbacks are the only way the change leaves the holder.
     */
    fun bindSelection(
        item: DalteRioOverviewDisplayItem,
        onSelect: () -> Unit,
        onDeselect: () -> Unit
    ) {
        binding.selectionOverlay.visibility = View.VISIBLE
        binding.checkBox.isChecked = item.isSelected
        binding.selectionOverlay.setOnClickListener {
            binding.checkBox.isChecked = !binding.checkBox.isChecked
            if (binding.checkBox.isChecked) {
                onSelect.invoke()
            } else {
                onDeselect.invoke()
            }
        }
    }

    /**
     * GONE takes the overlay out of layout and touch handling, so taps reach the content view.
     */
    fun hideSelection() {
        binding.selectionOverlay.visibility = View.GONE
    }
}
