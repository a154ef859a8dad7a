/*
 * Shows a bottom sheet with a heading, a read-only list of scale prices and a footer. newInstance
 * packs the title, footer text and price items into the fragment arguments, and onCreateView
 * unpacks them into the inflated panel. ScalePriceAdapterListener tells the list adapter how to
 * create and fill each row.
 */
package app.presenter.inject

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding6.ListPanelBinding
import app.resources3.ListItemView
import app.ui.ItemListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlera.core.models.views.ScalePriceDisplayItem

class ScalePriceSheet : BottomSheetDialogFragment() {
    companion object Factory {
        @JvmStatic
        fun newInstance(
            sheetTitle: String?,
            sheetMessage: String?,
            scalePriceItems: ArrayList<ScalePriceDisplayItem>
        ): ScalePriceSheet {
            val fragment = ScalePriceSheet()
            val b = Bundle()
            b.putString("title", sheetTitle)
            b.putString("footer", sheetMessage)
            // The items are stored as Serializable, which an ArrayList is and a plain List is not
            // declared to be.
            b.putSerializable("scale_price_items", scalePriceItems)
            fragment.arguments = b
            return fragment
        }
    }

    private lateinit var binding: ListPanelBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListPanelBinding.inflate(inflater, container, false)
        // Without arguments the panel is returned with its default texts and no adapter.
        arguments?.let {
            binding.heading.text = it.getString("title")
            binding.footer.text = it.getString("footer")
            // The cast is unchecked; if the key is absent, the null fails the cast and
            // onCreateView throws.
            val scalePrices =
                it.getSerializable("scale_price_items") as ArrayList<ScalePriceDisplayItem>

            binding.listView.adapter =
                ItemListAdapter(context, scalePrices, ScalePriceAdapterListener())
        }

        return binding.root
    }

    class ScalePriceAdapterListener : ItemListAdapter.ViewDelegate<ScalePriceDisplayItem> {
        override fun bindView(item: ScalePriceDisplayItem, view: View): View {
            // The view comes from createView below, so the cast to ListItemView holds; the
            // discount text becomes the title and the price text the detail.
            return (view as ListItemView)
                .setTitle(item.discountText)
                .setDetail(item.priceText)
        }

        override fun isItemEnabled(item: ScalePriceDisplayItem): Boolean {
            // Every row is reported as disabled to the adapter.
            return false
        }

        override fun createView(context: Context): View {
            return ListItemView.create(context)
        }
    }
}
