/*
 * Shows search results in a vertical RecyclerView, implements the AfterSearchView callbacks and
 * sends user actions to an AfterSearchPresenter. onCreateView wires the adapter and filter button,
 * then reads the term and catalog id that newInstance stored and starts the search. The first
 * batch arrives through showHeaderItems, which submits a fresh list; later pages come through
 * showItems and are merged by the adapter. setEmpty, the scroll listener and showRetry share the
 * paging state: pageIndex, loading, the listener and its block flag. The host activity must be a
 * MainView, and the presenter is started in onStart, paused in onStop and destroyed in onDestroy.
 */
package app.injection

import app.resources3.ColorResources
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchResultsBinding
import app.common2.BaseViewFragment
import app.contract.AfterSearchView
import com.afollestad.materialdialogs.MaterialDialog
import helpers.SnackbarHelper
import helpers.ToastHelper
import app.iconfont.WbiIconFont
import icons.IconBuilder
import app.presenter.inject.AccessoryBottomSheet
import app.presenter.inject.AmountPickerBottomSheet
import app.resources3.StyleConfig
import app.support.AfterSearchFilterState
import app.support.AmountSelectionListener
import app.support.ProductDetailState
import app.support.RecommendationListener
import app.ui.MainView
import com.google.android.material.snackbar.Snackbar
import com.torlera.core.models.views.AccessoryDisplayItem
import com.torlera.core.models.views.AfterSearchDisplayItem
import com.torlera.core.models.views.AmountPickerDisplayItem
import com.torlera.core.models.views.ErrorText
import com.torlera.core.presenters.AfterSearchPresenter
import search.ui.AfterSearchAdapter

class SearchResultsFragment : BaseViewFragment(), AfterSearchView, AfterSearchAdapter.ResultClickListener {

    /**
     * Holds the inflated layout; bind() throws NullPointerException if called before onCreateView
     * assigns it, and nothing in this class sets it back to null.
     */
    private var binding: SearchResultsBinding? = null
    private fun bind(): SearchResultsBinding {
        return binding!!
    }

    /**
     * Host activity, captured in onAttach; showSearchOptions, showTotals and showForm hand
     * navigation to it.
     */
    private lateinit var navigationHelper: MainView
    /**
     * Must be assigned from outside before onStart or any view setup reads it; an earlier read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: AfterSearchPresenter
    private lateinit var adapter: AfterSearchAdapter
    /**
     * Last page requested; 0 means only the first batch is loaded, so the first scroll-triggered
     * request asks for page 1.
     */
    private var pageIndex = 0
    /**
     * True while a page request is in flight; only showItems and showRetry set it back to false.
     */
    private var loading = false
    /**
     * Set by setEmpty(false) and cleared only by showRetry; while true, setEmpty(true) attaches no
     * listener, so paging stays off.
     */
    private var scrollListenerBlocked = false
    private var catalogId: String? = null
    /**
     * Captured from the first batch in showHeaderItems and passed along with every later page
     * request.
     */
    private var emptyMessage: String? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var searchTerm = ""

    companion object {
        @JvmStatic
        fun newInstance(searchTerm: String?, catalogId: String?): SearchResultsFragment {
            val frag = SearchResultsFragment()
            val args = Bundle()
            args.putString("search_term", searchTerm)
            args.putString("catalog_id", catalogId)
            frag.arguments = args
            return frag
        }
    }

    override fun showLoading() {
        ToastHelper.hide()
    }

    override fun hideLoading() {
        bind().progressView.visibility = View.GONE
    }

    override fun showNote(message: String?) {
        ToastHelper.show(context, message) { }
    }

    override fun showError(text: ErrorText?) {
        bind().errorView.visibility = View.VISIBLE
        bind().recyclerView.visibility = View.GONE
        bind().errorView
            .setTitle(text?.title)
            .setMessage(text?.message)
            .setIcon(text?.icon, ColorResources.defaultIcon)
    }

    /**
     * The sheet dismisses itself after a pick even when listener is null, in which case the amount
     * goes nowhere.
     */
    override fun showAmountPicker(displayItem: AmountPickerDisplayItem, listener: AmountSelectionListener?) {
        val sheet = AmountPickerBottomSheet.Factory.newInstance(displayItem)
        sheet.setAmountSelectedListener { amount ->
            listener?.onAmountSelected(amount)
            sheet.dismiss()
        }
        sheet.show(childFragmentManager, "AmountBottomSheetDialogFragment")
    }

    /**
     * true attaches a listener only if none is attached and paging isn't blocked, so repeated
     * calls never stack listeners; false drops the reference, blocks re-attachment and clears
     * every scroll listener on the list.
     */
    override fun setEmpty(empty: Boolean) {
        if (empty) {
            if (scrollListener == null && !scrollListenerBlocked) {
                scrollListener = createScrollListener()
                bind().recyclerView.addOnScrollListener(scrollListener!!)
            }
        } else {
            scrollListener = null
            scrollListenerBlocked = true
            bind().recyclerView.clearOnScrollListeners()
        }
    }

    override fun showSearchOptions(state: AfterSearchFilterState?) {
        navigationHelper.showAccount(state)
    }

    override fun showResults(searchResult: AfterSearchDisplayItem) {
        adapter.updateItem(searchResult)
    }

    /**
     * Puts the screen back into its loading layout, with the filter button, error and list hidden
     * and the progress view shown.
     */
    override fun finish() {
        bind().filterButton.hide()
        bind().errorView.visibility = View.GONE
        bind().recyclerView.visibility = View.GONE
        bind().progressView.visibility = View.VISIBLE
    }

