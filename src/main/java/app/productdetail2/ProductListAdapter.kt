/*
 * Binds a mixed list of title rows and product rows to a RecyclerView, choosing each row's layout
 * from the item's type. onCreateViewHolder builds a holder for each view type, onBindViewHolder
 * passes the item at that position to the holder's bind, and each holder casts the item to its own
 * class. Product rows report clicks through ProductClickListener.
 */
package app.productdetail2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageTintTransform
import app.ui.bindings.ItemBinding
import app.ui.bindings.SingleTextItemBinding
import app.view.ext.setHtmlTextOrHide
import app.view.ext.setTextOrHide
import com.bumptech.glide.Glide
import com.torlera.core.models.views.BetterProductDetailDisplayItem.Product
import com.torlera.core.models.views.BetterProductDetailDisplayItem.ProductListItem
import com.torlera.core.models.views.BetterProductDetailDisplayItem.ProductListTitle

class ProductListAdapter(
    private val items: List<ProductListItem>,
    private var clickListener: ProductClickListener
) : RecyclerView.Adapter<ProductListAdapter.ProductListViewHolder>() {

    interface ProductClickListener {
        fun onProductClicked(product: Product)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        
        // View type 0 is a list title, 1 is a product
        return when (viewType) {
            0 -> {
                val binding = SingleTextItemBinding.inflate(layoutInflater, parent, false)
                ProductTitleViewHolder(binding)
            }
            1 -> {
                val binding = ItemBinding.inflate(layoutInflater, parent, false)
                ProductCardViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The type value decides both the layout and the cast in bind, so it must match the item's
     * class: a Product with type 0 gets a ProductTitleViewHolder, and that holder's cast to
     * ProductListTitle then throws.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onBindViewHolder(holder: ProductListViewHolder, position: Int) {
        holder.bind(items[position])
    }

    abstract class ProductListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: ProductListItem)
    }

    private class ProductTitleViewHolder(
        private val binding: SingleTextItemBinding
    ) : ProductListViewHolder(binding.root) {

        override fun bind(item: ProductListItem) {
            val titleItem = item as ProductListTitle
            binding.title.text = titleItem.title
        }
    }

    /**
     * Declared inner so bind can reach the adapter's clickListener.
     */
    private inner class ProductCardViewHolder(
        private val binding: ItemBinding
    ) : ProductListViewHolder(binding.root) {

        override fun bind(item: ProductListItem) {
            val product = item as Product
            val context = binding.root.context

            // Load product image
            Glide.with(context)
                .load(product.imageUrl)
                .transform(ImageTintTransform(context))
                .into(binding.iconImage)

            binding.labelText.setHtmlTextOrHide(product.title)
            binding.valueText.setHtmlTextOrHide(product.subtitle)
            binding.unitText.setTextOrHide(product.amountText)

            // Set click listener on the root layout
            binding.root.isEnabled = product.isClickable
            
            if (product.isClickable) {
                binding.root.setOnClickListener {
                    clickListener.onProductClicked(product)
                }
            } else {
                binding.root.setOnClickListener(null)
            }
        }
    }
}
