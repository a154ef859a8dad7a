/*
 * Shows receipts in a tabbed, sortable list and serves as the view the presenter drives. The
 * presenter calls showLoading, showPages, showError and similar methods, and tab, sort, item,
 * download and error-button actions are passed back to it. The query stored by requestReceipts and
 * the items stored by showPages are read later, when a tab or sort option is chosen. The host
 * activity must implement MainView, which onAttach checks. The presenter must be assigned before
 * onCreateView, which wires the list and then calls onViewReady.
 */
package app.presenter

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.BaseViewFragment
import app.contract.ReceiptsView
import app.presenter.inject.SortOptionsSheet
import app.receipts.ReceiptOverviewAdapter
import app.resource.ColorResourceIds
import app.ui.DownloadHelper
import app.ui.MainView
import views.bindings.ScreenListBinding
import com.google.android.material.tabs.TabLayout
import com.welsaza.android.wuerth.wuerthapp.helper.DownloadBroadcastReceiver
import com.torlera.core.models.presenters.GetReceiptsQuery
import com.torlera.core.models.presenters.ReceiptSortType
import com.torlera.core.models.presenters.SortType
import com.torlera.core.models.views.ErrorText
import com.torlera.core.models.views.ReceiptOverviewDisplayItem
import com.torlera.core.models.views.ReceiptTypeOption
import com.torlera.core.models.views.SortOption
import com.torlera.core.presenters.ReceiptsOverviewView
import com.afollestad.materialdialogs.MaterialDialog

