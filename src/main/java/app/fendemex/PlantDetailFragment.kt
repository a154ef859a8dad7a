package app.fendemex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SummaryAdapter
import app.common2.BaseViewFragment
import app.contract.PromoView
import app.ui.MainView
import app.ui.binding2.RecyclerListBinding
import com.torlera.core.models.views.PromoDisplayItem
import com.torlera.core.presenters.ScanInputView
import com.afollestad.materialdialogs.MaterialDialog
import javax.inject.Inject
import helpers.ToastHelper

/**
 * Shows a list for one plant. It forwards user actions to the ScanInputView presenter and receives
 * PromoView callbacks. The host activity must implement MainView.
 */
class PlantDetailFragment : BaseViewFragment(), PromoView {

    companion object {

        /**
         * Argument extra plant
         */
        private const val PARAM_PLANT = "plant"

        /**
         * Creates a new plant detail fragment
         *
         * @param plant plant
         * @return new fragment
         */
        @JvmStatic
        fun newInstance(plant: String): PlantDetailFragment {
            return PlantDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_PLANT, plant)
                }
            }
        }
    }

    @Inject
    lateinit var presenter: ScanInputView

    private var _binding: RecyclerListBinding? = null

    /**
     * Valid only after onCreateView has run; reading it earlier throws.
     */
    private val binding get() = _binding!!

    // navigation helper
    private lateinit var navigationHelper: MainView

    // holds plant
    private var plant: String? = null

    // list adapter
    private var adapter: SummaryAdapter? = null

    /**
     * Runs from the createView callback. Plant is read before the presenter is started so the
     * presenter gets the argument value; it stays null if the argument is missing.
     */
    private fun setupView() {
        arguments?.let { arguments ->

            // fetch arguments plant
            plant = arguments.getString(PARAM_PLANT)
        }

        // linear layout manager
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // list adapter
        adapter = SummaryAdapter()

        // setup views
        binding.apply {
            // set layout manager
            recyclerView.layoutManager = layoutManager

            // set adapter
            recyclerView.adapter = adapter

            // set on click listeners
            backButton.setOnClickListener(::onCancelClick)
            actionButton.setOnClickListener(::onConfirmClick)
        }

        // start presenter
        presenter.showBarcodeError(plant)
    }

    /**
     * Called when cancel button is clicked
     *
     * @param view button view
     */
    private fun onCancelClick(view: View) {
        // The back button does not leave the screen itself; the presenter decides what happens.
        presenter.showScanStarted()
    }

    /**
     * Called when confirm button is clicked
     *
     * @param view button view
     */
    private fun onConfirmClick(view: View) {
        // Passes plant as is, which may be null if no argument was given.
        presenter.showMessage(plant)
    }

    // ----- <PromoView> ---------------------------------------------------------------

    override fun showName(name: String?) {
        navigationHelper.showCode(name)
    }

    override fun showItems(items: List<PromoDisplayItem<*>>?) {
        // The adapter exists only after setupView, so items delivered earlier are dropped.
        adapter?.submitList(items)
    }

    override fun showTitle(title: String?) {
        binding.actionButton.text = title
    }

    override fun showProgress() {
        ToastHelper.hide()
    }

    override fun showNote(message: String) {
        ToastHelper.show(context, message)
    }

    override fun dismiss() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Shows alert
     *
     * @param title [String] title
     * @param message [String] message
     */
    override fun showAlert(title: String, message: String) {
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(message)
            .positiveText(android.R.string.ok)
            .build()
            .show()
    }

    /**
     * Shows message
     *
     * @param message [String] message
     */
    override fun showMessage(message: String?) {
        binding.title.text = message
    }

    override fun showWarning(message: String?) {
        navigationHelper.showQuotationId(message)
    }

    // ----- </PromoView> --------------------------------------------------------------

    override fun onAttach(context: Context) {
        // Fails at attach time if the host is not a MainView, instead of at the first navigation
        // call on the uninitialised lateinit field.
        super.onAttach(context)

        // check if context implements navigation helper
        if (context is MainView) {
            navigationHelper = context
        } else {
            throw RuntimeException("$context must implement NavigationHelper")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // inflate binding unless it already exists
        _binding = _binding ?: RecyclerListBinding.inflate(inflater, container, false)

        // create view
        return createView(binding) {
            setupView()
        }
    }

    /**
     * Presenter work is started on every onStart and paused on every onStop. It is destroyed only
     * in onDestroy, so it outlives view recreation.
     */
    override fun onStart() {
        super.onStart()

        presenter.showBarcode(plant)
    }

    override fun onStop() {
        super.onStop()

        presenter.pause()
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.destroy()
    }
}
