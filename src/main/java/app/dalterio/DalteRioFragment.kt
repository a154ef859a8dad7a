/*
 * Dialog fragment that lists order templates and, when one is tapped, asks the injected presenter
 * to order the sku and amount passed to create using that template. The presenter drives the
 * screen through the OrderView2 callbacks. Some callbacks switch between the shimmer, the list and
 * the error view, and others show toasts, the amount picker sheet, a title or an OK dialog. The
 * presenter is tied to the lifecycle: load in onViewCreated, start in onResume, pause in onPause
 * and destroy in onDestroy. Views exist only between onCreateView and onDestroyView, so callbacks
 * that touch the binding must arrive within that span.
 */
package app.dalterio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.presenter.inject.AmountPickerBottomSheet
import app.common2.BaseDialogFragment
import app.contract.OrderView2
import app.support.AmountSelectionListener
import helpers.ToastHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.torlera.core.models.views.AmountPickerDisplayItem
import com.torlera.core.models.views.ErrorText
import com.torlera.core.models.views.DalteRioOverviewDisplayItem
import com.torlera.core.presenters.ChatBotView
import javax.inject.Inject
import com.welsaza.android.wuerth.wuerthapp.R
import ui.binding3.ListWithErrorBinding

class OrderTemplateFragment2 : BaseDialogFragment(),
    OrderView2,
    DalteRioAdapter2.OnTemplateClickListener {

    /**
     * Nullable so the view tree can be released in onDestroyView, while the fragment instance and
     * presenter may live on.
     */
    private var _binding: ListWithErrorBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: ListWithErrorBinding get() = _binding!!
    private var adapter: DalteRioAdapter2? = null
    private var sku: String? = null
    /**
     * Kept only when there is no arguments bundle at all. A bundle without the "amount" key gives
     * 0 from getInt, but create always writes both keys.
     */
    private var amount: Int = 1
    /**
     * Set by the host through setListener. With no listener set, showTitle drops the title.
     */
    private var titleListener: ((String?) -> Unit)? = null

    /**
     * Must be injected before onViewCreated and onResume, because both call it and reading an
     * unset lateinit throws.
     */
    @Inject
    lateinit var presenter: ChatBotView

    fun setListener(listener: (String?) -> Unit) {
        titleListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ListWithErrorBinding.inflate(inflater, container, false)
        // Reads the keys written in create; sku stays null if the key is missing.
        arguments?.let {
            sku = it.getString("sku")
            amount = it.getInt("amount")
        }
        // The fragment itself receives taps, which lead to onTemplateClick.
        adapter = DalteRioAdapter2(this@OrderTemplateFragment2)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL))
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroyed with the fragment rather than its view, so it outlives view recreation.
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

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called only after the view and adapter exist, because presenter callbacks such as
        // showOrders write into them.
        presenter.load()
    }

    /**
     * Shows the list and hides the error view. The shimmer is left for hideLoading.
     */
    override fun showOrders(displayItems: MutableList<DalteRioOverviewDisplayItem>) {
        binding.recyclerView.isVisible = true
        binding.errorView.isVisible = false
        adapter?.submitList(displayItems)
    }

    override fun showAmountPicker(
        displayItem: AmountPickerDisplayItem, listener: AmountSelectionListener?
    ) {
        // The sheet dismisses itself after forwarding the picked amount, even when listener is
        // null.
        val bottomSheetDialogFragment =
            AmountPickerBottomSheet.newInstance(displayItem).apply {
                setAmountSelectedListener {
                    listener?.onAmountSelected(it)
                    dismiss()
                }
            }
        // Uses the child manager so the sheet belongs to this fragment; the tag names it there.
        bottomSheetDialogFragment.show(childFragmentManager, "AmountBottomSheetDialogFragment")
    }

    override fun hideLoading() {
        binding.shimmerLayout.isVisible = false
    }

    override fun hideProgress() {
        ToastHelper.hide()
    }

    override fun showNote(message: String?) {
        ToastHelper.show(context, message)
    }

    override fun showLoading() {
        binding.recyclerView.isVisible = false
        binding.errorView.isVisible = false
        binding.shimmerLayout.isVisible = true
    }

    /**
     * Only turns the error view on. The list and shimmer keep whatever visibility they had.
     */
    override fun showError(errorText: ErrorText) {
        binding.errorView.isVisible = true
        binding.errorView.setIcon(errorText.icon, R.color.error_icon).setTitle(errorText.title)
            .setMessage(errorText.message)

    }

    /**
     * Writes into this fragment's own title view, unlike showTitle, which goes to the host.
     */
    override fun showMessage(message: String?) {
        binding.titleView.text = message
    }

    override fun showTitle(message: String?) {
        titleListener?.invoke(message)
    }

    override fun showPair(title: String, message: String) {
        // requireActivity throws if the fragment is not attached.
        MaterialDialog.Builder(requireActivity())
            .title(title)
            .content(message)
            .positiveText(android.R.string.ok)
            .build().show()
    }

    override fun onTemplateClick(orderTemplateId: String) {
        presenter.orderFromTemplate(sku, amount, orderTemplateId)
    }

    companion object {
        @JvmStatic
        fun create(sku: String, amount: Int): OrderTemplateFragment2 {
            return OrderTemplateFragment2().also {
                it.arguments = Bundle().apply {
                    putString("sku", sku)
                    putInt("amount", amount)
                }
            }
        }
    }
}
