/*
 * Shows a list of product links in a bottom sheet. newInstance stores the list in the fragment
 * arguments, and onCreateView reads it back and hands it to ProductListAdapter. Row clicks come
 * back through onProductClicked to the callback set with setProductClickCallback.
 */
package app.productdetail2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.productdetail2.ProductListAdapter.ProductClickListener
import app.resources3.DividerItemDecoration
import app.ui.bindings.RecyclerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlera.core.models.views.BetterProductDetailDisplayItem.Product
import com.torlera.core.models.views.BetterProductDetailDisplayItem.ProductListItem

class ProductLinksBottomSheet : BottomSheetDialogFragment(), ProductClickListener {

    companion object {
        fun newInstance(productLinks: ArrayList<ProductListItem>): ProductLinksBottomSheet {
            val fragment = ProductLinksBottomSheet()
            
            // Create arguments bundle
            val args = Bundle()
            // onCreateView reads the list back under this same key, so the two keys must match.
            args.putSerializable("product_links", productLinks)
            fragment.arguments = args
            
            return fragment
        }
    }
    
    /**
     * Not kept in the arguments, so it exists only if setProductClickCallback is called on this
     * instance; while null, clicks do nothing.
     */
    private var productClickCallback: ((Product) -> Unit)? = null
    private var _binding: RecyclerBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private var items: List<ProductListItem> = emptyList()

    fun setProductClickCallback(callback: (Product) -> Unit) {
        this.productClickCallback = callback
    }

    override fun onProductClicked(product: Product) {
        productClickCallback?.invoke(product)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RecyclerBinding.inflate(inflater, container, false)
        
        // Get the product items from arguments
        arguments?.let { args ->
            @Suppress("UNCHECKED_CAST")
            items = args.getSerializable("product_links") as? List<ProductListItem> ?: emptyList()
        }

        val adapter = ProductListAdapter(items, this)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // Apply divider decoration; view type 1 is a product row
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), { position, _ ->
                adapter.getItemViewType(position) != 1
            })
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, since the fragment can outlive its
        // view.
        _binding = null
    }
}
