/*
 * Shows a product detail screen as a vertical list and passes nearly every tap, from screen
 * buttons or list rows, to an injected presenter, which calls back through the ProductDetailsView
 * methods to change visibility, texts, dialogs, bottom sheets and navigation. A ProductDetailState
 * is read during view setup, kept in a field, and its fields go out as arguments with most
 * forwarded clicks; the presenter can swap it through showEditForm. The host activity must
 * implement MainView, and many view methods hand navigation to it. The presenter's start, pause
 * and destroy follow onStart, onStop and onDestroy, and setupView ends by handing the loaded state
 * to the presenter.
 */
package app.productdetail2

import app.presenter.inject.AccessoryBottomSheet
import app.presenter.inject.AmountPickerBottomSheet
import app.presenter.inject.ScalePriceSheet

import app.support.AmountSelectionListener
import app.support.ProductDetailState
import app.support.RecommendationListener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.torlera.core.models.presenters.ProductVariationsNavigationParams
import com.torlera.core.models.services.helpers.QuantityUnit
import com.torlera.core.models.views.AccessoryDisplayItem
import com.torlera.core.models.views.AmountPickerDisplayItem
import com.torlera.core.models.views.BetterProductDetailDisplayItem
import com.torlera.core.models.views.ErrorText
import com.torlera.core.models.views.ProductDetailDisplayItem
import com.torlera.core.models.views.Recommendation
import com.torlera.core.models.views.ScalePriceDisplayItem
import com.torlera.core.models.services.helpers.ScalePriceInfo
import com.torlera.core.presenters.ProductDetailView4

import app.contract.ProductDetailsView

import app.resources3.StyleConfig

import app.common2.BaseViewFragment

import app.ui.MainView
import app.ui.bindings.ListScreenBinding

import icons.IconBuilder

import com.afollestad.materialdialogs.MaterialDialog

import helpers.SnackbarHelper
import helpers.ToastHelper

import colors.IconColors

import startup.StartupType

/**
 * Serves both as the presenter's view and as the adapter's click listener, so list rows and screen
 * buttons reach the same presenter instance.
 */
class ProductDetailFragment2 : BaseViewFragment(), ProductDetailsView, ProductDetailAdapter2.ClickListener {

