/*
 * Shows a dashboard as a grid of items under a search bar that cannot be typed into, and acts as
 * the view the presenter drives: it shows lists, banners, dialogs, downloads and navigation. User
 * clicks go from the adapter and toolbar to the presenter or the host's navigation methods. The
 * presenter then calls back into the view methods here. The host must implement MainView, and most
 * navigation casts it to MainActivity. Order matters: onAttach stores the host, the recycler setup
 * creates the adapter before the presenter is told the view is ready, and onStart rebuilds the
 * toolbar and header each time. The fragment is meant to be created through newInstance so that
 * its arguments exist.
 */
package app.dashboard

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.branch.BranchEventBottomSheet
import app.common2.BaseViewFragment
import app.contract.BranchDetailView
import app.contract.DashboardView
import app.dashboard2.DashboardAdapter
import app.iconfont.WbiIconFont
import icons.IconBuilder
import app.presenter.inject.AccessoryBottomSheet
import app.presenter2.WebViewFragment
import helpers.SnackbarHelper
import helpers.ToastHelper
import app.support.LocalizedStrings
import app.support.ProductDetailState
import app.support.RecommendationListener
import app.ui.binding6.SearchMessageBinding
import app.ui.category.CategoryFragmentBuilder
import app.resources3.ListItemView
import com.bumptech.glide.Glide
import com.welsaza.android.wuerth.wuerthapp.R
import com.welsaza.android.wuerth.wuerthapp.helper.DownloadBroadcastReceiver
import app.ui.openInOtherBrowsers
import app.ui.DownloadHelper
import app.ui.MainView
import app.ui.RecyclerItemAdapter
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity
import com.torlera.core.models.presenters.ProductVariationsNavigationParams
import com.torlera.core.models.services.GetDashboardResponse
import com.torlera.core.models.views.AccessoryDisplayItem
import com.torlera.core.models.views.BranchEventItem
import com.torlera.core.models.views.DashboardDisplayItem
import com.torlera.core.models.views.PackagingSizeDisplayItem
import com.torlera.core.presenters.DashboardView2
import com.torlera.core.presenters.SearchView
import com.torlera.core.services.ConfigService
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/**
 * [Fragment] subclass to display the [DashboardDisplayItem] instances of a dashboard.
 *
 * The implementation is simply delegating to the [DashboardAdapter] for the items and delegating the click
 * handling to the [MainActivity] or the [NavigationHelper].
 */
class DashboardFragment : BaseViewFragment(), DashboardView, DashboardAdapter.DashboardClickListener {

    /**
     * Must be assigned before the view is created, because the recycler setup calls onViewReady
     * and the lifecycle callbacks call start, pause and destroy on it.
     */
    lateinit var presenter: DashboardView2
    /**
     * Read at every onStart to choose the header image.
     */
    lateinit var configService: ConfigService
    /**
     * Filled on the first onCreateView and kept afterwards, because the elvis operator reuses an
     * existing binding when the view is created again.
     */
    private var binding: SearchMessageBinding? = null
    /**
     * Assigned in onAttach from the host Context; every call to the host's navigation goes through
     * it.
     */
    private lateinit var navigationHelper: MainView
    /**
     * Created in setupRecyclerView, so showBanners and showDashboardItem work only after the view
     * has been set up.
     */
    private lateinit var adapter: DashboardAdapter
    /**
     * Comes from the arguments or from updateFirstSpiritId, and is handed to
     * presenter.openItemBySpiritId.
     */
    private var firstSpiritId: String? = null
    /**
     * Holds the packaging-size dialog so that picking an item can dismiss it; each showVariants
     * call replaces it.
     */
    private var dialog: MaterialDialog? = null

    /**
     * Throws a NullPointerException if called before onCreateView has set the binding.
     */
    private fun getBinding(): SearchMessageBinding = binding!!

