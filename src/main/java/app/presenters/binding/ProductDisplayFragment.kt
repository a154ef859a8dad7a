/*
 * Displays a list of product items in a dialog, handing lifecycle events and list data to a
 * MultipleProductView presenter and rendering what the presenter sends back through the ScanView2
 * callbacks. The item list arrives serialized in the arguments bundle under "display_items", is
 * read once the view exists and is passed to presenter.showProducts. showScans fills the recycler,
 * showCode sets the header text and showScan opens a bottom sheet, while row clicks go back to the
 * presenter through openProduct. The presenter field must be assigned before onViewCreated, since
 * that hook and onStart, onPause and onDestroy all call it.
 */
package app.presenters.binding

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.core.models.presenters.ScanMetaData
import com.torlera.core.models.views.MultipleProductDisplayItem
import com.torlera.core.presenters.MultipleProductView
import app.common2.BaseDialogFragment
import app.contract.ScanView2
import app.ui.binding6.CoordinatorTextRecyclerBinding
import icons.IconBuilder
import app.resources3.ListItemView
import app.ui.RecyclerItemAdapter

class ProductDisplayFragment : BaseDialogFragment(), ScanView2 {
    lateinit var presenter: MultipleProductView
    private var _binding: CoordinatorTextRecyclerBinding? = null
    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView, so
     * presenter callbacks that touch the view work only while the view exists.
     */
    private val binding
        get() = checkNotNull(_binding)

    companion object Factory {
        fun newInstance(displayItems: ArrayList<MultipleProductDisplayItem>) : ProductDisplayFragment {
            return ProductDisplayFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("display_items", displayItems)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CoordinatorTextRecyclerBinding.inflate(inflater, container, false)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This unchecked cast expects the fragment to have been built with newInstance; without
        // that argument it fails here.
        val list = arguments?.getSerializable("display_items") as ArrayList<MultipleProductDisplayItem>
        presenter.showProducts(list)
    }

    override fun showCode(text: String) {
        binding.textView.text = text
    }

    private var adapter: RecyclerItemAdapter<MultipleProductDisplayItem>? = null

    override fun showScan(scanMetaData: ScanMetaData, quantity: Int) {
        val dialogFragment = FendeMexCheckoutGuideBottomSheet.newInstance(scanMetaData, quantity)
        dialogFragment.show(parentFragmentManager, "ScanPreviewBottomSheetDialogFragment")
    }

    override fun showScans(list: List<MultipleProductDisplayItem>) {
        // The adapter is built once and then reused, so later calls only swap in the new items and
        // redraw every row.
        if (adapter == null) {
            adapter = RecyclerItemAdapter(
                    requireContext(),
                    list,
                    RecyclerItemAdapter.ItemBinder<MultipleProductDisplayItem> { itemView, element -> this.bindItem(itemView, element) },
                    RecyclerItemAdapter.OnItemClickListener { item -> this.onItemClick(item) }
            )
            binding.recyclerView.adapter = adapter
        } else {
            adapter!!.setItems(list)
            adapter!!.notifyDataSetChanged()
        }
    }

    private fun bindItem(itemView: ListItemView, element: MultipleProductDisplayItem) {
        itemView.setTitle(element.ean)
                .setSubtitle(element.description)
                .setLeadingIconClickable(IconBuilder(requireContext()).icon("wbi-${element.icon}").color(Color.parseColor(element.color)).actionBar(), null)
        itemView.isEnabled = element.isEnabled
    }

    private fun onItemClick(item: MultipleProductDisplayItem) {
        presenter.openProduct(item)
    }
}
