/*
 * Renders a product as a ListItemView: up to four properties become labelled text lines, or the
 * name and designation when there are none, plus a leading image and a cart icon. The icon's
 * action handler forwards secondary actions, together with the constructor's tag, to the
 * ProductSelectionListener and ignores primary ones.
 */
package productdetail.adapter

import android.content.Context
import android.view.View
import com.torlera.core.models.views.ModelProductItem
import icons.IconBuilder
import app.iconfont.WbiIconFont
import app.ui.ItemListAdapter
import app.resources3.ListItemView
import app.resources.second.ColorIds
import app.resources.second.ResourceIds

class ProductItemDelegate constructor(private val clickListener: ProductSelectionListener, private val tag: String?) : ItemListAdapter.ViewDelegate<ModelProductItem> {

    interface ProductSelectionListener {
        fun onProductSelected(item: ModelProductItem, tag: String?)
    }

    override fun isItemEnabled(item: ModelProductItem): Boolean {
        return true
    }

    override fun createView(context: Context): View {
        return ListItemView.create(context)

    }

    override fun bindView(item: ModelProductItem, view: View): View {
        view as ListItemView

        // Reused views may still show a previous item's lines, so these three are cleared first;
        // subtitle needs no reset because one of the next two branches always sets it.
        view.setFootnote(null)
        view.setCaption(null)
        view.setOverline(null)
        if (item.properties.size == 0) {
            view.setSubtitle(item.productName).setFootnote(item.productDesignation)
        }
        // Properties fill subtitle, footnote, caption and overline in order as "name: value"; with
        // two properties only subtitle and footnote get text, and any beyond the fourth are not
        // shown.
        if (item.properties.size > 0) {
            view.setSubtitle("${item.properties[0].displayName}: ${item.properties[0].value}")
        }
        if (item.properties.size > 1) {
            view.setFootnote("${item.properties[1].displayName}: ${item.properties[1].value}")
        }
        if (item.properties.size > 2) {
            view.setCaption("${item.properties[2].displayName}: ${item.properties[2].value}")
        }
        if (item.properties.size > 3) {
            view.setOverline("${item.properties[3].displayName}: ${item.properties[3].value}")
        }



        view.setLeadingImageUrl(item.imageUrl).setItemTag(item).setLeadingIconClickable(IconBuilder(view.context).icon(WbiIconFont.WbiIcon.ecommerce_shopcart_download).
                colorRes(ColorIds.accentColor).sizeDp(view.context.resources.getInteger(ResourceIds.iconSize)), object : ListItemView.ActionHandler<ModelProductItem> {
            override fun onPrimary(item: ModelProductItem?) {
                //ignore
            }

            override fun onSecondary(item: ModelProductItem) {
                clickListener.onProductSelected(item, tag)
            }
        })
        return view


    }
}