    /**
     * Runs from onStart, so the icons and listeners are applied again each time the fragment
     * becomes visible.
     */
    private fun setupToolbar() {
        val searchIcon = IconBuilder(requireContext())
            .icon(WbiIconFont.WbiIcon.interface_search)
            .sizeDp(resources.getInteger(R.integer.normal_icon))
            .colorRes(R.color.colorPrimary)

        getBinding().searchView.setIcon(searchIcon)
        getBinding().searchView.radius = 8.0f
        getBinding().searchView.isEnabled = false

        val scannerIcon = IconBuilder(requireContext())
            .icon(WbiIconFont.WbiIcon.wuerth_scanner)
            .sizeDp(resources.getInteger(R.integer.normal_icon))
            .colorRes(R.color.blackGrainy)

        val menu = getBinding().searchView.menu
        // The item with the refresh ID carries the scanner icon; onMenuItemClicked sends it to the
        // scanner, and setRefreshing toggles whether it is visible.
        val scannerItem = menu.findItem(R.id.refresh)
        scannerItem.setIcon(scannerIcon)

        getBinding().searchView.setOnMenuItemClickListener { onMenuItemClicked(it) }
        getBinding().searchView.setOnIconClickListener { openSearch() }

        // The non-null assertion throws if the search view's layout contains no searchInput
        // EditText.
        val searchView = getBinding().searchView.findViewById<EditText>(R.id.searchInput)!!
        // disable keyboard input through the search view
        searchView.isFocusable = false
        searchView.isClickable = true
        searchView.isLongClickable = false
        // Because the field cannot take focus, a tap only reaches this listener, which navigates
        // instead of opening the keyboard.
        searchView.setOnClickListener { onSearchFieldClicked(it) }
    }

    /**
     * Returns true for every item, so the click counts as handled even for IDs other than refresh.
     */
    private fun onMenuItemClicked(item: MenuItem): Boolean {
        if (item.itemId == R.id.refresh) {
            presenter.openScanner()
        }
        return true
    }

    /**
     * The search icon and the search field both make the same showTitleAndText(null, null) call on
     * the host.
     */
    private fun openSearch() {
        navigationHelper.showTitleAndText(null, null)
    }