    companion object {
        @JvmStatic
        fun newInstance(state: ProductDetailState): ProductDetailFragment2 {
            val fragment = ProductDetailFragment2()
            val args = Bundle()
            args.putSerializable("ARG_STATE", state)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Field-injected; reading it before assignment throws UninitializedPropertyAccessException, so
     * every lifecycle callback below relies on injection having run first.
     */
    @javax.inject.Inject
    lateinit var presenter : ProductDetailView4

    private var bindingOrNull : ListScreenBinding? = null
    /**
     * Throws NullPointerException while bindingOrNull is null; it is only assigned in
     * onCreateView, so the view methods below work only after the first onCreateView.
     */
    private val binding get() = bindingOrNull!!

    /**
     * Assigned in onAttach; every navigation call below depends on the host having passed that
     * check.
     */
    private lateinit var navigationHelper : MainView

    /**
     * Both stay null until setupView; calls through adapter use safe calls, so list updates
     * arriving earlier are dropped silently.
     */
    private var adapter : ProductDetailAdapter2? = null
    private var layoutManager : LinearLayoutManager? = null

    /**
     * Null until setupView, or when the stored value is not a ProductDetailState; clicks then pass
     * null fields, with amount falling back to 1 and isFavorite to false.
     */
    private var state: ProductDetailState? = null

    override fun onAttach(context : Context) {
        super.onAttach(context)
        // Fails at attach time with a RuntimeException when the host does not implement MainView,
        // rather than later at the first navigation call.
        if (context is MainView) {
            navigationHelper = context
        } else {
            throw RuntimeException("$context must implement NavigationHelper")
        }
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?): View {
        // Reuses the existing binding when the view is created again
        bindingOrNull = bindingOrNull ?: ListScreenBinding.inflate(inflater, container, false)
        return createView(binding) {
            setupView(savedInstanceState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Tied to the fragment's whole lifetime, not to the view, so the presenter survives view
        // recreation until the fragment itself is destroyed.
        presenter.destroy()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the current field, which showEditForm may have replaced, so a recreated view
        // restores the latest state rather than the launch arguments.
        outState.putSerializable("ARG_STATE", state)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        presenter.start()

    }

    override fun onStop() {
        super.onStop()

        presenter.pause()

    }

    private fun setupView(savedInstance: Bundle?) {

        arguments?.apply {
            // A saved bundle wins over the arguments: arguments with state A and a saved bundle
            // with state B give B. The read sits inside arguments?.apply, so with no arguments the
            // field keeps its old value even if a saved bundle exists; a wrong type becomes null
            // through as?.
            state = (savedInstance?.getSerializable("ARG_STATE") ?: getSerializable("ARG_STATE")) as? ProductDetailState
        }

        adapter = ProductDetailAdapter2(this)

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding.recyclerView.layoutManager = layoutManager

        binding.recyclerView.adapter = adapter

        // Each button is routed by function reference; the handler names do not match the
        // presenter calls they make, so check the handler body before changing a button.
        binding.scrollTopButton.setOnClickListener(::onFirstButtonClick)
        binding.menuButton.setOnClickListener(::onSecondButtonClick)
        binding.filterButton.setOnClickListener(::onThirdButtonClick)
        binding.submitButton.setOnClickListener(::onAddToCartClick)
        binding.checkoutButton.setOnClickListener(::onFourthButtonClick)
        binding.retryButton.setOnClickListener(::onFifthButtonClick)

        // Scoped to this fragment's lifecycle on the parent manager; results under "page_changed"
        // carry the slider index under "position".
        parentFragmentManager.setFragmentResultListener("page_changed", this) { key, bundle ->
            onPageChanged(key, bundle)
        }

        // Runs last, after adapter and click listeners are in place, so presenter callbacks made
        // from this call find the list and buttons ready.
        presenter.onAddToCartClicked(state)

    }

    private fun onFirstButtonClick(v: View) {

        presenter.onSubscriptionsRequested(state?.productNumber)
    }

    private fun onSecondButtonClick(v: View) {

        presenter.onFavoriteToggled(state?.productNumber, state?.isFavorite ?: false)
    }

    private fun onThirdButtonClick(v: View) {

        presenter.onModelOrProductSelected(state?.categoryId, state?.productNumber)
    }

    private fun onFourthButtonClick(v: View) {

        presenter.onVariationsClicked(state?.categoryId, state?.catalogId, state?.filterMap)
    }

    private fun onFifthButtonClick(v: View) {
        // Sends the adapter's current list, or null when setupView has not created the adapter
        // yet.
        presenter.onSelectedIndexChanged(adapter?.currentList)
    }

    private fun onAddToCartClick(v: View) {

        // Missing amount defaults to 1; the other fields go through as null when state is null.
        presenter.onAddToCart(state?.ean, state?.productNumber, state?.categoryId, state?.mediaCode, state?.amount ?: 1)
    }

    override fun onTitleDescriptionClicked(displayItem: BetterProductDetailDisplayItem.TitleDescriptionDisplayItem) {

        presenter.onDescriptionActionClicked(state?.productNumber, displayItem)
    }

    override fun onScalePriceClicked(scalePriceInfos: List<ScalePriceInfo>) {

        presenter.onScalePricesClicked(scalePriceInfos, state?.productNumber)
    }


    override fun onLoginClicked() {

        presenter.onFooterRequested()
    }

    override fun onImageClicked(assets: List<BetterProductDetailDisplayItem.MediaAsset>, index: Int) {

        presenter.onMediaClicked(assets, index, state?.productNumber, state?.categoryId)
    }

    override fun onContactPointClicked(contactPoint: ProductDetailDisplayItem.ContactPoint) {

        presenter.onContactPointClicked(contactPoint, state?.productNumber, state?.categoryId)
    }

    override fun onCopyProductNumber(productNumber: String) {

        presenter.onCopyClicked(productNumber)
    }

    override fun onButtonClicked(actionType: BetterProductDetailDisplayItem.Button.ButtonActionType, identifier: String) {

        presenter.onButtonClicked(actionType, identifier)
    }

    private fun onPageChanged(@Suppress("UNUSED_PARAMETER") key : String, bundle : Bundle) {

        // Bundle.getInt returns 0 when "position" is absent, so a result without it moves the
        // slider to the first image.
        val currentIndex = bundle.getInt("position")

        adapter?.updateImageSliderIndex(currentIndex)
    }

    override fun onRecommendationClicked(recommendation: Recommendation) {

        presenter.onRecommendationOpened(recommendation)
    }

    override fun onFilterValueToggled(filterName: String, filterValue: String, categoryId: String, selected: Boolean) {

        presenter.onFilterSelected(filterName, filterValue, categoryId, selected)
    }

    override fun onFilterGroupToggled(filterName: String, value: String?, valueCount: Int, expanded: Boolean) {

        presenter.onQuantityChanged(state?.categoryId, filterName, value, valueCount, expanded)
    }

    /**
     * Called from a list row; the whole state object is passed along with the order details.
     */
    override fun onReorderLastOrder(hmac: String, requisitionNumber: String, orderState: String, daysAgo: Int?) {

        // A null daysAgo reaches the presenter as -1.
        presenter.onOrderHistoryClicked(hmac, requisitionNumber, orderState, daysAgo ?: -1, state)
    }

    override fun showEmpty() {
        binding.shimmerTop.visibility = View.VISIBLE
    }

    override fun showBanner() {
        binding.shimmerTop.visibility = View.GONE
    }

    /**
     * Makes the list visible before submitting; the cast is unchecked, so elements of another type
     * fail only when the adapter reads them.
     */
    override fun showImages(images: List<*>?) {

        binding.recyclerView.visibility = View.VISIBLE

        @Suppress("UNCHECKED_CAST")
        adapter?.submitList(images as List<BetterProductDetailDisplayItem>?)
    }

    override fun showDescription(description: String?) {
        // The retryButton doubles as a text banner here; hideLoading hides it again.
        binding.retryButton.text = description
        binding.retryButton.visibility = View.VISIBLE
    }

    override fun showTitle(url: String?) {

        val targetIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        startActivity(targetIntent)
    }

    override fun showCategory(productNumber: String?) {

        val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Uses the product number as both the clip label and the copied text.
        val clipData = ClipData.newPlainText(productNumber, productNumber)

        clipboardManager.setPrimaryClip(clipData)
    }

    override fun showPair(title: String, message: String) {

        MaterialDialog.Builder(requireActivity())
            .title(title)
            .content(message)
            .positiveText(android.R.string.ok)
            .build()
            .show()
    }

    override fun showWarning(productNumber: String) {
        // Opened on the child manager under a fixed tag, so it is tied to this fragment's
        // lifetime.
        DocumentsBottomSheetDialogFragment.newInstance(productNumber).show(childFragmentManager, "DocumentsBottomSheetDialogFragment")
    }

    override fun showInfo(productNumber: String?) {

        navigationHelper.showFilterPair(null, productNumber)
    }

    override fun showBrand(brand: String?) {

        navigationHelper.showRatingText(brand)
    }

    override fun open(startupType: StartupType?, message: String?) {

        navigationHelper.showPicker(startupType, message)
    }

    override fun showQuantity(sku: String, amount: Int) {

        // Messages returned by the navigation layer are shown through showSubtitle, so they appear
        // as a snackbar on this screen.
        navigationHelper.showMenu(sku, amount) {
            showSubtitle(it)
        }
    }

    override fun showFooter() {
        navigationHelper.hideEmpty()
    }

    override fun showChoices(
        accessoryDisplayItems: List<*>,
        callback: RecommendationListener,
    ) {
        // The list must really be an ArrayList at runtime; the cast checks only the ArrayList
        // class, not element types.
        val bottomSheet =
            @Suppress("UNCHECKED_CAST")
            AccessoryBottomSheet.newInstance(accessoryDisplayItems as ArrayList<AccessoryDisplayItem>)

        // The selected listener reports to onRecommendationDismissed and the detail listener to
        // onRecommendationSelected; keep this pairing when editing either side.
        bottomSheet.setOnRecommendationSelectedListener { accessory ->
            callback.onRecommendationDismissed(accessory)
        }
        bottomSheet.setOnRecommendationDetailListener { accessory ->
            callback.onRecommendationSelected(accessory)
        }

        bottomSheet.show(
            childFragmentManager,
            "AccessoryBottomSheetDialogFragment",
        )
    }

    override fun showSelection(
        items: List<*>?,
        selectedIndex: Int,
    ) {
        navigationHelper.showPage(items, selectedIndex)
    }

    override fun showForm(state: ProductDetailState) {

        navigationHelper.showDocument(state)
    }

    override fun showVariants(productLinks: List<*>) {

        // Copies into a new ArrayList, casting each element, so a non-ProductListItem throws
        // ClassCastException here rather than inside the sheet.
        val bottomSheet =
            ProductLinksBottomSheet.newInstance(ArrayList(productLinks.map { it as BetterProductDetailDisplayItem.ProductListItem }))

        bottomSheet.setProductClickCallback { product ->
            presenter.onRelatedProductClicked(product.productNumber, product.mediaCode)
        }

        bottomSheet.show(
            childFragmentManager,
            "ProductLinksBottomSheetDialogFragment",
        )
    }

    override fun showLabel(
        productNumber: String?,
        filterName: String?,
    ) {

        navigationHelper.showThreeLines(filterName, productNumber, null)
    }

    override fun showError(message: String?) {
        // Only one toast is shown at a time; while one is up, later errors are dropped. Dismissing
        // it pauses the presenter through onAmountDialogDismissed.
        if (!ToastHelper.isShowing()) {
            ToastHelper.show(
                context,
                message,
                0,
            ) { dialog -> onAmountDialogDismissed(dialog) }
        }
    }

    override fun setCount(count: Int) {

        val recyclerView = binding.recyclerView

        // A new ItemHighlighter is built per call and smooth-scrolls the list to position count;
        // layoutManager is null if setupView has not run.
        ItemHighlighter(recyclerView, layoutManager, requireContext()).smoothScrollTo(count)
    }

    override fun setEnabled(enabled: Boolean) {

        binding.scrollTopButton.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun setFavorite(favorite: Boolean, iconName: String?) {

        // Visibility and icon are set together; iconName is put into a string template, so null
        // gives "wbi-null", and the tint comes from the configured primary color string.
        binding.menuButton.visibility = if (favorite) View.VISIBLE else View.GONE

        binding.menuButton.setImageDrawable(IconBuilder(requireContext())
            .icon("wbi-$iconName")
            .color(Color.parseColor(StyleConfig.getPrimaryColor()))
            .sizeDp(24))
    }

    override fun showSku(units: String?) {

        binding.checkoutButton.text = units

        binding.checkoutButton.visibility = View.VISIBLE
    }

    override fun onAmountSelected(
        ean: String,
        quantity: Int,
        quantityUnit: QuantityUnit,
    ) {

        presenter.onAmountRequested(ean, quantity, quantityUnit)
    }

    override fun showTotals(
        categoryId: String,
        productNumber: String?,
        name: String?,
    ) {

        navigationHelper.showAddressForm(null, productNumber, categoryId, name)
    }

    override fun showOptions(title: String, footer: String, displayItems: List<*>) {
        val bottomSheet = ScalePriceSheet.newInstance(title, footer, ArrayList(displayItems.map { it as ScalePriceDisplayItem }))
        bottomSheet.show(childFragmentManager, "ScalePriceBottomSheetDialogFragment")
    }

    override fun showAmountPicker(displayItem: AmountPickerDisplayItem, callback: AmountSelectionListener) {
        val bottomSheet = AmountPickerBottomSheet.newInstance(displayItem)
        // Dismisses the sheet only after the callback returns, so the listener sees the choice
        // before the sheet closes.
        bottomSheet.setAmountSelectedListener { choice ->
            callback.onAmountSelected(choice)
            bottomSheet.dismiss()
        }
        bottomSheet.show(
            childFragmentManager,
            "AmountBottomSheetDialogFragment",
        )
    }

    override fun showRetry() {
        // Pairs with showLoading, which disables the same button while a request is pending.
        binding.submitButton.isEnabled = true
    }

    override fun showReview() {
        binding.submitButton.visibility = View.GONE
    }

    override fun clearSelection() {
        binding.submitButton.visibility = View.VISIBLE
    }

    /**
     * Replaces list, button and error view with the bottom shimmer; finish hides that shimmer
     * again but restores nothing else.
     */
    override fun showSuccess() {
        binding.submitButton.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.errorView.visibility = View.GONE
        binding.shimmerBottom.visibility = View.VISIBLE
    }

    override fun openVariations(params: ProductVariationsNavigationParams) {

        navigationHelper.openProductVariations(params)
    }

    /**
     * Hides the list and loading placeholder so only the error view remains; its button sends a
     * retry to the presenter.
     */
    override fun showErrorText(errorText: ErrorText) {
        binding.submitButton.visibility = View.GONE
        binding.shimmerTop.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.errorView
            .setIcon(errorText.icon, IconColors.defaultColor)
            .setTitle(errorText.title)
            .setMessage(errorText.message)
            .setButtonText(errorText.buttonTitle)
            .setButtonOnClickListener {
                presenter.onRetryClicked()
            }
    }

    override fun finish() {
        binding.shimmerBottom.visibility = View.GONE
    }

    override fun showEditForm(state: ProductDetailState?) {
        // Only swaps the field without redrawing; the new value affects later clicks and what
        // onSaveInstanceState saves.
        this.state = state
    }

    override fun hideLoading() {
        binding.retryButton.visibility = View.GONE
    }

    override fun hideKeyboard() {
        // Hides the current toast rather than any input method.
        ToastHelper.hide()
    }

    override fun showNote(filterName: String?) {
        navigationHelper.showFolder(filterName)
    }

    override fun showLoading() {
        binding.submitButton.isEnabled = false
    }

    override fun showEmptyList() {
        binding.checkoutButton.visibility = View.GONE
    }

    override fun showPrice(message: String?) {
        binding.submitButton.text = message
    }

    override fun showSubtitle(message: String?) {
        // Anchors the snackbar to the submit button only while it is visible; otherwise it
        // attaches to the root without an anchor.
        SnackbarHelper.show(binding.root, message, -1, if (binding.submitButton.visibility == View.GONE) null else binding.submitButton)
    }

    override fun showStock(text: String?) {

        val sendIntent = Intent()

        sendIntent.action = Intent.ACTION_SEND

        sendIntent.putExtra(Intent.EXTRA_TEXT, text)

        sendIntent.type = "text/plain"

        // A null title gives the system chooser its default heading.
        val shareIntent = Intent.createChooser(sendIntent, null)

        startActivity(shareIntent)
    }

    private fun onAmountDialogDismissed(dialog: DialogInterface) {
        // Makes the same pause call as onStop, so a dismissed toast halts presenter work until the
        // next start.
        presenter.pause()
    }
}