class ReceiptOverviewFragment :
    BaseViewFragment(),
    ReceiptsView,
    ReceiptOverviewAdapter.ReceiptActionListener {
    /**
     * Only onCreateView assigns this, so reading binding before then throws a NullPointerException
     * from the !! operator.
     */
    private var _binding: ScreenListBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Assigned from outside the fragment; it must be set before onCreateView, because onViewReady
     * and every listener use it, or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var presenter: ReceiptsOverviewView

    private lateinit var adapter: ReceiptOverviewAdapter
    private lateinit var navigationHelper: MainView
    /**
     * Null until requestReceipts runs; passed unchanged to the presenter on sort and tab
     * selection.
     */
    private var query: GetReceiptsQuery? = null
    /**
     * Null until showGroup runs, so tapping the action button before then does nothing because of
     * the safe call.
     */
    private var sortSheet: SortOptionsSheet? = null
    /**
     * The list currently shown, kept so a sort selection can hand it back to the presenter for
     * reordering.
     */
    private var displayItems: List<ReceiptOverviewDisplayItem> = emptyList()

    override fun showGroup(
        title: String,
        sortOptions: List<SortOption<SortType>>,
    ) {
        // Each call replaces the previous sheet; the cast needs the runtime list to be an
        // ArrayList, or a ClassCastException is thrown.
        sortSheet =
            SortOptionsSheet.create(title, sortOptions as ArrayList<SortOption<SortType>>)
        sortSheet!!.setOnSortSelectedListener {
            // A sort type that is not a ReceiptSortType reaches the presenter as null; query and
            // displayItems are read when the option is picked, not when the sheet is built.
            presenter.showSortedReceipts(it.sortType as? ReceiptSortType, query, displayItems)
        }
    }

    override fun openReceiptNumber() {
        navigationHelper.hideNoResults()
    }

    override fun downloadReceipt(
        url: String?,
        fileName: String?,
    ) {
        // A negative id means nothing was enqueued, so no receiver is registered; for example, -1
        // skips the block and 0 enters it.
        val requestId = DownloadHelper.enqueueDownload(requireContext(), url, fileName)
        if (requestId > -1) {
            // Each download gets its own receiver carrying its id, registered for the system's
            // download-complete broadcast.
            val receiver = DownloadBroadcastReceiver()
            receiver.setDownloadId(requestId)
            requireContext().registerReceiver(
                receiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                2,
            )
        }
    }

    override fun openReceiptDetails(
        header: String?,
        subtitle: String?,
        filename: String?,
    ) {
        // The third argument is always null from this screen.
        navigationHelper.showEditDialog(header, subtitle, null, filename)
    }

    /**
     * Only stores the query; no loading starts here.
     */
    override fun requestReceipts(query: GetReceiptsQuery?) {
        this.query = query
    }

    override fun showReceipts(receiptTypeOptions: List<ReceiptTypeOption>) {
        // Each tab's tag is its index into receiptTypeOptions.
        receiptTypeOptions.forEachIndexed { index, option ->
            val tab = binding.tabLayout.newTab()
            tab.text = option.text
            tab.tag = index
            binding.tabLayout.addTab(tab)
        }
        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // tab.tag indexes the options list from this call; query is read at selection
                    // time.
                    presenter.showReceiptsByType(receiptTypeOptions[tab.tag as Int].receiptType, query)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }
            },
        )
    }

    /**
     * Restores only the sort button that showLoading hides.
     */
    override fun clearFilter() {
        binding.actionButton.visibility = View.VISIBLE
    }

    /**
     * Hides only the shimmer; the list comes back through showPages and the error view through
     * showError.
     */
    override fun hideLoading() {
        binding.shimmerView.visibility = View.GONE
    }

    /**
     * Hides the button, error and list so that only the placeholder shows while loading.
     */
    override fun showLoading() {
        binding.actionButton.visibility = View.GONE
        binding.errorView.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.shimmerView.visibility = View.VISIBLE
    }

    override fun showMessage(message: String?) {
        binding.titleView.text = message
    }

    override fun showPages(displayItems: List<ReceiptOverviewDisplayItem>) {
        this.displayItems = displayItems
        binding.recyclerView.visibility = View.VISIBLE
        // The scroll runs in the commit callback, after the diff is applied, so position 0 is the
        // top of the new list.
        adapter.submitList(displayItems) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun showDialog(
        title: String,
        message: String,
    ) {
        MaterialDialog
            .Builder(requireActivity())
            .title(title)
            .content(message)
            .positiveText(android.R.string.ok)
            .build()
            .show()
    }

    override fun onItemSelected(displayItem: ReceiptOverviewDisplayItem) {
        presenter.openReceiptDetails(displayItem)
    }

    override fun onDownloadRequested(displayItem: ReceiptOverviewDisplayItem) {
        presenter.downloadReceipt(displayItem)
    }

    /**
     * Fails fast with a RuntimeException if the host does not implement MainView, because
     * navigationHelper is needed for no-results and details navigation.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is MainView) {
            throw RuntimeException("$context must implement NavigationHelper")
        }
        navigationHelper = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): android.view.View {
        // Inflates only when no binding exists yet, so an existing binding is reused.
        _binding = _binding ?: ScreenListBinding.inflate(inflater, container, false)
        return createView(binding) {
            adapter = ReceiptOverviewAdapter(clickListener = this@ReceiptOverviewFragment)
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter

            binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            binding.actionButton.setOnClickListener {
                sortSheet?.show(childFragmentManager, "SortBottomSheetDialogFragment")
            }
            binding.errorView.setButtonOnClickListener { presenter.openReceiptNumber() }
            // Called last, so the presenter receives a view whose list, adapter and listeners are
            // already set.
            presenter.onViewReady()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    /**
     * Presenter start and pause follow onStart and onStop, and destroy follows onDestroy.
     */
    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.pause()
    }

    companion object {
        @JvmStatic
        fun create() = ReceiptOverviewFragment()
    }

    /**
     * Shows the error view with an accent-coloured icon; the list and shimmer keep whatever
     * visibility they already had.
     */
    override fun showError(errorText: ErrorText) {
        binding.errorView.visibility = View.VISIBLE
        binding.errorView
            .setIcon(
                icon = errorText.icon,
                colorRes = ColorResourceIds.accentColor,
            ).setTitle(errorText.title)
            .setMessage(errorText.message)
            .setButtonText(errorText.buttonTitle)
    }
}
