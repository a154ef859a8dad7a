/*
 * Shows one quotation's positions in a list and lets the user add the checked positions or all of
 * them to the cart. It acts as the passive view for a QuotationDetailContract presenter. The quote
 * number arrives in the fragment arguments, is read in onCreateView and goes with every presenter
 * request; the presenter answers through the show and set methods, which fill the title, list,
 * buttons, dialogs and downloads. The adapter's check and uncheck callbacks keep selectedItemNos
 * up to date. The primary button sends that list to the presenter, and showStatus uses it to
 * choose where the primary button is pinned. The presenter must be assigned before onCreateView
 * and is started, paused and destroyed from onStart, onStop and onDestroy.
 */
package app.quotation

import app.quotation.ui.QuotationDetailAdapter
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.welsaza.android.wuerth.wuerthapp.helper.DownloadBroadcastReceiver
import com.torlera.core.models.views.QuotationDetailDisplayItem
import com.torlera.core.presenters.QuotationDetailContract
import app.common2.BaseViewFragment
import app.contract.QuotationView
import app.ui.binding4.DetailBinding
import helpers.SnackbarHelper
import helpers.ToastHelper
import icons.IconBuilder
import app.support.ProductDetailState
import app.ui.DownloadHelper
import app.ui.FormDialogBuilder
import app.ui.MainView

