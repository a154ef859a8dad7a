/*
 * Binds the footer row of the after-search list: its text, an optional loading indicator and an
 * optional tinted icon. The untyped bind call casts its data and hands it to bindFooter, which
 * does nothing unless the item is a Footer.
 */
package app.search.holders

import android.view.View
import app.databinding.FilterSectionBinding
import app.injection.ColorIds
import search.ui.AfterSearchAdapter.BaseViewHolder
import search.ui.AfterSearchAdapter.ResultClickListener
import com.torlera.core.models.views.AfterSearchDisplayItem
import icons.IconBuilder

class AfterSearchFooterViewHolder(
    private val binding: FilterSectionBinding
) : BaseViewHolder(binding.root) {

    override fun bind(data: Any, clickListener: ResultClickListener) {
        // The cast throws a ClassCastException if the adapter passes anything that is not an
        // AfterSearchDisplayItem.
        bindFooter(data as AfterSearchDisplayItem, clickListener)
    }

    fun bindFooter(displayItem: AfterSearchDisplayItem, clickListener: ResultClickListener) {
        if (displayItem !is AfterSearchDisplayItem.Footer) return

        binding.footerText.text = displayItem.text
        binding.loadingIndicator.visibility = if (displayItem.isLoading) View.VISIBLE else View.GONE
        // Visibility is set on every bind, so a footer without an icon hides any drawable left
        // from an earlier item.
        binding.footerIcon.visibility = if (displayItem.icon != null) View.VISIBLE else View.GONE
        displayItem.icon?.let { icon ->
            val context = binding.root.context
            // The icon name gets a "wbi-" prefix and is drawn at 24dp in the icon color.
            binding.footerIcon.setImageDrawable(
                IconBuilder(context).icon("wbi-$icon")
                    .color(context.resources.getColor(ColorIds.iconColor))
                    .sizeDp(24))
        }
    }
}
