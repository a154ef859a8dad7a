/*
 * Shows a list of shipping addresses, lets the user add, edit, select or delete them, and passes
 * each action to a presenter, which answers through the view interface methods. onAttach requires
 * the host to be a MainView and keeps it for navigation; onCreateView inflates the binding, and
 * setupViews builds the adapter, list and add button and then reports the view ready. onStart,
 * onStop and onDestroy are forwarded to the presenter as start, pause and destroy. Deleting takes
 * two steps: a delete tap reaches presenter.onDeleteAddress, showDialogWith asks for confirmation,
 * and only its positive button calls deleteAddress; the row is removed later through showPassword.
 */
package app.shipping

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.BaseViewFragment
import colors.IconColors
import com.torlera.core.models.views.DialogText
import com.torlera.core.models.views.ErrorText
import com.torlera.core.models.views.ShippingAddressOverviewDisplayItem
import com.torlera.core.presenters.SettingsView2
import app.contract.RegistrationView
import databinding.ShippingAddressFragmentBinding
import com.afollestad.materialdialogs.MaterialDialog
import helpers.ToastHelper
import app.iconfont.WbiIconFont
import icons.IconBuilder
import javax.inject.Inject
import app.ui.MainView
import app.resources3.StyleConfig

class ShippingAddressFragment : BaseViewFragment(), RegistrationView {
    /**
     * Kept across onCreateView calls: an existing binding is reused instead of being inflated
     * again.
     */
    private var binding: ShippingAddressFragmentBinding? = null

    /**
     * Must be injected before setupViews runs, since setupViews uses it.
     */
    @Inject
    lateinit var presenter: SettingsView2

    private lateinit var navigationHelper: MainView
    private lateinit var adapter: ShippingAddressAdapter

    /**
     * Throws NullPointerException if used before onCreateView has set binding.
     */
    private val requireBinding get() = binding!!

    private fun setupViews() {
        // Each adapter callback only forwards the ids to the matching presenter method.
        adapter = ShippingAddressAdapter(
            onEditClicked = { addressId -> presenter.onEditAddress(addressId) },
            onDeleteClicked = { addressId, addressSource ->
                presenter.onDeleteAddress(addressId, addressSource)
            },
            onItemClicked = { addressId -> presenter.onSelectAddress(addressId) }
        )

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireBinding.recyclerView.layoutManager = layoutManager
        requireBinding.recyclerView.adapter = adapter

        // The divider takes its orientation from the layout manager, so it lines up with the
        // vertical list.
        requireBinding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                layoutManager.orientation
            )
        )

        requireBinding.addButton.apply {
            // Color.parseColor throws IllegalArgumentException if the style config value for this
            // key is not a parseable color string.
            setImageDrawable(
                IconBuilder(requireContext(), WbiIconFont.WbiIcon.interface_plus).color(
                    Color.parseColor(StyleConfig.getTextColor("ctaButtonNegative")))
            )
            setOnClickListener { v -> onRetryClicked(v) }
        }
        // Called last, so any view method the presenter calls in response finds the adapter and
        // views already set up.
        presenter.onViewReady()
    }

    private fun onRetryClicked(v: View?) {
        presenter.onAddAddress()
    }

    /**
     * Hides the loading view; startLoading is what shows it, and it also hides the list.
     */
    override fun showLoading() {
        requireBinding.loadingView.visibility = View.GONE
    }

    /**
     * Dismisses the toast shown by showNote.
     */
    override fun hideLoading() {
        ToastHelper.hide()
    }

    override fun showNote(message: String) {
        ToastHelper.show(context, message)
    }

    override fun startLoading() {
        requireBinding.loadingView.visibility = View.VISIBLE
        requireBinding.recyclerView.visibility = View.GONE
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    override fun clearForm() {
        // close current page
        requireActivity().finish()
    }

    override fun showEmail(email: String?) {
        // Hands the email to the host's showChoices, with null as the second argument.
        navigationHelper.showChoices(email, null)
    }

    override fun showMessage(message: String?) {
        requireBinding.messageText.text = message
    }

    override fun showSuccess() {
        requireBinding.addButton.visibility = View.VISIBLE
    }

    override fun showPassword(addressId: String) {
        // Removes the row whose id matches; adapter.removeItem expects that id to be in the
        // current list.
        adapter.removeItem(addressId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host does not implement MainView, before any navigation call
        // can be made.
        if (context !is MainView) {
            throw RuntimeException("$context must implement NavigationHelper")
        }
        navigationHelper = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = binding ?: ShippingAddressFragmentBinding.inflate(inflater, container, false)
        return createView(requireBinding) { setupViews() }
    }

    override fun onDestroy() {
        super.onDestroy()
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

    /**
     * Info dialog with a single OK button and no action bound to it.
     */
    override fun showDialog(dialogText: DialogText) {
        MaterialDialog.Builder(requireActivity())
            .title(dialogText.title)
            .content(dialogText.message)
            .positiveText(android.R.string.ok)
            .build()
            .show()
    }

    /**
     * The error view replaces the list; showResults switches them back.
     */
    override fun showError(errorText: ErrorText) {
        requireBinding.errorView.visibility = View.VISIBLE
        requireBinding.recyclerView.visibility = View.GONE

        // Show error state
        requireBinding.errorView
            .setTitle(errorText.title)
            .setMessage(errorText.message)
            .setIcon(errorText.icon, IconColors.defaultColor)
    }

    private fun onDeleteConfirmed(addressId: String, addressSource: String) {
        presenter.deleteAddress(addressId, addressSource)
    }

    /**
     * addressId and addressSource are captured by the positive button's callback, so the confirmed
     * delete targets the address the dialog was opened for; the negative button only closes the
     * dialog.
     */
    override fun showDialogWith(dialogText: DialogText, addressId: String, addressSource: String) {
        MaterialDialog.Builder(requireActivity())
            .title(dialogText.title)
            .content(dialogText.message)
            .positiveText(dialogText.positiveText)
            .negativeText(dialogText.negativeText)
            .onPositive { dialog, which -> onDeleteConfirmed(addressId, addressSource) }
            .build()
            .show()
    }

    /**
     * Makes the list visible and hides the error view; submitList diffs the new items against the
     * current ones before rows update.
     */
    override fun showResults(displayItems: List<ShippingAddressOverviewDisplayItem>) {
        requireBinding.recyclerView.visibility = View.VISIBLE
        requireBinding.errorView.visibility = View.GONE

        adapter.submitList(displayItems)
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all its data comes from the presenter.
         */
        @JvmStatic
        fun newInstance(): ShippingAddressFragment {
            return ShippingAddressFragment()
        }
    }
}