class QuotationDetailFragment : BaseViewFragment(), QuotationView,
    QuotationDetailAdapter.DetailClickListener {

    /**
     * Assigned from outside the class. Being lateinit, it must be set before onCreateView, because
     * that method and every lifecycle callback below use it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: QuotationDetailContract

    private var _binding: DetailBinding? = null
    /**
     * Throws if read while _binding is null, so the view callbacks below assume the view has
     * already been created.
     */
    private val binding: DetailBinding
        get() = _binding!!

    private var adapter: QuotationDetailAdapter? = null

    /**
     * Read from the "quote_no" argument in onCreateView and passed to every presenter request; it
     * stays null if the fragment has no arguments.
     */
    private var quoteNo: String? = null

    /**
     * Item numbers of the checked positions, in check order. Because this is a list, checking the
     * same position twice adds its number twice, and an uncheck removes one occurrence.
     */
    private val selectedItemNos = ArrayList<String>()

    private lateinit var navigationHelper: MainView

    companion object {
        private val factory =
            Factory()

        @JvmStatic
        fun newInstance(quoteNo: String): QuotationDetailFragment {
            return factory.create(quoteNo)
        }
    }

    /**
     * Stores the quote number in the arguments bundle under "quote_no", the key onCreateView reads
     * back, so it survives when the system recreates the fragment.
     */
    class Factory {
        fun create(quoteNo: String): QuotationDetailFragment {
            return QuotationDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("quote_no", quoteNo)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MainView; any other context fails attachment at once.
        navigationHelper =
            if (context is MainView) context else throw RuntimeException("$context must implement NavigationHelper")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses an existing binding instead of inflating a new one.
        _binding = _binding ?: DetailBinding.inflate(inflater, container, false)
        return createView(binding) {
            arguments?.let {
                quoteNo = it.getString("quote_no")
            }
            // All three controls start hidden; showItems later reveals the list, and showDate
            // reveals both buttons.
            binding.recyclerView.visibility = View.GONE
            binding.primaryButton.visibility = View.GONE
            binding.secondaryButton.visibility = View.GONE
            // The primary button sends only the checked item numbers, while the secondary button
            // asks for all positions of the quote.
            binding.primaryButton.setOnClickListener { presenter.addSelectedPositionsToCart(quoteNo, selectedItemNos) }
            binding.secondaryButton.setOnClickListener {
                presenter.addAllPositionsToCart(quoteNo)
            }

            // Loading is requested only after the listeners are wired.
            presenter.loadQuoteDetail(quoteNo)
        }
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

    override fun showNote(message: String) {
        // Anchors the snackbar to the secondary button while the primary one is gone, and to the
        // primary one otherwise.
        val button =
            if (binding.primaryButton.visibility == View.GONE) binding.secondaryButton else binding.primaryButton
        SnackbarHelper.show(
            binding.root,
            message,
            -1,
            button
        )
    }

    override fun showTitle(message: String) {
        ToastHelper.show(requireContext(), message)
    }

    override fun setFlags(locked: Boolean, sent: Boolean) {
        // When sent is false, the primary button is hidden and the list's bottom is tied to the
        // secondary button's top. The secondary button's enabled state follows locked in every
        // case.
        if (!sent) {
            binding.primaryButton.visibility = View.GONE
            hiddenConstraints().applyTo(binding.root)
        }
        binding.secondaryButton.isEnabled = locked
    }

    override fun hideLoading() {
        ToastHelper.hide()
    }

    override fun showSelection(state: ProductDetailState) {
        navigationHelper.showDocument(state)
    }

    override fun showItems(displayItems: List<QuotationDetailDisplayItem.PositionItem>) {
        binding.recyclerView.visibility = View.VISIBLE
        // The run block runs when the left side yields null, as on the first call while adapter is
        // null. It builds the adapter, layout manager and divider once, so later calls only hand
        // new items to the existing adapter.
        adapter?.updateItems(displayItems) ?: run {
            adapter = QuotationDetailAdapter(displayItems, this)
            val recyclerLayoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            binding.recyclerView.layoutManager = recyclerLayoutManager
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    LinearLayoutManager.VERTICAL
                )
            )
        }
    }

    override fun showDate(delete: String?, proceed: String?) {
        // Reveals both buttons and sets their labels from the two arguments.
        binding.primaryButton.visibility = View.VISIBLE
        binding.secondaryButton.visibility = View.VISIBLE
        binding.primaryButton.text = delete
        binding.secondaryButton.text = proceed
    }

    override fun showMessage(title: String?) {
        binding.titleText.text = title
    }

    override fun showLoading() {
        // Hides the loading view; showEmpty makes it visible again.
        binding.loadingView.visibility = View.GONE
    }

    override fun showStatus(title: String) {
        binding.primaryButton.text = title
        // The constraints are cloned from the layout at call time. For example, with two checked
        // items isEmpty is false, so the primary button's bottom goes to the secondary button's
        // top.
        val constraints = constraintsFor(selectedItemNos.isEmpty())
        // Posting runs the change on a later turn of the main thread's queue. There,
        // beginDelayedTransition records the current bounds and animates the constraint change
        // over 150 ms.
        binding.root.post {
            val transition =
                ChangeBounds().apply {
                    setInterpolator(AccelerateDecelerateInterpolator())
                    setDuration(150L)
                }

            TransitionManager.beginDelayedTransition(binding.root, transition)
            constraints.applyTo(binding.root)
        }
    }

    override fun showEmpty() {
        binding.loadingView.visibility = View.VISIBLE
    }

    override fun showCustomer(
        title: String,
        namePrefill: String,
        placeholderName: String,
        placeholderDescription: String,
        positiveText: String,
        negativeText: String,
        errorMessage: String
    ) {
        // The first field is prefilled and rejects empty text; the second starts empty. Inputs are
        // indexed in the order the fields are added, so inputs[0] is the name and inputs[1] the
        // description, and the presenter is called only when the dialog was confirmed.
        FormDialogBuilder(requireContext())
            .addValidatedField(namePrefill, placeholderName) { text ->
                if (text.toString() != "") null
                else errorMessage
            }
            .addField("", placeholderDescription)
            .setSubmitListener { _, inputs, confirmed ->
                if (confirmed) presenter.createOrderTemplateFromQuote(
                    inputs[0].toString(),
                    inputs[1].toString(),
                    quoteNo
                )
            }
            .title(title)
            .positiveText(positiveText)
            .negativeText(negativeText)
            .build()
            .show()
    }

    override fun showTotal(
        title: String,
        message: String
    ) {
        // Cancelling by back press or outside touch is turned off, leaving only the OK button.
        MaterialDialog.Builder(requireActivity())
            .title(title)
            .content(message)
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .positiveText(android.R.string.ok)
            .build()
            .show()
    }

    override fun showQuotation(
        title: String,
        description: String,
        optionMerge: String,
        optionOverwrite: String,
        optionCancel: String,
        selectedName: String,
        selectedDescription: String
    ) {
        // Positive maps to MERGE and negative to OVERWRITE, each with the name and description the
        // presenter passed in. The neutral cancel option has no callback, so it makes no presenter
        // call.
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(description)
            .positiveText(optionMerge)
            .neutralText(optionCancel)
            .negativeText(optionOverwrite)
            .onPositive { _, _ ->
                presenter.createOrderTemplate(
                    selectedName,
                    selectedDescription,
                    quoteNo, "MERGE"
                )
            }
            .onNegative { _, _ ->
                presenter.createOrderTemplate(
                    selectedName,
                    selectedDescription,
                    quoteNo, "OVERWRITE"
                )
            }
            .build()
            .show()
    }

    override fun showPrice(title: String?, subtitle: String?) {
        binding.infoRow.visibility = View.VISIBLE
        binding.infoText.text = subtitle
        // The icon name is the title with a "wbi-" prefix, tinted with the accent color and sized
        // from an integer resource.
        binding.infoIcon.setImageDrawable(
            IconBuilder(requireContext()).icon("wbi-$title").colorRes(
                ColorResources.accentColor
            ).sizeDp(resources.getInteger(IntegerResources.searchIconSize))
        )
    }

    override fun showPair(url: String?, name: String?) {
        val downloadId = DownloadHelper.enqueueDownload(requireContext(), url, name)
        // A receiver is registered only when DownloadHelper returns an id above -1. It is given
        // that id and listens for the system's download-complete broadcast.
        if (downloadId > -1) {
            requireContext().registerReceiver(
                DownloadBroadcastReceiver().apply {
                    setDownloadId(downloadId)
                },
                IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"),
                Context.RECEIVER_EXPORTED
            )
        }
    }

    override fun onPositionClicked(position: QuotationDetailDisplayItem.PositionItem) {
        presenter.openProduct(position)
    }

    override fun onQuoteNoClicked(quoteNo: String) {
        presenter.showSaveTemplateDialog(quoteNo)
    }

    override fun onPdfClicked(url: String, quoteNo: String) {
        presenter.addQuoteToCart(url, quoteNo)
    }

    override fun onPositionChecked(position: QuotationDetailDisplayItem.PositionItem) {
        // Marks the row model selected, records its item number and passes the whole selection
        // list to the presenter.
        position.setSelected(true)
        selectedItemNos.add(position.itemNo)
        presenter.showPositionCount(selectedItemNos)
    }

    override fun onPositionUnchecked(position: QuotationDetailDisplayItem.PositionItem) {
        position.setSelected(false)
        // remove drops only the first matching item number.
        selectedItemNos.remove(position.itemNo)
        presenter.showPositionCount(selectedItemNos)
    }

    // Connects the bottom of the given view to the given side of the target view
    private fun createConstraints(
        top: Int,
        bottom: Int,
        side: Int
    ): ConstraintSet {
        // Starts from the root's current constraints, so only this one connection changes. The 4
        // in connect is ConstraintSet.BOTTOM, and the margin is 0.
        return ConstraintSet().apply {
            clone(binding.root)
            connect(top, 4, bottom, side, 0)
        }
    }

    /**
     * Ties the list's bottom to the top (3, ConstraintSet.TOP) of the secondary button.
     */
    private fun hiddenConstraints() = createConstraints(binding.recyclerView.id, binding.secondaryButton.id, 3)

    // Without a selection the primary button is pinned to the parent's bottom, otherwise above the secondary button
    private fun constraintsFor(secondVisible: Boolean): ConstraintSet {
        // With an empty selection the target is id 0, ConstraintSet.PARENT_ID, on side 4, BOTTOM.
        // Otherwise it is the secondary button's id on side 3, TOP.
        val id = if (secondVisible) 0 else binding.secondaryButton.id
        val side = if (secondVisible) 4 else 3
        return createConstraints(binding.primaryButton.id, id, side)
    }
}
