/*
 * Shows the result of one scan inside a dialog fragment and lets the user add it to the cart.
 * newInstance stores the scan data and quantity. onViewCreated passes them to the CartView5
 * presenter, which then drives the sheet through the CartItemView callbacks: it shows the resolved
 * item, an error, dialogs or messages. The sheet keeps the last shown item so that the add button
 * and row taps act on it. The presenter must be assigned before the view is created and is started
 * in onStart and destroyed in onDestroy.
 */
package app.presenters.binding

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.common2.BaseDialogFragment
import app.contract.CartItemView
import app.presenter.inject.AmountPickerBottomSheet
import app.resources3.ListItemView
import app.support.AmountSelectionListener
import app.support.ProductDetailState
import app.ui.MainView
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.torlera.core.models.presenters.ScanMetaData
import com.torlera.core.models.views.AmountPickerDisplayItem
import com.torlera.core.models.views.CartDisplayItem
import com.torlera.core.models.views.ErrorText
import com.torlera.core.presenters.CartView5
import com.welsaza.android.wuerth.common.controls.WuerthButton
import helpers.SnackbarHelper
import helpers.ToastHelper
import icons.IconBuilder

/**
 * Scan preview sheet: resolves the scanned code to a cart item, shows it and adds it to the cart.
 */
class FendeMexCheckoutGuideBottomSheet : BaseDialogFragment(), CartItemView {

    companion object {
        /**
         * The keys written here are the ones onViewCreated reads back. Both values must be set, or
         * the cast of the scan data fails.
         */
        fun newInstance(scanMetaData: ScanMetaData, quantity: Int): FendeMexCheckoutGuideBottomSheet =
            FendeMexCheckoutGuideBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable("scan_meta_data", scanMetaData)
                    putInt("quantity", quantity)
                }
            }
    }

    /**
     * Must be assigned from outside before onViewCreated runs. Otherwise the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: CartView5

    private var onCloseListener: (() -> Unit)? = null
    /**
     * Stays null until removeItem delivers an item, so taps on the row or button do nothing before
     * then.
     */
    private var item: CartDisplayItem.CartItem? = null

    private lateinit var progressBar: ProgressBar
    private lateinit var itemRow: ListItemView
    private lateinit var errorIcon: ImageView
    private lateinit var errorText: TextView
    private lateinit var addButton: WuerthButton

    fun setOnCloseListener(listener: () -> Unit) {
        onCloseListener = listener
    }

    /**
     * Views are built in code, with only the spinner visible at first. The presenter callbacks
     * then switch which views are shown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        progressBar = ProgressBar(context).apply { isIndeterminate = true }
        itemRow = ListItemView.create(context).apply { visibility = View.GONE }
        errorIcon = ImageView(context).apply { visibility = View.GONE }
        errorText = TextView(context).apply { visibility = View.GONE }
        addButton = WuerthButton(context).apply { visibility = View.GONE }
        addButton.setOnClickListener { item?.let { presenter.addToCart(it) } }
        itemRow.setOnClickListener { item?.let { presenter.showItemOptions(it) } }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(progressBar)
            addView(itemRow)
            addView(errorIcon)
            addView(errorText)
            addView(addButton)
        }
    }

    /**
     * Runs each time the view is created, after all views exist, because the presenter's callbacks
     * write to them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        presenter.addScanToCart(args.getSerializable("scan_meta_data") as ScanMetaData, args.getInt("quantity"))
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    /**
     * Runs however the sheet is closed, including through dismiss() in showFilter.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCloseListener?.invoke()
    }

    /**
     * Shows the resolved item and keeps it for the add button and row taps. The detail line joins
     * amount and price with a space, so "2 pcs" and "4.00" give "2 pcs 4.00". The button is
     * disabled when the item is in the lock table or disabled.
     */
    override fun removeItem(item: CartDisplayItem.CartItem) {
        this.item = item
        itemRow.setTitle(item.name)
            .setSubtitle(item.articleNo)
            .setDetail(item.amount + " " + item.price)
        itemRow.setLeadingImageUrl(item.imageUrl)
        itemRow.visibility = View.VISIBLE
        addButton.visibility = View.VISIBLE
        addButton.isEnabled = !item.isInLockTable && !item.isDisabled
    }

    /**
     * The picker is shown in the child fragment manager. It is dismissed before the selection
     * reaches the caller's listener.
     */
    override fun showAmountPicker(item: AmountPickerDisplayItem, listener: AmountSelectionListener) {
        val picker = AmountPickerBottomSheet.newInstance(item)
        picker.setAmountSelectedListener { selection ->
            picker.dismiss()
            listener.onAmountSelected(selection)
        }
        picker.show(childFragmentManager, "AmountPickerBottomSheet")
    }

    /**
     * The title is written onto the add button's label.
     */
    override fun showTitle(title: String) {
        addButton.text = title
    }

    override fun showCode(code: String) {
        SnackbarHelper.show(requireView(), code, Snackbar.LENGTH_SHORT)
    }

    /**
     * Sets the spinner, which starts visible, to gone.
     */
    override fun showProgress() {
        progressBar.visibility = View.GONE
    }

    override fun hideProgress() {
        ToastHelper.hide()
    }

    override fun showMessage(message: String) {
        ToastHelper.show(requireContext(), message)
    }

    /**
     * Returns the sheet to its first state, with only the spinner visible.
     */
    override fun showEmpty() {
        progressBar.visibility = View.VISIBLE
        itemRow.visibility = View.GONE
        errorIcon.visibility = View.GONE
        errorText.visibility = View.GONE
        addButton.visibility = View.GONE
    }

    override fun showAlert(title: String, message: String) {
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(message)
            .positiveText(android.R.string.ok)
            .build()
            .show()
    }

    /**
     * The hosting activity must implement MainView, or the cast throws ClassCastException. The
     * sheet closes once the state has been handed over.
     */
    override fun showFilter(state: ProductDetailState) {
        (requireActivity() as MainView).showDocument(state)
        dismiss()
    }

    /**
     * Each option is shown by its toString(), and the tapped text goes back to the presenter
     * together with the item it refers to.
     */
    override fun updateItem(items: List<*>, item: CartDisplayItem.CartItem) {
        MaterialDialog.Builder(requireContext())
            .items(items.map { it.toString() })
            .itemsCallback { _, _, _, text -> presenter.onItemAction(text.toString(), item) }
            .build()
            .show()
    }

    /**
     * Replaces the item row and button with an error icon and message. The spinner's visibility is
     * left unchanged. An icon "x" is loaded as "wbi-x".
     */
    override fun showErrorText(error: ErrorText) {
        itemRow.visibility = View.GONE
        addButton.visibility = View.GONE
        errorIcon.setImageDrawable(IconBuilder(requireContext()).icon("wbi-${error.icon}").sizeDp(32))
        errorIcon.visibility = View.VISIBLE
        errorText.text = error.message
        errorText.visibility = View.VISIBLE
    }

    override fun showPrice(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