    private fun onSearchFieldClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        navigationHelper.showTitleAndText(null, null)
    }

    private fun setupRecyclerView() {
        adapter = DashboardAdapter(this)
        // The span count comes from resources. For example, with grid_span_size 2, ordinary items
        // take one cell each, so two fit in a row, and view type 5 takes both cells.
        val layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.grid_span_size))
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // Reads the adapter's current list at the laid-out position, so the lookup relies on
            // the submitted list matching what the grid is laying out.
            override fun getSpanSize(position: Int): Int {
                // items of view type 5 take the whole row
                return if (adapter.currentList[position].viewType == 5) resources.getInteger(R.integer.grid_span_size) else 1
            }
        })

        getBinding().recyclerView.layoutManager = layoutManager
        getBinding().recyclerView.adapter = adapter

        // Without arguments nothing here runs: no search hint, no presenter.onViewReady() and no first
        // openItemBySpiritId, so newInstance is the expected way to create this fragment.
        arguments?.let {
            // Can be null when newInstance received a null ID; that null is then passed on to
            // openItemBySpiritId.
            firstSpiritId = it.getString(KEY_FIRST_SPIRIT_ID)

            getBinding().searchView.hint = LocalizedStrings.translateOrKey("category_search_hint")

            presenter.onViewReady()

            // Runs after onViewReady, so the presenter is ready before it is asked to open the
            // item.
            presenter.openItemBySpiritId(firstSpiritId)
        }
    }

    private fun updateHeaderImage() {
        val defaultHeader = ContextCompat.getDrawable(requireContext(), R.drawable.bg_header)
        val defaultCompanyConfig = configService.defaultCompanyConfig
        // Only a company ID equal to "1543" selects the alternate header drawable; any other
        // value, including null, keeps the default header.
        val header = if ("1543" == defaultCompanyConfig.companyID) {
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_header_fuchs)
        } else defaultHeader

        getBinding().imageView.setImageDrawable(header)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rejects any host that is not a MainView, with a message that names NavigationHelper.
        if (context !is MainView) {
            throw RuntimeException("$context must implement NavigationHelper")
        }
        navigationHelper = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = binding ?: SearchMessageBinding.inflate(inflater, container, false)

        // The recycler setup is passed as the block to the base class's createView together with
        // the binding.
        return createView(getBinding()) {
            setupRecyclerView()
        }
    }

    /**
     * The presenter is destroyed in onDestroy, not when the view goes away, so it outlives a view
     * that is created again.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onStart() {
        super.onStart()
        // start and pause are paired with onStart and onStop, so the presenter is active only
        // while the fragment is started.
        presenter.start()
        setupToolbar()
        updateHeaderImage()
    }

    override fun onStop() {
        super.onStop()
        presenter.pause()
    }

    /**
     * Throws if items is null, because of the non-null assertion. The host must be a MainActivity
     * or the cast fails.
     */
    override fun showSection(sectionID: String?, label: String?, items: List<GetDashboardResponse.Parameter>?, mediaCode: String?) {
        val sectionFragment = SectionBuilder()
            .setSectionId(sectionID)
            .setLabel(label)
        val mainActivity = requireActivity() as MainActivity
        mainActivity.addFragment(sectionFragment.setParameters(items!!.toTypedArray()).setMediaCode(mediaCode).build())
    }

    /**
     * Only hides the list; showBanners makes it visible again.
     */
    override fun showEmpty() {
        getBinding().recyclerView.visibility = View.GONE
    }

    override fun showBanner(
        products: List<String>?,
        mediaCode: String?
    ) {
        val mainActivity = requireActivity() as MainActivity
        // A null product list is passed on as a null array.
        val productList = ProductListFragmentBuilder()
            .setProducts(products?.toTypedArray())
            .setMediaCode(mediaCode)
            .build()

        mainActivity.addFragment(productList)
    }

    override fun openDeeplink(deeplink: String) {
        navigationHelper.showImage(deeplink)
    }

    /**
     * Replaces the whole adapter list; showDashboardItem later maps over the list submitted here.
     */
    override fun showBanners(bannerItems: List<DashboardDisplayItem>?) {
        getBinding().recyclerView.visibility = View.VISIBLE
        adapter.submitList(bannerItems)
    }

    override fun showError(message: String?) {
        // showError, showNotice and showErrorMessage all show a snackbar on the root view with the
        // same third argument.
        SnackbarHelper.show(getBinding().root, message, -1)
    }

    /**
     * The message is ignored; the effect is the same as showLoading.
     */
    override fun showShimmer(message: String?) {
        getBinding().shimmerLayout.visibility = View.VISIBLE
        getBinding().shimmerLayout.startShimmer()
    }

    override fun showMessage(message: String?) {
        ToastHelper.show(activity, message)
    }

    override fun hideShimmer() {
        getBinding().shimmerLayout.visibility = View.GONE
        getBinding().shimmerLayout.stopShimmer()
    }

    /**
     * Opens the URL through the activity's openInOtherBrowsers extension instead of inside the
     * app.
     */
    override fun showTitle(url: String) {
        requireActivity().openInOtherBrowsers(url)
    }

    /**
     * Only hides any toast; it shows nothing.
     */
    override fun showProgress() {
        ToastHelper.hide()
    }

    /**
     * Does nothing; the shimmer is stopped only through hideShimmer.
     */
    override fun hideLoading() {
    }

    /**
     * Hides the message view that showOffer made visible.
     */
    override fun close() {
        getBinding().messageView.visibility = View.GONE
    }

    /**
     * If the menu has no refresh item this does nothing; otherwise true shows the scanner item and
     * false hides it.
     */
    override fun setRefreshing(refreshing: Boolean) {
        val item = getBinding().searchView.menu.findItem(R.id.refresh)
        if (item != null) {
            item.isVisible = refreshing
        }
    }

    /**
     * Reads the search view's activated flag; clearSearchActivated resets it. Both need the
     * binding to exist.
     */
    val isSearchActivated: Boolean
        get() = getBinding().searchView.isActivated

    fun clearSearchActivated() {
        getBinding().searchView.isActivated = false
    }

    override fun openScanner() {
        navigationHelper.showAllItems()
    }

    /**
     * Switches an existing instance to another ID without new arguments. A view created later
     * still reads the ID from the original arguments in setupRecyclerView.
     */
    fun updateFirstSpiritId(firstSpiritId: String?) {
        this.firstSpiritId = firstSpiritId
        presenter.openItemBySpiritId(firstSpiritId)
    }

    /**
     * Click listener implementation delegating the click events to the presenter.
     */
    override fun onItemClicked(item: DashboardDisplayItem) {
        presenter.showDisplayItem(item)
    }

    override fun onAddToCalendarClicked(branchEvent: BranchEventItem) {
        presenter.addEventToCalendar(branchEvent)
    }

    override fun onExpirationActionClicked(item: DashboardDisplayItem) {
        // An expiration action takes the same presenter path as a plain item click.
        presenter.showDisplayItem(item)
    }

    override fun showUrl(url: String) {
        (requireActivity() as MainActivity).addFragment(WebViewFragment.newInstance(url))
    }

    /**
     * Shows the text and loads the image with Glide, with no placeholder while it loads.
     */
    override fun showLink(text: String?, image: String?) {
        getBinding().textView.visibility = View.VISIBLE
        getBinding().textView.text = text

        getBinding().squareImageView.visibility = View.VISIBLE
        Glide.with(requireContext())
            .load(image)
            .placeholder(null)
            .into(getBinding().squareImageView)
    }

    override fun showDetails(
        catalogId: String?,
        categoryId: String?,
        mediaCode: String?
    ) {
        val fragment = CategoryFragmentBuilder()
            .catalogId(catalogId)
            .categoryId(categoryId)
            .mediaCode(mediaCode)
            .build()
        (requireActivity() as MainActivity).addFragment(fragment)
    }

    /**
     * Passes on the ID that the adapter supplies, not the firstSpiritId field.
     */
    override fun onShortcutClicked(item: DashboardDisplayItem.Shortcut, firstSpiritId: String) {
        presenter.openShortcut(item, firstSpiritId)
    }

    override fun showOffer(
        title: String?,
        buttonText: String?,
        message: String?
    ) {
        // The action button calls onRetryClicked, which makes the presenter reload.
        getBinding().messageView.visibility = View.VISIBLE
        getBinding().messageView.setHeadline(title)
            .setBody(message)
            .setAction(buttonText) {
                onRetryClicked()
            }
    }

    private fun onRetryClicked() {
        presenter.reload()
    }

    /**
     * Nothing to do when the alert is confirmed.
     */
    private fun ignoreDialogResult(shownDialog: MaterialDialog, action: DialogAction) {}

    /**
     * The callback runs only on the positive button and throws if it is null at that point. Since
     * the dialog cannot be cancelled, that button is the only way to close it.
     */
    override fun showConfirmDialog(
        title: String,
        message: String,
        buttonText: String,
        callback: BranchDetailView.ConfirmCallback?
    ) {
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(message)
            .positiveText(buttonText)
            .onPositive { _, _ ->
                // call the callback when confirming the dialog
                callback!!.onConfirm()
            }
            // disable dismissing the dialog by clicking outside or using the back button
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .build().show()
    }

    /**
     * Uses the activity as context; confirming does nothing beyond closing the dialog.
     */
    override fun showAlert(title: String, message: String) {
        MaterialDialog.Builder(requireActivity())
            .title(title)
            .content(message)
            .positiveText(android.R.string.ok)
            .onPositive { shownDialog, action -> ignoreDialogResult(shownDialog, action) }
            .build().show()
    }

    override fun showFilter(state: ProductDetailState?) {
        (requireActivity() as MainActivity).showDocument(state)
    }

    override fun showInfo(plant: String, source: String) {
        navigationHelper.showDetailPair(plant, source)
    }

    override fun showVariants(title: String, items: List<PackagingSizeDisplayItem>?, callback: SearchView.PackagingSizeCallback?) {
        // Stored in dialog so that onPackagingSizeSelected can close it after a pick; Cancel just
        // closes it.
        dialog = MaterialDialog.Builder(requireContext())
            .title(title)
            .negativeText(getString(android.R.string.cancel))
            .adapter(
                // build the adapter
                RecyclerItemAdapter<PackagingSizeDisplayItem>(
                    context, items,
                    RecyclerItemAdapter.ItemBinder { v: ListItemView, item: PackagingSizeDisplayItem ->
                        bindPackagingSizeAmount(v, item)
                    },
                    RecyclerItemAdapter.OnItemClickListener { item ->
                        onPackagingSizeSelected(callback, item)
                    }
                ),
                LinearLayoutManager(context)
            ).build().apply {
                // Shown at once on the built dialog inside apply.
                show()
            }
    }

    override fun insertCalendarEvent(title: String?, description: String?, location: String?, start: Long, end: Long) {
        // Uses the standard CalendarContract insert intent, so a calendar app opens prefilled with
        // these values and the start and end times as epoch milliseconds.
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, title)
            .putExtra(CalendarContract.Events.DESCRIPTION, description)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
        // startActivity throws ActivityNotFoundException if no installed app handles ACTION_INSERT
        // for calendar events.
        startActivity(intent)
    }

    override fun showDetails(url: String?, fileName: String?) {
        val identifier = DownloadHelper.enqueueDownload(
            requireContext(),
            url,
            fileName
        )
        // A receiver is registered only when the returned ID is not negative; for -1 or lower none
        // is created.
        if (identifier > -1L) {
            val receiver = DownloadBroadcastReceiver()
            // The receiver is given the download ID before it is registered for the
            // ACTION_DOWNLOAD_COMPLETE broadcast.
            receiver.setDownloadId(identifier)
            requireContext().registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED)
        }
    }

    override fun startDownload(url: String?, fileName: String?) {
        // Starts the same download and receiver registration as showDetails(url, fileName).
        showDetails(url, fileName)
    }

    override fun showSearchHint(hint: String?) {
        // Overwrites the hint that setupRecyclerView set from LocalizedStrings.
        getBinding().searchView.hint = hint
    }

    override fun showLoading() {
        getBinding().shimmerLayout.visibility = View.VISIBLE
        getBinding().shimmerLayout.startShimmer()
    }

    override fun showNotice(message: String?) {
        SnackbarHelper.show(getBinding().root, message, -1)
    }

    override fun showErrorMessage(errorTextRefId: String?) {
        SnackbarHelper.show(getBinding().root, errorTextRefId, -1)
    }

    override fun showDashboardItem(lastSeenDashboardDisplayItem: DashboardDisplayItem) {
        // replace the "last seen" item, keep all others
        adapter.submitList(
            adapter.currentList.toMutableList().map { item ->
                if (item.dashboardResponseType == "LASTSEEN") lastSeenDashboardDisplayItem else item
            }
        )
    }

    override fun showSorting(accessoryDisplayItems: List<AccessoryDisplayItem>, callback: RecommendationListener) {
        val bottomSheet = AccessoryBottomSheet.newInstance(
            accessoryDisplayItems as ArrayList<AccessoryDisplayItem>
        )
        // The sheet's selected listener calls onRecommendationDismissed and its detail listener
        // calls onRecommendationSelected.
        bottomSheet.setOnRecommendationSelectedListener { callback.onRecommendationDismissed(it) }
        bottomSheet.setOnRecommendationDetailListener { callback.onRecommendationSelected(it) }
        // Shown through the child fragment manager, so the sheet belongs to this fragment.
        bottomSheet.show(childFragmentManager, "AccessoryBottomSheetDialogFragment")
    }

    override fun onBranchEventsClicked(branchEventGroup: DashboardDisplayItem.BranchEventGroup) {
        presenter.openBranchDetail(branchEventGroup)
    }

    override fun onEventDetailRequested(branchEvent: BranchEventItem) {
        // Unlike the accessory sheet, this one is shown through the parent fragment manager.
        BranchEventBottomSheet.newInstance(branchEvent).show(parentFragmentManager, "fragment_bottom_sheet_branch_event_detail")
    }

    override fun showGroup(dashboardDisplayItems: List<DashboardDisplayItem>?, type: String, description: String?, firstSpiritId: String, header: String?) {
        // The host shows the group list; this fragment does not handle it itself.
        navigationHelper.showSelectionList(dashboardDisplayItems, type, description, firstSpiritId, header)
    }

    override fun onPositionAddToCart(positionItem: DashboardDisplayItem.Position, type: String, ordernr: String?) {
        presenter.addPositionToCart(positionItem, type, ordernr)
    }

    override fun onPositionGroupClicked(
        dashboardDisplayItems: List<DashboardDisplayItem.Position>,
        type: String,
        description: String?,
        firstSpiritId: String,
        title: String
    ) {
        presenter.openPositionList(dashboardDisplayItems, type, description, firstSpiritId, title)
    }

    override fun onPositionClicked(widgetType: String, positionItem: DashboardDisplayItem.Position, firstSpiritId: String, ordernr: String?) {
        presenter.openPosition(widgetType, positionItem, firstSpiritId, ordernr)
    }

    override fun navigateToVariations(params: ProductVariationsNavigationParams?) {
        (requireActivity() as MainActivity).openProductVariations(params)
    }

    /**
     * Forwards the selected packaging size and closes the dialog.
     */
    private fun onPackagingSizeSelected(callback: SearchView.PackagingSizeCallback?, item: PackagingSizeDisplayItem) {
        // The callback may be null; the dialog is closed either way.
        callback?.onPackagingSizeSelected(item)
        dialog?.dismiss()
    }

    /**
     * Simple binding to show the amount of a packaging size in an item view.
     */
    private fun bindPackagingSizeAmount(view: ListItemView, element: PackagingSizeDisplayItem) {
        // Only the long amount text is shown as the row title.
        view.setTitle(element.amountLongType)
    }

    companion object {
        /**
         * Written by newInstance and read back in setupRecyclerView.
         */
        private const val KEY_FIRST_SPIRIT_ID = "first_spirit_id"

        /**
         * Create a Fragment instance for the requested first spirit part ID.
         * @param firstSpiritId the ID of the FirstSpirit part to display
         * @return Fragment to display the required FirstSpirit part.
         */
        @JvmStatic
        fun newInstance(firstSpiritId: String?): DashboardFragment {
            val dashboardFragment = DashboardFragment()
            val args = Bundle()
            // A null ID is still stored, so the arguments are non-null and setupRecyclerView still
            // calls the presenter.
            args.putString(KEY_FIRST_SPIRIT_ID, firstSpiritId)
            dashboardFragment.arguments = args
            return dashboardFragment
        }
    }
}
