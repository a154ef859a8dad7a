/*
 * Lets the user check addresses in a list for migration and shows the progress and outcome of the
 * migration. An injected presenter decides what to display through the CartEditView callbacks.
 * Setting up the view builds the list, wires the migrate button and asks the presenter to load the
 * addresses. The fragment keeps the ids of the checked rows and sends that list after every change
 * and again when the migrate button is pressed. A progress dialog kept in alertDialog is created
 * by showQuantity, advanced by showCount and dismissed by closeEditor. The host activity must
 * implement MainView, which receives option lists.
 */
package app.shipping

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.BaseViewFragment
import com.torlera.core.models.services.helpers.Option
import com.torlera.core.models.views.ShippingAddressMigrationDisplayItem
import com.torlera.core.presenters.CartView3
import app.contract.CartEditView
import databinding.ShippingAddressMigrationBinding
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import javax.inject.Inject
import app.ui.MainView

class ShippingAddressMigrationFragment : BaseViewFragment(), CartEditView {

    @Inject
    lateinit var presenter: CartView3

    private lateinit var binding: ShippingAddressMigrationBinding

    private lateinit var adapter: MigrationItemAdapter

    private var alertDialog: MaterialDialog? = null

    private lateinit var navigationHelper: MainView

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host is checked at attach, so navigationHelper, which showOptions relies on, is set
        // before the view is created. Any other host fails at once with an exception.
        if (context !is MainView) {
            throw RuntimeException("$context must implement NavigationHelper")
        }

        navigationHelper = context
    }

    override fun showOptions(options: List<Option?>?) {
        navigationHelper.showChoices(null, options)
    }

    override fun finish() {
        requireActivity().finish()
    }

    override fun showAddress(title: String, message: String, positiveButton: String, negativeButton: String) {
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(message)
            .positiveText(positiveButton)
            .negativeText(negativeButton)
            .onNegative { dialog, action -> onPositiveClicked(dialog, action) }
            .canceledOnTouchOutside(false)
            .build()
            .show()
    }

    override fun showFlag(text: String?, enabled: Boolean) {
        binding.migrateButton.text = text
        binding.migrateButton.isEnabled = enabled
    }

    override fun showResults(items: List<ShippingAddressMigrationDisplayItem?>?) {
        adapter.submitList(items)
    }

    override fun showQuantity(message: String, quantity: Int) {
        // Builds a determinate progress dialog whose maximum is quantity and keeps it so that
        // showCount and closeEditor act on it. Before this runs, those two calls do nothing
        // because of their null-safe access.
        alertDialog = MaterialDialog.Builder(requireContext())
            .content(message)
            .progress(false, quantity)
            .canceledOnTouchOutside(false)
            .build()
            .also {
                it.show()
            }
    }

    override fun showCount(count: Int) {
        alertDialog?.setProgress(count)
    }

    override fun closeEditor() {
        alertDialog?.dismiss()
    }

    override fun showProductInfo(title: String, message: String, positiveButton: String) {
        // Only the positive button has a handler, and it asks the presenter for the next failed
        // address.
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(message)
            .positiveText(positiveButton)
            .onPositive { dialog, action -> onNeutralClicked(dialog, action) }
            .canceledOnTouchOutside(false)
            .build()
            .show()
    }

    override fun showMessage(text: String?) {
        binding.headerText.text = text
    }

    private fun onPositiveClicked(materialDialog: MaterialDialog, dialogAction: DialogAction) {
        presenter.declineMigration()
    }

    private fun onNeutralClicked(materialDialog: MaterialDialog, dialogAction: DialogAction) {
        presenter.showNextFailedAddress()
    }

    /**
     * Stays in step with the adapter's checked set, because both flip on every checkbox change the
     * adapter reports.
     */
    private val selectedIds = mutableListOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        if (!::binding.isInitialized) {
            binding = ShippingAddressMigrationBinding.inflate(inflater, container, false)
        }
        return createView(binding) {
            setUpViews()
        }
    }

    private fun setUpViews() {
        adapter = MigrationItemAdapter { id ->
            if (selectedIds.contains(id)) selectedIds.remove(id) else selectedIds.add(id)
            // The presenter receives the updated selection after every single change.
            presenter.onSelectionChanged(selectedIds)
        }
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), layoutManager.orientation)
        )

        binding.migrateButton.setOnClickListener {
            // Sends the selection as it stands when the button is pressed.
            presenter.migrateAddresses(selectedIds)
        }

        // Requested only after the adapter is attached, so results delivered through showResults
        // have a list to fill.
        presenter.loadAddresses()
    }

    override fun onStart() {
        super.onStart()
        // Each lifecycle step is forwarded to the presenter: start on start, pause on stop and
        // destroy on destroy.
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    companion object {
        @JvmStatic
        fun newInstance() = ShippingAddressMigrationFragment()
    }
}
