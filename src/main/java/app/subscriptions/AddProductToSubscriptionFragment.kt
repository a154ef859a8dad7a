/*
 * Screen for adding one product, identified by the product number passed to newInstance, to a
 * subscription; it renders what the injected presenter sends through the SubscriptionsView
 * callbacks and turns taps into presenter calls. Values the presenter pushes are cached in fields:
 * requisitionId from the summary, and quantity, selectedAmount and ean from showCounts. The button
 * handlers read those fields later. The two bottom sheets report the user's choice back to the
 * presenter, and the presenter follows the fragment lifecycle: start in onStart, pause in onStop,
 * destroy in onDestroy.
 */
package app.subscriptions

import app.presenter.inject.AmountPickerBottomSheet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torlera.core.models.services.GetSubscriptionsOverviewResponse
import com.torlera.core.models.views.AddProductToSubscriptionDisplayItem
import com.torlera.core.models.views.AmountPickerDisplayItem
import com.torlera.core.models.views.SubscriptionsDisplayItem
import com.torlera.core.presenters.AddProductToSubscriptionPresenter
import app.common2.BaseViewFragment
import app.contract.SubscriptionsView
import app.binding3.FormLayoutBinding
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class AddProductToSubscriptionFragment : BaseViewFragment(), SubscriptionsView {

    private var _binding: FormLayoutBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    @javax.inject.Inject
    lateinit var presenter: AddProductToSubscriptionPresenter

    private var productNumber: String? = null
    private var ean: String? = null
    /**
     * Starts at 1, so an add tap before showCounts sends a quantity of 1 together with a null ean.
     */
    private var quantity: Int = 1
    private var selectedAmount: Int? = null
    private var requisitionId: String? = null

    companion object {

        @JvmStatic
        fun newInstance(productNumber: String): AddProductToSubscriptionFragment {
            // The product number travels in the arguments Bundle, so setupViews can read it again
            // when the system recreates the fragment.
            val fragment = AddProductToSubscriptionFragment()
            val args = Bundle()
            args.putString("product_number", productNumber)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An existing binding is reused, so when the view is created again the same layout object
        // comes back instead of a new inflation.
        _binding = _binding ?: FormLayoutBinding.inflate(inflater, container, false)
        // setupViews runs inside the createView callback, after the binding exists.
        return createView(binding) {
            setupViews(this)
        }
    }

    override fun showSubtitle(message: String) {
        binding.saveButton.setProgress(100)
    }

    override fun showSubscriptionSummary(subscriptionsDisplayItem: SubscriptionsDisplayItem) {
        // Kept for onConfirmClicked; it stays null until a summary has been shown.
        requisitionId = subscriptionsDisplayItem.requisitionId
        binding.captionText.text = subscriptionsDisplayItem.articleCount
        binding.codeText.text = subscriptionsDisplayItem.interval
        binding.dateText.text = subscriptionsDisplayItem.nextRun
        binding.indicatorText.setIndicatorLabel(subscriptionsDisplayItem.stateText)
        // Editability controls two things at once: the save button is enabled only when editable,
        // and the hint view is shown only when not editable.
        binding.saveButton.isEnabled = subscriptionsDisplayItem.isEditable
        binding.indicatorText.setIndicatorColorHex(subscriptionsDisplayItem.stateColor)
        binding.secondSelect.setHelperText(subscriptionsDisplayItem.title)
        binding.hintView.visibility = if (subscriptionsDisplayItem.isEditable) View.GONE else View.VISIBLE
        binding.hintView.setMessage(subscriptionsDisplayItem.hintText)
    }

    override fun showProductText(textContent: AddProductToSubscriptionDisplayItem.TextContent) {

        binding.contentLayout.visibility = View.VISIBLE

        binding.saveButton.text = textContent.addButtonTitle
        binding.saveButton.setIdleText(textContent.addButtonTitle)
        binding.actionButton.text = textContent.cancelButtonTitle

        binding.descriptionText.text = textContent.amountTitle
        binding.labelText.text = textContent.subscriptionTitle
    }

    override fun showEmpty() {
        binding.saveButton.setProgress(-1)
        // The -1 progress state stays visible for 1500 ms, and then resetProgress sets the button
        // back to 0.
        binding.saveButton.postDelayed({
            resetProgress()
        }, 1500L)
    }

    /**
     * The amount and subscription data are captured in the click listeners. Each call replaces the
     * previous listeners, so the latest data wins.
     */
    override fun showAddProduct(amountData: AddProductToSubscriptionDisplayItem.AmountData, subscriptionData: AddProductToSubscriptionDisplayItem.SubscriptionData) {
        binding.select.setOnClickListener {
            onAddProductClicked(amountData, it)
        }

        binding.secondSelect.setOnClickListener {
            onSubscriptionsClicked(subscriptionData, it)
        }
    }

    override fun hideLoading() {
        binding.shimmerView.visibility = View.GONE
    }

    override fun showLoading() {
        binding.shimmerView.visibility = View.VISIBLE
    }

    override fun showPair(title: String, message: String) {
        showAlert(title, message, null)
    }

    override fun showAmountPicker(displayItem: AmountPickerDisplayItem) {
        val amountDialog = AmountPickerBottomSheet.newInstance(displayItem)

        // The picked amount goes to the presenter along with the quantity unit from the same
        // display item. The sheet is closed only after that.
        amountDialog.setAmountSelectedListener {
            presenter.updateQuantity(it, displayItem.quantityUnit)
            amountDialog.dismiss()
        }
        amountDialog.show(childFragmentManager, "AmountBottomSheetDialogFragment")
    }

    override fun showMessage(msg: String?) {
        binding.titleText.text = msg
    }

    override fun showNote(message: String) {
        binding.saveButton.setProgress(50)
    }

    override fun showChoice(title: String, message: String, callback: SubscriptionsView.SubscriptionChoiceListener) {
        showAlert(title, message) { _, _ ->
            callback.run()
        }
    }

    private fun resetProgress() {
        binding.saveButton.setProgress(0)
    }

    /**
     * These cached values feed both buttons: ean and quantity go to addToCart, and quantity and
     * selectedAmount go to showProductDetail.
     */
    override fun showCounts(amount: Int, amountNumber: Int, ean: String, amountText: String) {
        this.quantity = amount
        this.selectedAmount = amountNumber
        this.ean = ean
        binding.select.setHelperText(amountText)
    }

    @Suppress("UNCHECKED_CAST")
    override fun showSubscriptions(title: String, positiveButtonTitle: String, negativeButtonTitle: String, subscriptions: List<*>) {
        // The cast is unchecked, so a list holding other element types fails only when an element
        // is used. The list is copied into an ArrayList for the sheet.
        val bottomSheet = SubscriptionListBottomSheet.newInstance(title, ArrayList(subscriptions as List<GetSubscriptionsOverviewResponse.Subscription>))
        bottomSheet.setOnSubscriptionSelected {
            bottomSheet.dismiss()
            presenter.showSubscriptionDetail(it)

        }
        bottomSheet.show(childFragmentManager, "SubscriptionListBottomSheetFragment")
    }

    private fun setupViews(fragment: AddProductToSubscriptionFragment) {
        // Indeterminate mode is switched on before any of the setProgress calls made by the
        // presenter callbacks.
        fragment.binding.saveButton.setIndeterminateProgressMode(true)
        fragment.binding.actionButton.setOnClickListener {
            fragment.onCancelClicked(it)
        }

        fragment.binding.saveButton.setOnClickListener {
            fragment.onConfirmClicked(it)
        }

        val arguments = fragment.arguments

        arguments?.let {
            // productNumber stays null if the argument is missing, and that null is passed
            // straight on to presenter.showMessage.
            fragment.productNumber = arguments.getString("product_number")
        }

        fragment.presenter.showMessage(fragment.productNumber)

        // A list sheet restored with this screen has lost the callback that showSubscriptions gave it
        (fragment.childFragmentManager.findFragmentByTag("SubscriptionListBottomSheetFragment") as SubscriptionListBottomSheet?)?.let { sheet ->
            sheet.setOnSubscriptionSelected {
                sheet.dismiss()
                fragment.presenter.showSubscriptionDetail(it)
            }
        }
    }

    private fun onAddProductClicked(amountData: AddProductToSubscriptionDisplayItem.AmountData, view: View) {
        presenter.addToCart(ean, quantity, amountData.packagingUnits, amountData.quantityUnit)
    }

    private fun onSubscriptionsClicked(subscriptionData: AddProductToSubscriptionDisplayItem.SubscriptionData, view: View) {
        presenter.showSubscriptions(subscriptionData.subscriptions)
    }

    private fun onCancelClicked(view: View) {
        presenter.showOverview()
    }

    private fun onConfirmClicked(view: View) {
        // The !! throws if showCounts has not yet set selectedAmount. productNumber and
        // requisitionId, by contrast, are passed through even when null.
        presenter.showProductDetail(quantity, selectedAmount!!, productNumber, requisitionId)
    }

    /**
     * The dialog cannot be dismissed by the back key or by touching outside it, so OK is the only
     * way out. An onPositive handler is attached only when a listener is given, so showPair's
     * dialog just closes.
     */
    private fun showAlert(title: String, message: String, listener: ((MaterialDialog, DialogAction) -> Unit)?) {
        val builder = MaterialDialog.Builder(requireContext())
                .title(title)
                .content(message)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveText(getString(android.R.string.ok))
        if (listener != null) {
            builder.onPositive(listener)
        }
        builder.build().show()
    }

    override fun finish() {
        // Ends the whole host activity, not only this fragment.
        requireActivity().finish()
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onStop() {
        super.onStop()
        presenter.pause()
    }
}
