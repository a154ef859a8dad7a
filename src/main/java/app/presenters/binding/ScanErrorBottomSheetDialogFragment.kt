/*
 * A dialog that offers two actions for scan errors and passes the presenter's output to the
 * screen. It shows results as binding text, a snackbar, a toast, a message dialog, or by handing
 * the items to ProductDisplayFragment. The presenter must be set before the view is created,
 * because onCreateView wires the buttons and asks it for the initial state. The presenter's start,
 * pause and destroy calls follow onStart, onStop and onDestroy.
 */
package app.presenters.binding

import android.os.Bundle
import com.welsaza.android.wuerth.wuerthapp.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common2.BaseDialogFragment
import app.contract.DialogView
import app.ui.binding6.ButtonPairBinding
import helpers.SnackbarHelper
import helpers.ToastHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.torlera.core.presenters.CartView2
import com.torlera.core.models.views.MultipleProductDisplayItem

class ScanErrorBottomSheetDialogFragment : BaseDialogFragment(), DialogView {

    lateinit var presenter: CartView2

    private var _binding: ButtonPairBinding? = null
    /**
     * Throws IllegalStateException while _binding is null, so showDialogDetails only works after
     * onCreateView has run.
     */
    private val binding
        get() = checkNotNull(_binding)

    override fun showItems(displayItems: List<MultipleProductDisplayItem>) {
        // The items are copied into an ArrayList for the new fragment, which is shown on the
        // parent manager before this dialog dismisses itself. The product list therefore takes
        // this dialog's place.
        ProductDisplayFragment.newInstance(ArrayList(displayItems))
            .show(parentFragmentManager, "ScanErrorBottomSheetDialogFragmentBuilder")

        dismiss()
    }

    override fun showTitle(message: String?) {
        SnackbarHelper.show(activity?.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT, activity?.findViewById(R.id.navigationView))
    }

    override fun showLoading() {
        // Loading only hides the current toast; no progress view is shown.
        ToastHelper.hide()
    }

    override fun showDialogDetails(
        title: String,
        description: String,
        addToCartButtonTitle: String,
        deleteButtonTitle: String
    ) {
        binding.titleView.text = title
        binding.subtitleView.text = description
        binding.primaryButton.text = addToCartButtonTitle
        binding.secondaryButton.text = deleteButtonTitle
    }

    override fun showMessage(message: String?) {
        ToastHelper.show(requireContext(), message)
    }

    override fun showPair(title: String, description: String) {
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(description)
            .positiveText(android.R.string.ok)
            .build()
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuse the existing binding if the view is recreated
        _binding = _binding ?: ButtonPairBinding.inflate(inflater, container, false)

        binding.primaryButton.setOnClickListener(::onAddToCartClick)
        binding.secondaryButton.setOnClickListener(::onDeleteClick)

        // The listeners are set first, so the presenter's showDialogDetails callback writes into a
        // binding that is fully set up. This throws UninitializedPropertyAccessException if the
        // presenter was never assigned.
        presenter.showInitialState()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released when the fragment is destroyed, not when its view is.
        presenter.destroy()
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.pause()
    }

    private fun onAddToCartClick(view: View) {
        presenter.addScansToCart()
    }

    private fun onDeleteClick(view: View) {
        presenter.deleteScans()
    }

    companion object {
        fun newInstance(): ScanErrorBottomSheetDialogFragment {
            return ScanErrorBottomSheetDialogFragment()
        }
    }
}
