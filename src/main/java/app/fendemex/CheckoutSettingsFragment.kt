/*
 * Shows a checkout settings screen as a vertical list and passes user actions to the presenter,
 * which calls back through the FendeMexCheckoutView methods to fill the list, open text-input and
 * choice dialogs, and replace single rows. The host activity must implement MainView, which
 * onAttach checks. The plant value is stored in the arguments bundle by newInstance, read in
 * setupViews, and passed to the presenter's load and start. The presenter must be assigned before
 * the view is created, because setupViews calls it, and the lifecycle hooks forward start, pause
 * and destroy to it.
 */
package app.fendemex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.BaseViewFragment
import app.common2.TextInputDialog
import app.contract.FendeMexCheckoutView
import helpers.ToastHelper
import app.resources3.DividerItemDecoration
import app.support.LocalizedStrings
import app.ui.DisplayItemAdapters
import app.ui.GridItemAdapter
import app.ui.MainView
import app.ui.binding2.FragmentCheckoutBinding
import checkout.adapter.CheckoutItemAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.torlera.core.models.views.DisplayItem
import com.torlera.core.models.views.FendeMexCheckoutItem
import com.torlera.core.models.views.FendeMexCheckoutItemId
import com.torlera.core.models.views.FendeMexCheckoutItemType
import com.torlera.core.presenters.FendeMexView

class CheckoutSettingsFragment : BaseViewFragment(), FendeMexCheckoutView {

    /**
     * Assigned from outside the fragment; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: FendeMexView

    private var _binding: FragmentCheckoutBinding? = null
    /**
     * Throws a NullPointerException if used while _binding is null.
     */
    private val binding
        get() = _binding!!

    private lateinit var navigationHelper: MainView
    private lateinit var settingsDialogHelper: TextInputDialog
    private var dialog: MaterialDialog? = null

    private var adapter: CheckoutItemAdapter? = null
    private var plant: String? = null