    override fun showPair(title: String, message: String) {
        MaterialDialog.Builder(requireActivity())
            .title(title)
            .content(message)
            .positiveText(android.R.string.ok)
            .build()
            .show()
    }

    override fun showRetry() {
        // Resets paging, the loading flag of a page that failed or was cut short, and unblocks the
        // listener, so a later setEmpty(true) can attach a fresh one for page 1 onward.
        pageIndex = 0
        loading = false
        bind().recyclerView.clearOnScrollListeners()
        scrollListener = null
        scrollListenerBlocked = false
        // Emptying the adapter makes the next showHeaderItems take its fresh-list branch instead
        // of merging.
        adapter.submitList(emptyList())
    }

    override fun showMessage(message: String?) {
        bind().messageTextView.text = message
    }

    override fun showTitle(title: String?) {
        SnackbarHelper.show(bind().root, title, Snackbar.LENGTH_SHORT)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement MainView; any other context throws here, before the fragment's
        // view is created.
        if (context is MainView) {
            navigationHelper = context
        } else {
            throw RuntimeException("$context must implement NavigationHelper")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses an existing binding, so a recreated view shows the same inflated layout rather
        // than a new one.
        binding = binding ?: SearchResultsBinding.inflate(inflater, container, false)
        return createView(bind()) {
            adapter = AfterSearchAdapter(this)
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.VERTICAL
            bind().recyclerView.layoutManager = manager
            bind().recyclerView.adapter = adapter
            bind().filterButton.setImageDrawable(
                IconBuilder(requireContext(), WbiIconFont.WbiIcon.wuerth_filter)
                    .color(Color.parseColor(StyleConfig.getTextColor("ctaButton")))
            )
            bind().filterButton.setOnClickListener {
                presenter.openFilter(searchTerm, catalogId)
            }
            // Without arguments no search starts and searchTerm stays empty, so the filter button
            // and paging send an empty term.
            arguments?.let {
                searchTerm = it.getString("search_term") ?: ""
                catalogId = it.getString("catalog_id")
                presenter.startSearch(searchTerm, catalogId)
            }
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

    override fun showChoices(displayItems: List<AccessoryDisplayItem>, callback: RecommendationListener) {
        val sheet = AccessoryBottomSheet.Factory.newInstance(displayItems as ArrayList<AccessoryDisplayItem>)
        sheet.setOnRecommendationSelectedListener { item ->
            callback.onRecommendationDismissed(item)
        }
        sheet.setOnRecommendationDetailListener { item ->
            callback.onRecommendationSelected(item)
        }
        sheet.show(childFragmentManager, "AccessoryBottomSheetDialogFragment")
    }

    override fun showFooter(footer: AfterSearchDisplayItem.Footer) {
        adapter.replaceFooter(footer)
    }

    override fun showTotals(totals: String?, message: String?, url: String?) {
        navigationHelper.showAddressForm(null, message, totals, url)
    }

    override fun showForm(searchResult: ProductDetailState?) {
        navigationHelper.showDocument(searchResult)
    }

    /**
     * If the adapter already holds items, the batch is merged in place with append false.
     * Otherwise it is the first batch: its empty message is kept for paging, the list and filter
     * button are shown, and seenIdentifiers is cleared before the fresh list is submitted.
     */
    override fun showHeaderItems(searchResults: List<AfterSearchDisplayItem>, emptyMessage: String?) {
        val items = adapter.currentList
        if (items.isNotEmpty()) {
            adapter.mergeSearchResults(searchResults, false)
        } else {
            this.emptyMessage = emptyMessage
            bind().recyclerView.visibility = View.VISIBLE
            bind().filterButton.show()
            adapter.seenIdentifiers.clear()
            adapter.submitList(searchResults)
        }
    }

    override fun showItems(searchResults: List<AfterSearchDisplayItem>, append: Boolean) {
        // Cleared before merging so the scroll listener may ask for the next page as soon as this
        // one lands.
        loading = false
        adapter.mergeSearchResults(searchResults, append)
    }

    override fun onResultDetails(result: AfterSearchDisplayItem.Result) {
        presenter.onAddToCartClicked(result)
    }

    override fun onResultAction(productNumber: String, catalogId: Int, pageIndex: Int) {
        presenter.addProductToCart(productNumber, catalogId, pageIndex)
    }

    override fun onResultSelected(result: AfterSearchDisplayItem.Result) {
        presenter.openResult(result)
    }

    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any other layout manager turns the listener into a no-op.
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // Requests the next page once fewer than five items remain below the last visible one
                val remaining = adapter.itemCount - 1 - manager.findLastVisibleItemPosition()
                // For example, with 20 items and the last visible position at 15, remaining is 20
                // - 1 - 15 = 4, so the next page is requested. loading stays true until showItems
                // (or showRetry) clears it, so further scrolling fires no duplicate requests.
                if (remaining < 5 && !loading) {
                    val itemCount = adapter.currentList.size
                    // Counts only the submitted list, so nothing is requested while it is empty,
                    // such as right after showRetry clears it.
                    if (itemCount > 0) {
                        loading = true
                        // Incremented before the call so pageIndex names the page being requested:
                        // 0 to 1 on the first request, 1 to 2 on the next.
                        pageIndex += 1
                        presenter.loadMoreResults(searchTerm, catalogId, pageIndex, emptyMessage)
                    }
                }
            }
        }
    }
}
