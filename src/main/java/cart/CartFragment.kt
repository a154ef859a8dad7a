/*
 * Shows the shopping cart and acts as the view side of a presenter: user actions on the list,
 * buttons, fast-entry search bar and dialogs are passed to `CartPresenter`, and the presenter
 * calls back through the `CartView3` methods to change visibility, fill the list, or open dialogs,
 * bottom sheets and the mail app. The host activity must implement `MainView`, which is captured
 * in `onAttach` and used for navigation calls. Views are reached through a binding created in
 * `onCreateView`, where the setup lambda wires the list and buttons and then calls
 * `presenter.onViewReady`. `onStart`, `onStop` and `onDestroy` forward to the presenter's start,
 * pause and destroy. `inputType` is shared by the fast-entry callbacks, and two dialog fields let
 * item-click lambdas dismiss the dialog that contains them.
 */
package cart

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.CartAdapter
import app.common2.BaseViewFragment
import app.resources3.DividerItemDecoration
import app.resources3.TextFormatter
import app.contract.CartView3
import app.filter3.CouponInputDialog
import databinding.CartBinding
import helpers.SnackbarHelper
import helpers.ToastHelper
import app.search.SearchResultsAdapter
import app.presenter.inject.AmountPickerBottomSheet
import app.presenter.inject.ScalePriceSheet
import app.support.AmountSelectionListener
import app.support.LocalizedStrings
import app.support.ProductDetailState
import app.ui.DisplayItemAdapters
import app.ui.FormDialogBuilder
import app.ui.GridItemAdapter
import app.ui.MainView
import app.resources3.DensityUtils
import com.welsaza.android.wuerth.wuerthapp.R

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.welsaza.android.wuerth.wuerthapp.views.displayitemviews.FastEntrySearch
import com.torlera.core.models.views.AmountPickerDisplayItem
import com.torlera.core.models.views.CartDisplayItem
import com.torlera.core.models.views.DisplayItem
import com.torlera.core.models.views.ErrorText
import com.torlera.core.models.views.FastEntryConfig
import com.torlera.core.models.views.ScalePriceDisplayItem
import com.torlera.core.models.views.SearchDisplayItem
import com.torlera.core.presenters.CartPresenter

import com.afollestad.materialdialogs.MaterialDialog

/**
 * A simple [Fragment] subclass.
 */