    /**
     * Builds a new adapter over the given list on each call, and a tapped row goes back to
     * presenter.selectItem.
     */
    override fun showItems(items: MutableList<FendeMexCheckoutItem>) {
        adapter = CheckoutItemAdapter(items, object : CheckoutItemAdapter.ItemClickListener {
            override fun onItemClick(item: FendeMexCheckoutItem, position: Int) {
                presenter.selectItem(item)
            }
        })

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // The decoration asks isNotSettingItem for each row index to decide how that row is drawn.
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext()) { index, view ->
                isNotSettingItem(index, view)
            }
        )
    }

    /**
     * Returns true for every row type except SETTING, and also returns true when no adapter is
     * set, because the looked-up type is then null.
     */
    private fun isNotSettingItem(index: Int, view: RecyclerView): Boolean {
        val viewItemType: FendeMexCheckoutItemType? =
            adapter?.displayItems?.get(index)?.getType()

        return viewItemType != FendeMexCheckoutItemType.SETTING
    }

    override fun showMessage(message: String?) {
        binding.messageText.text = message
    }

    override fun showWarning(warning: String?) {
        binding.saveButton.text = warning
    }

    override fun showProgress() {
        ToastHelper.hide()
    }

    override fun hideProgress() {
        navigationHelper.showMessage(plant)
    }

    override fun showProgressMessage(message: String?) {
        ToastHelper.show(requireContext(), message)
    }

    /**
     * Opens a text dialog prefilled with value, and the entered text goes to onTextEntered.
     */
    override fun showConfirm(title: String, description: String?, value: String) {
        settingsDialogHelper.show(
            requireContext(),
            title,
            description,
            value,
            1,
            -1,
            object : MaterialDialog.InputCallback {
                override fun onInput(dialog: MaterialDialog, input: CharSequence) {
                    onTextEntered(dialog, input)
                }
            })
    }

    /**
     * Closes the dialog first, then hands the text to the presenter as a String.
     */
    private fun onTextEntered(dialog: MaterialDialog?, input: CharSequence) {
        dialog?.dismiss()
        presenter.updateText(input.toString())
    }

    /**
     * The built dialog is kept in the dialog field so onDisplayItemSelected can close it. The tag
     * is passed back to the presenter unchanged with the chosen item. Content text is added only
     * when description is not null.
     */
    override fun showSummary(
        title: String,
        description: String?,
        items: MutableList<DisplayItem>,
        tag: String?
    ) {
        dialog = MaterialDialog.Builder(requireContext())
            .title(title)
            .adapter(
                GridItemAdapter(
                    context,
                    items,
                    DisplayItemAdapters.createCardItemFactory(null))
                { item ->
                    onDisplayItemSelected(tag, item)
                },
                LinearLayoutManager(context))
            .negativeText(LocalizedStrings.translateOrKey("camera_error_dismiss"))
            .apply { description?.let { content(it) } }
            .build()
        dialog?.show()
    }

    private fun onDisplayItemSelected(tag: String?, item: Any?) {
        dialog?.dismiss()
        // The cast throws if the item is null or is not a DisplayItem.
        presenter.selectDisplayItem(item as DisplayItem, tag)
    }

    override fun showDetails(
        title: String,
        description: String?,
        costUnit: String,
        costUnitType: String
    ) {
        // Works like showConfirm but is prefilled with costUnit. costUnitType is captured by the
        // callback and passed on to the presenter with the input.
        settingsDialogHelper.show(
            requireContext(),
            title,
            description,
            costUnit,
            1,
            -1,
            object : MaterialDialog.InputCallback {
                override fun onInput(dialog: MaterialDialog, input: CharSequence) {
                    onCostUnitEntered(costUnitType, dialog, input)
                }
            })
    }

    private fun onCostUnitEntered(
        costUnitType: String,
        dialog: MaterialDialog?,
        input: CharSequence
    ) {
        dialog?.dismiss()
        presenter.updateCostUnit(input.toString(), costUnitType)
    }

    /**
     * Matches by reference identity (===), so an equal but separate id object does not match.
     * Returns null when there is no adapter or no match.
     */
    override fun findItem(itemId: FendeMexCheckoutItemId?): FendeMexCheckoutItem? =
        adapter?.displayItems?.firstOrNull { it.identifier === itemId }

    override fun updateItem(item: FendeMexCheckoutItem, itemId: FendeMexCheckoutItemId) {
        // indexOfFirst gives -1 when nothing matches, and the whole expression is null without an
        // adapter. In both cases the row is left unchanged.
        val index = adapter?.displayItems?.indexOfFirst { it.identifier === itemId }
        if (index != null && index >= 0) {
            adapter?.displayItems?.set(index, item)
            // Only the replaced position is redrawn, not the whole list.
            adapter?.notifyItemChanged(index)
        }
    }

    override fun showAlert(title: String, message: String) {
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(message)
            .positiveText(getString(android.R.string.ok))
            .build()
            .show()
    }

    override fun dismiss() {
        // Leaves this screen by popping the parent fragment manager's back stack.
        parentFragmentManager.popBackStack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Created here so that it exists before any presenter callback can open a dialog.
        settingsDialogHelper = TextInputDialog()

        if (context is MainView) {
            navigationHelper = context
        } else {
            throw RuntimeException("$context must implement NavigationHelper")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing binding is reused instead of being inflated again.
        if (_binding == null) {
            _binding = FragmentCheckoutBinding.inflate(inflater, container, false)
        }

        return createView(binding) { setupViews() }
    }

    private fun setupViews() {
        // If there are no arguments, plant stays null and is passed to the presenter as null.
        val params = arguments
        if (params != null) {
            plant = params.getString(PARAM_PLANT)
        }

        binding.backButton.setOnClickListener { view -> onBackClicked(view) }
        binding.saveButton.setOnClickListener { view -> onSaveClicked(view) }

        presenter.load(plant)
    }

    private fun onBackClicked(view: View) {
        presenter.goBack()
    }

    private fun onSaveClicked(view: View) {
        presenter.save()
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.destroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment becomes visible, with the plant read in setupViews.
        presenter.start(plant)
    }

    override fun onStop() {
        super.onStop()

        presenter.pause()
    }

    companion object {

        private const val PARAM_PLANT = "plant"

        @JvmStatic
        fun newInstance(plant: String): CheckoutSettingsFragment {
            val fragment = CheckoutSettingsFragment()

            val args = Bundle()
            // Keeping plant in the arguments bundle lets it be read again after the system
            // recreates the fragment.
            args.putString(PARAM_PLANT, plant)
            fragment.arguments = args

            return fragment
        }
    }

}