class CartFragment : BaseViewFragment(), CartView3, CartAdapter.CartClickListener, CouponInputDialog.FastEntryListener,
    FastEntrySearch.SearchCallback, SearchResultsAdapter.SearchActionListener {
    /**
     * Declared `lateinit` and never assigned in this class, so it must hold a value before
     * `setupViews` runs, since that calls `onViewReady`; any earlier access throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var presenter: CartPresenter

    /**
     * Assigned only in `onAttach`, so navigation calls made before the fragment is attached throw
     * instead of doing nothing.
     */
    private lateinit var navigationHelper: MainView
    private var _binding: CartBinding? = null
    private var cartAdapter: CartAdapter? = null
    /**
     * Kept in a field so the item-click lambda built inside the dialog's own builder can dismiss
     * the finished dialog; it is overwritten each time `showItemDetail` runs.
     */
    private var optionsDialog: MaterialDialog? = null
    private var displayItemsDialog: MaterialDialog? = null
    /**
     * Fast-entry search mode sent with every query and fast-entry add. It stays -1 until
     * `showFastEntry` first reads it from the config, and it changes when the user picks another
     * option.
     */
    private var inputType = -1

    /**
     * Non-null view of `_binding`; reading it before `onCreateView` has inflated the layout throws
     * a `NullPointerException`.
     */
    private val binding: CartBinding
        get() = _binding!!

    override fun showItems(displayItems: List<*>, title: String, cancelText: String) {
        // The dialog is built before the lambda can run, so the lambda reads it through the field.
        // It dismisses the dialog first and then applies the reward with both identifiers of the
        // picked item, which must be a `DisplayItem`.
        displayItemsDialog = MaterialDialog.Builder(requireContext())
            .title(title)
            .adapter(
                GridItemAdapter(
                    context,
                    displayItems,
                    DisplayItemAdapters.createCardItemFactory(null),
                    { item ->
                        displayItemsDialog?.dismiss()
                        presenter.applyEncoreReward((item as DisplayItem).getIdentifier1(), item.getIdentifier2())
                    }),
                LinearLayoutManager(context)
            ).negativeText(cancelText).canceledOnTouchOutside(false).build()
        displayItemsDialog?.show()
    }

    /**
     * Undoes the layout from `showFastEntry`: it removes the top padding, hides the search bar,
     * and clears `isInitialized` so the next `showFastEntry` reads the input type and hint from
     * its config again.
     */
    override fun clearCart() {
        binding.contentContainer.setPadding(0, 0, 0, 0)
        binding.fastEntrySearch.setVisibility(View.GONE)
        binding.fastEntrySearch.isInitialized = false
    }

    override fun onAmountChange(cartItem: CartDisplayItem.CartItem) {
        presenter.changeAmount(cartItem)
    }

    override fun showEmptyCart() {
        navigationHelper.showCheckout()
    }

    override fun showAmountPicker(displayItem: AmountPickerDisplayItem, listener: AmountSelectionListener?) {
        val fragment = AmountPickerBottomSheet.newInstance(displayItem)
        // The sheet closes itself after passing the selection on; a null listener still closes it.
        fragment.setAmountSelectedListener { selection ->
            listener?.onAmountSelected(selection)
            fragment.dismiss()
        }
        fragment.show(childFragmentManager, "AmountBottomSheetDialogFragment")
    }

    override fun onQueryChanged(query: String) {
        presenter.onFastEntryInput(query, inputType)
    }

    override fun hideAmountPicker() {
        navigationHelper.showEmptyState()
    }

    override fun showCartItems(displayItems: List<*>) {
        // The list is cast without element checks and copied into a new mutable list before it is
        // handed to the search view.
        binding.fastEntrySearch.setSearchDisplayItems((displayItems as Collection<SearchDisplayItem>).toMutableList())
    }

    override fun setCheckoutEnabled(enabled: Boolean) {
        binding.checkoutButton.setVisibility(if (enabled) View.VISIBLE else View.GONE)
    }

    override fun showCoupon(message: String?) {
        binding.bottomButton.setVisibility(View.VISIBLE)
        binding.bottomButton.setText(message)
    }

    override fun showPleaseWait() {
        ToastHelper.show(requireContext(), LocalizedStrings.translateOrKey("applications_garneto_please_wait"))
    }

    override fun onAdditionCost(cartItem: CartDisplayItem.CartItem) {
        presenter.showAdditionCosts(cartItem)
    }

    override fun onDelete(cartItem: CartDisplayItem.CartItem) {}
    override fun onScalePrice(cartItem: CartDisplayItem.CartItem) {
        presenter.showScalePrices(cartItem)
    }

    override fun onInputSubmit(inputText: String) {
        presenter.addCoupon(inputText, "cart")
    }

    override fun hideCheckout() {
        navigationHelper.openSettings()
    }

    override fun onCartItemClicked(cartItem: CartDisplayItem.CartItem) {
        presenter.openItemMenu(cartItem)
    }

    override fun showCartItem(
        title: String,
        message: String,
        confirmLabel: String,
        cancelLabel: String,
        cartItem: CartDisplayItem.CartItem
    ) {
        // On confirm, the current adapter list goes with the item to delete; it is null if the
        // adapter has not been created yet.
        MaterialDialog.Builder(requireContext()).title(title).content(TextFormatter.format(message))
            .positiveText(confirmLabel).negativeText(cancelLabel).onPositive { _, _ ->
                presenter.deleteItem(cartItem, cartAdapter?.currentList)
            }.build().show()
    }

    override fun setBusy(busy: Boolean) {
        binding.actionButton.setVisibility(if (busy) View.VISIBLE else View.GONE)
    }

    override fun showFastEntry(config: FastEntryConfig) {
        // The 60dp top padding keeps the list below the visible search bar; `clearCart` sets it
        // back to zero.
        binding.contentContainer.setPadding(0, DensityUtils.dpToPx(60f).toInt(), 0, 0)
        binding.fastEntrySearch.setVisibility(View.VISIBLE)
        binding.fastEntrySearch.setRadius(8f)
        // First-time setup uses only the first input type in the config, so the config must have
        // at least one or the index throws. Later calls keep the current `inputType`, including
        // one the user picked through `onOptionSelected`.
        if (!binding.fastEntrySearch.isInitialized) {
            inputType = config.getInputTypes()[0].getType()
            binding.fastEntrySearch.setHint(config.getInputTypes()[0].getPlaceholder())
            binding.fastEntrySearch.applyDefaultStyle().withCallback(this)
        }
        // The results adapter is created once and reused across repeated `showFastEntry` calls.
        if (binding.fastEntrySearch.getAdapter() == null) {
            binding.fastEntrySearch.setAdapter(SearchResultsAdapter(this))
        }
        binding.fastEntrySearch.bindConfig(config, inputType)
    }

    override fun showPriceLine(title: String, message: String, confirmLabel: String, cancelLabel: String) {
        // Confirming passes the whole current adapter list to `deleteAllItems`, or null if there
        // is no adapter.
        MaterialDialog.Builder(requireContext()).title(title).content(message)
            .positiveText(confirmLabel).negativeText(cancelLabel).onPositive { _, _ ->
                presenter.deleteAllItems(cartAdapter?.currentList)
            }.build().show()
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.refreshButton.setVisibility(if (refreshing) View.VISIBLE else View.GONE)
    }

    override fun hideFastEntry() {
        binding.recyclerView.setVisibility(View.GONE)
    }

    override fun onInputChanged(inputText: String) {
        presenter.setCouponInput(inputText)
    }

    override fun showGroup(title: String?, bundle: String?, displayItems: List<*>) {
        // The cast checks the class at runtime, so the list must really be an `ArrayList` or a
        // `ClassCastException` is thrown.
        ScalePriceSheet.newInstance(title, bundle, displayItems as ArrayList<ScalePriceDisplayItem>)
            .show(childFragmentManager, "ScalePriceBottomSheetDialogFragment")
    }

    override fun showTotals(title: String, message: String) {
        // Outside touches do not close this dialog, so `onTotalsConfirmed` runs only through the
        // OK button.
        MaterialDialog.Builder(requireContext()).title(title).content(message)
            .onPositive { _, _ -> presenter.onTotalsConfirmed() }.positiveText(resources.getString(android.R.string.ok)).canceledOnTouchOutside(false)
            .build().show()
    }

    override fun showTermsOfService() {
        navigationHelper.showEmpty()
    }

    /**
     * The new mode is stored before the presenter is told, so later queries use it. A null search
     * text is sent as an empty string, and other text is trimmed, so "  12 " becomes "12".
     */
    override fun onOptionSelected(option: Int) {
        inputType = option
        val input = binding.fastEntrySearch.getText()
        val text = input?.toString()?.trim()
        presenter.onFastEntryTypeChanged(option, text ?: "")
    }

    override fun showLoading() {
        binding.loadingView.setVisibility(View.GONE)
    }

    override fun hideLoading() {
        ToastHelper.hide()
    }

    override fun showProgressMessage(message: String) {
        ToastHelper.show(requireContext(), message)
    }

    override fun showDelivery(
        title: String,
        message: String?,
        positiveLabel: String,
        negativeLabel: String,
        notice: String?
    ) {
        // The message becomes the prefilled input. The typed text and the untouched `notice` are
        // passed to `savePositionText`.
        showInputDialog(
            title,
            message,
            positiveLabel,
            negativeLabel,
            MaterialDialog.InputCallback { dialog: MaterialDialog, input: CharSequence ->
                presenter.savePositionText(input.toString(), notice)
            })
    }

    override fun hideProgress() {
        binding.loadingView.setVisibility(View.VISIBLE)
    }

    override fun setEditable(editable: Boolean) {
        binding.fastEntrySearch.setMenuItemVisible(editable)
    }

    override fun showContact(title: String, message: String?, notice: String?, defaultInput: String?) {
        // Typed text, `notice` and `defaultInput` all go to `onCostUnitEntered`; the cancel button
        // uses the localized dismiss label.
        showInputDialog(
            title, message,
            requireContext().getString(android.R.string.ok),
            LocalizedStrings.translateOrKey("camera_error_dismiss"),
            MaterialDialog.InputCallback { dialog: MaterialDialog, input: CharSequence ->

                presenter.onCostUnitEntered(input.toString(), notice, defaultInput)
            })
    }

    override fun showReference(title: String, message: String) {
        MaterialDialog.Builder(requireContext()).title(title).content(message)
            .positiveText(resources.getString(android.R.string.ok)).canceledOnTouchOutside(false).build().show()
    }

    override fun onCouponSubmit(couponCode: String) {
        presenter.confirmRemoveCoupon(couponCode)
    }

    /**
     * Makes the list visible and replaces the adapter contents with the given items, cast to
     * `CartDisplayItem` without element checks.
     */
    override fun showWarnings(displayItems: List<*>) {
        binding.recyclerView.setVisibility(View.VISIBLE)
        cartAdapter?.submitList(displayItems as List<CartDisplayItem>)
    }

    override fun showMessage(message: String?) {
        binding.messageText.setText(message)
    }

    override fun onInfo(cartItem: CartDisplayItem.CartItem) {
        presenter.openCartItem(cartItem)
    }

    override fun showEmptyList() {
        binding.errorView.setVisibility(View.GONE)
    }

    override fun enableCheckout() {
        // Deactivates the search bar and empties its text.
        binding.fastEntrySearch.setActivated(false )
        binding.fastEntrySearch.setText("")
    }

    override fun disableCheckout() {
        navigationHelper.showEmptyState()
    }

    override fun showSelection(state: ProductDetailState) {
        navigationHelper.showDocument(state)
    }

    /**
     * Runs before `onCreateView`, so `navigationHelper` is set before any view callback can use
     * it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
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
        // An existing binding is reused rather than inflated again when the view is recreated.
        _binding = _binding ?: CartBinding.inflate(inflater, container, false)
        return createView(binding) { setupViews() }
    }

    private fun setupViews() {
        // The adapter takes this fragment twice, once for each listener role it implements.
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        cartAdapter = CartAdapter(this, this)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(cartAdapter)
        // Negative positions and items of type 5 or 7 get a divider
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), { position: Int, view: RecyclerView ->
            if (position >= 0) {
                // If the adapter or its list is null, `type` is null and the check returns false,
                // so no divider is drawn.
                val type = cartAdapter?.currentList?.get(position)?.type
                type == 5 || type == 7
            } else {
                true
            }
        }))
        // Each button maps to exactly one presenter action and needs no arguments.
        binding.checkoutButton.setOnClickListener(View.OnClickListener { v: View? -> presenter.askForOrderTemplateName() })
        binding.refreshButton.setOnClickListener(View.OnClickListener { v: View? -> presenter.emailCart() })
        binding.actionButton.setOnClickListener(View.OnClickListener { v: View? -> presenter.checkout() })
        binding.bottomButton.setOnClickListener(View.OnClickListener { v: View? -> presenter.closeAmountPicker() })
        presenter.onViewReady()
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

    override fun hideContent() {
        navigationHelper.hideEmpty()
    }

    override fun showPair(subject: String?, body: String?) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // Only the subject and body are set; with a bare `mailto:` and no recipient, the chosen
        // mail app asks the user for one.
        intent.setData(Uri.parse("mailto:")) // only email apps should handle this

        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        // If no app can handle the intent, a short snackbar anchored to `bottomButton` is shown
        // instead of starting an activity.
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(intent)
        } else {
            SnackbarHelper.show(
                getView(), LocalizedStrings.translateOrKey("error_no_email_app"),
                BaseTransientBottomBar.LENGTH_SHORT, binding.bottomButton
            )
        }
    }

    override fun showAddress(title: String, message: String, confirmTitle: String, cancelTitle: String, notice: String?) {
        // This builder uses the activity as context, unlike most dialogs here. On confirm,
        // `notice` is passed to `removeCoupon`.
        MaterialDialog.Builder(requireActivity()).title(title).content(message)
            .positiveText(confirmTitle).negativeText(cancelTitle).onPositive { _, _ ->
                presenter.removeCoupon(notice)
            }.build().show()
    }

    override fun onItemClick(searchDisplayItem: SearchDisplayItem) {
        // Adds the picked result's value in the current `inputType` mode.
        presenter.addFastEntry(searchDisplayItem.getValue(), inputType)
    }

    override fun showItemChanges(options: List<*>, cartItem: CartDisplayItem.CartItem) {
        // The callback passes the chosen option's label, not its index, so the presenter tells
        // actions apart by their text.
        MaterialDialog.Builder(requireContext()).items(options)
            .itemsCallback { dialog: MaterialDialog?, itemView: View?, which: Int, text: CharSequence ->
                presenter.onItemMenuAction(
                    text.toString(),
                    cartItem
                )
            }
            .negativeText(LocalizedStrings.translateOrKey("camera_error_dismiss")).canceledOnTouchOutside(false).build()
            .show()
    }

    override fun showNote(placeholder: String) {
        binding.fastEntrySearch.setHint(placeholder)
    }

    override fun showError(errorText: ErrorText) {
        binding.errorView.setVisibility(View.VISIBLE)
        // The error view's button retries by reloading the cart; the icon is tinted with the error
        // colour.
        binding.errorView.setIcon(errorText.getIcon(), R.color.error_icon)
            .setTitle(errorText.getTitle())
            .setMessage(errorText.getMessage())
            .setButtonText(errorText.getButtonTitle())
            .setButtonOnClickListener { v: View? -> presenter.reloadCart() }
    }

    override fun onQuerySubmitted(query: String) {
        // Blank or whitespace-only queries are ignored. Other queries go through untrimmed, so "
        // " adds nothing while " 12 " is sent as " 12 ".
        if (query != null && query.trim { it <= ' ' }.isNotEmpty())
            presenter.addFastEntry(query, inputType)
    }

    override fun showUndo() {
        binding.bottomButton.setVisibility(View.GONE)
    }

    override fun showSummary(additionCostItems: List<*>, title: String, positiveLabel: String) {
        // The list only shows the addition-cost items; its selector is transparent and no item
        // callback is set, so taps do nothing.
        MaterialDialog.Builder(requireContext()).title(title)
            .items(additionCostItems as Collection<*>)
            .listSelector(android.R.color.transparent).positiveText(positiveLabel).build().show()
    }

    override fun showTitle(title: String?) {
        // The snackbar is anchored to `bottomButton` so it appears above that button.
        SnackbarHelper.show(
            requireView(),
            title,
            BaseTransientBottomBar.LENGTH_SHORT,
            binding.bottomButton
        )
    }

    override fun onEncoreActionClicked(encoreActionsItem: CartDisplayItem.EncoreActionsItem) {
        presenter.runEncoreAction(encoreActionsItem)
    }

    override fun showItemDetail(title: String, options: List<*>, clickedItem: CartDisplayItem.CartItem, costUnitType: String?) {
        // Like `displayItemsDialog`, this is read inside its own item lambda, which asserts it is
        // non-null, dismisses it, and reports the chosen `DisplayItem` with the cost-unit type and
        // cart item.
        optionsDialog = MaterialDialog.Builder(requireContext())
            .title(title)
            .adapter(
                GridItemAdapter(
                    context,
                    options,
                    DisplayItemAdapters.createCardItemFactory(null),
                    { item ->
                        optionsDialog!!.dismiss()
                        presenter.onCostUnitSelected(
                            item as DisplayItem,
                            costUnitType,
                            clickedItem
                        )
                    }),
                LinearLayoutManager(context)
            ).negativeText(LocalizedStrings.translateOrKey("camera_error_dismiss")).canceledOnTouchOutside(false)
            .build()
        optionsDialog?.show()
    }

    override fun showOrderInfo(
        title: String,
        message: String,
        orderPlaceholder: String?,
        notePlaceholder: String?,
        positiveButton: String,
        negativeButton: String
    ) {
        // The fields' indices follow the order of the `addField` calls: index 0 becomes the
        // template name and index 1 the note passed to `createOrderTemplate`.
        FormDialogBuilder(requireContext())
            .addText(message)
            .addField("", orderPlaceholder)
            .addField("", notePlaceholder).setSubmitListener { _, inputs, _ ->
                presenter.createOrderTemplate(
                    inputs.get(0)
                        .toString(), inputs.get(1)
                        .toString()
                )
            }.title(title).positiveText(positiveButton)
            .negativeText(negativeButton).build().show()
    }

    private fun showInputDialog(
        title: String,
        message: String?,
        confirm: String,
        cancel: String,
        inputCallback: MaterialDialog.InputCallback
    ) {
        // In this dialog library's `input` call, the empty string is the hint, `message` is the
        // prefilled text, and `true` allows empty input. Auto-dismiss closes the dialog on either
        // button.
        MaterialDialog.Builder(requireActivity()).title(title).input(
            "",
            message,
            true,
            inputCallback
        ).inputType(InputType.TYPE_CLASS_TEXT).positiveText(confirm)
            .negativeText(cancel).autoDismiss(true).showListener { dialog: DialogInterface ->
                // Select the prefilled text once the dialog is shown
                (dialog as Dialog).findViewById<EditText>(android.R.id.input)!!.selectAll()
            }.show()
    }

    /**
     * Creates a fragment with no argument bundle; all data comes later through the presenter.
     */
    companion object Factory {
        @JvmStatic
        fun create(): CartFragment {
            return CartFragment()
        }
    }
}
