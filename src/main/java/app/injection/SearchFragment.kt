/*
 * Runs a search screen as a passive view for the SearchView presenter. Typing, submitting,
 * clearing, scanning and picking suggestions are each forwarded to the presenter, mostly as a
 * SearchChangeEvent holding the trimmed text, the current catalog id and the initial catalog id.
 * The presenter answers through the SearchResultsView methods: it fills the suggestion list, swaps
 * in a details panel, opens dialogs or asks the host activity (a MainView) to navigate. The
 * presenter field must be assigned before the view is built and started, because setupViews,
 * onStart, onStop and onDestroy all call it.
 */
package app.injection

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.presenter.inject.AccessoryBottomSheet
import com.torlera.core.models.views.AccessoryDisplayItem
import app.common2.BaseViewFragment
import com.google.android.material.snackbar.Snackbar
import com.torlera.core.models.presenters.SearchChangeEvent
import com.torlera.core.models.views.PackagingSizeDisplayItem
import com.torlera.core.models.views.Recommendation
import com.torlera.core.models.views.SearchSuggestionDisplayItem
import com.torlera.core.presenters.SearchView
import com.torlera.core.presenters.SearchView.PackagingSizeCallback
import app.contract.SearchResultsView
import databinding.FragmentSearchBinding
import com.afollestad.materialdialogs.MaterialDialog
import icons.IconBuilder
import app.ui.MainView
import app.ui.RecyclerItemAdapter
import app.iconfont.WbiIconFont
import app.view.ext.KeyboardUtils
import app.resources3.DividerItemDecoration
import app.resources3.ListItemView
import helpers.SnackbarHelper
import helpers.ToastHelper
import search.ui.SearchSuggestionAdapter
import search.ui.SearchSuggestionAdapter.SuggestionClickListener
import app.quotation.ColorResources
import app.support.ProductDetailState
import app.support.RecommendationListener

class SearchFragment : BaseViewFragment(), SearchResultsView, SuggestionClickListener {
    /**
     * Builds the fragment with its arguments. setupViews later reads "catalog_id" and
     * "search_term" back under these same keys, and either value may be null.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            searchTerm: String?,
            catalogId: String?
        ): SearchFragment {
            val fragment = SearchFragment()
            val args = Bundle()
            args.putString("search_term", searchTerm)
            args.putString("catalog_id", catalogId)
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Must be assigned from outside before onCreateView. It is lateinit, so any earlier access
     * throws.
     */
    lateinit var presenter: SearchView

    private lateinit var adapter: SearchSuggestionAdapter
    private lateinit var navigationHelper: MainView

    /**
     * Assigned only in onCreateView and never set back to null in this class. A recreated view
     * therefore reuses the binding that was inflated first.
     */
    private var binding: FragmentSearchBinding? = null
    /**
     * Throws if read before onCreateView has inflated the binding.
     */
    private val requireBinding: FragmentSearchBinding
        get() = binding!!

    private var packagingDialog: MaterialDialog? = null
    /**
     * initialCatalogId keeps the catalog the screen opened with, while catalogId follows catalog
     * switches. onClearSearch copies the first back into the second.
     */
    private var initialCatalogId: String? = null
    private var catalogId: String? = null

    private val trimmedSearchText: String
        get() = requireBinding.searchEditText.getText()?.toString()?.trim().orEmpty()

    private fun createSearchEvent(): SearchChangeEvent =
        SearchChangeEvent(trimmedSearchText, catalogId, initialCatalogId)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement MainView, because every navigation request below goes through
        // navigationHelper. Any other host fails at attach time.
        if (context !is MainView) {
            throw RuntimeException(context.toString() + " must implement NavigationHelper")
        } else {
            navigationHelper = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only once. On a later call the existing binding is handed back to createView.
        if (binding == null) {
            binding = FragmentSearchBinding.inflate(inflater, viewGroup, false)
        }
        return createView(requireBinding) { setupViews() }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onStart() {
        super.onStart()
        // Sends the current query and catalog again each time the fragment becomes visible. onStop
        // pauses the presenter to match.
        presenter.start(createSearchEvent())
    }

    override fun onStop() {
        super.onStop()
        presenter.pause()
    }

    private fun setupViews() {
        adapter = SearchSuggestionAdapter(this)
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        val layoutManager = LinearLayoutManager(getContext(), 1, false)
        requireBinding.recyclerView.setLayoutManager(layoutManager)
        requireBinding.recyclerView.setAdapter(adapter)
        requireBinding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                { position, _ -> isDividerHidden(position) })
        )
        val searchIcon =
            IconBuilder(requireContext(), WbiIconFont.WbiIcon.interface_search).color(resources.getColor(ColorResources.searchIconColor))
                .sizeDp(24)
        requireBinding.searchButton.setImageDrawable(searchIcon)
        val clearIcon =
            IconBuilder(
                requireContext(),
                WbiIconFont.WbiIcon.interface_circle_cross_solid
            ).color(resources.getColor(ColorResources.accentColor)).sizeDp(20)
        requireBinding.clearButton.setImageDrawable(clearIcon)
        val scanIcon =
            IconBuilder(requireContext(), WbiIconFont.WbiIcon.wuerth_scanner).color(resources.getColor(ColorIds.accentColor))
                .sizeDp(24)
        requireBinding.scanButton.setImageDrawable(scanIcon)
        requireBinding.clearButton.setOnClickListener { onClearButtonClicked(it) }
        requireBinding.scanButton.setOnClickListener { onScanButtonClicked(it) }
        requireBinding.searchButton.setOnClickListener { onSearchButtonClicked(it) }
        requireBinding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                requireBinding.clearButton.visibility =
                    if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
                // Fires on every edit, including the setText calls made by showQuery.
                presenter.onSearchChanged(createSearchEvent())
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        requireBinding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            onEditorAction(
                actionId
            )
        }
        val arguments = getArguments()
        if (arguments != null) {
            // Both ids start from the same argument value. catalogId can later change through
            // onCatalogSwitched.
            initialCatalogId = arguments.getString("catalog_id")
            catalogId = arguments.getString("catalog_id")
            val searchTerm = arguments.getString("search_term").orEmpty()
            // catalogId is already set here, so the text-change event raised by showQuery carries
            // it. That event reaches the presenter before initialize() is called.
            showQuery(searchTerm)
            presenter.initialize()
        }
    }

    private fun isDividerHidden(position: Int): Boolean {
        // Negative positions, such as -1 for an item with no adapter position, are treated as
        // hidden without indexing the list.
        if (position < 0) return true
        return adapter.currentList[position].isHideDivider
    }

    private fun onClearButtonClicked(view: View) {
        presenter.onClearClicked()
    }

    private fun onScanButtonClicked(view: View?) {
        presenter.onScanClicked()
    }

    private fun onSearchButtonClicked(view: View?) {
        presenter.onSearchSubmitted(trimmedSearchText, catalogId)
    }

    private fun onEditorAction(actionId: Int): Boolean {
        // Only the keyboard's search action is consumed. Returning false for other actions leaves
        // them to the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            presenter.onSearchSubmitted(trimmedSearchText, catalogId)
            return true
        }
        return false
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        requireBinding.scanButton.visibility = (if (isRefreshing) View.VISIBLE else View.GONE)
    }

    override fun showResults(suggestions: MutableList<SearchSuggestionDisplayItem>?) {
        requireBinding.detailsView.setVisibility(View.GONE)
        requireBinding.recyclerView.setVisibility(View.VISIBLE)
        // This must be computed before submitList, because currentList is replaced once the new
        // list is committed. A null list always counts as changed.
        val sameItems = suggestions != null && suggestions == adapter.currentList
        // The callback runs after the list is committed. If the user already sees the same items,
        // the list keeps its scroll position; if anything differs, the list jumps back to the top.
        adapter.submitList(suggestions) { scrollToTopIfChanged(sameItems) }
    }

    override fun showEmpty() {
        navigationHelper.showAllItems()
    }

    /**
     * Both bottom sheet listeners forward the chosen Recommendation to the presenter's callback.
     * The sheet is shown in the child fragment manager under a fixed tag.
     */
    override fun showSorting(accessoryDisplayItems: List<AccessoryDisplayItem>, callback: RecommendationListener) {
        val bottomSheetDialogFragment =
            AccessoryBottomSheet.newInstance(accessoryDisplayItems as ArrayList<AccessoryDisplayItem>)
        bottomSheetDialogFragment.setOnRecommendationSelectedListener { recommendation: Recommendation ->
            callback.onRecommendationDismissed(
                recommendation
            )
        }
        bottomSheetDialogFragment.setOnRecommendationDetailListener { recommendation: Recommendation ->
            callback.onRecommendationSelected(
                recommendation
            )
        }
        bottomSheetDialogFragment.show(
            getChildFragmentManager(),
            "AccessoryBottomSheetDialogFragment"
        )
    }

    override fun showFilter(productDetailState: ProductDetailState?) {
        navigationHelper.showDocument(productDetailState)
    }

    override fun showPromo(productId: String?, sectionTitle: String?, promoUrl: String?) {
        navigationHelper.showAddressForm(null, sectionTitle, productId, promoUrl)
    }

    override fun showInfo(title: String?, imageUrl: String?) {
        navigationHelper.showNameAndCode(title, imageUrl)
    }

    override fun showDetails(message: String?, subtitle: String?, iconName: String?) {
        // This is the reverse of showResults: the details panel replaces the suggestion list until
        // the next showResults call.
        requireBinding.detailsView.setVisibility(View.VISIBLE)
        requireBinding.recyclerView.setVisibility(View.GONE)
        requireBinding.detailsView.setIcon(iconName, ColorIds.accentColor).setTitle(message).setMessage(subtitle)
    }

    override fun showVariants(
        title: String,
        packagingSizeDisplayItems: MutableList<PackagingSizeDisplayItem>?,
        packagingSizeCallback: PackagingSizeCallback?
    ) {
        val context = requireContext()

        // The dialog is kept in a field so onPackagingSelected can close it. Only the most
        // recently built dialog is held.
        packagingDialog = MaterialDialog.Builder(context)
            .title(title)
            .negativeText(getString(android.R.string.cancel))
            .adapter(
                RecyclerItemAdapter<PackagingSizeDisplayItem>(
                    getContext(),
                    packagingSizeDisplayItems,
                    RecyclerItemAdapter.ItemBinder<PackagingSizeDisplayItem> { view, element -> bindPackagingSize(view, element) },
                    { item -> onPackagingSelected(packagingSizeCallback, item) }
                ),
                LinearLayoutManager(getContext())
            )
            .build()

        packagingDialog?.show()
    }

    private fun bindPackagingSize(view: ListItemView, element: PackagingSizeDisplayItem) {
        view.setTitle(element.amountLongType)
    }

    private fun onPackagingSelected(
        callback: PackagingSizeCallback?, obj: PackagingSizeDisplayItem?
    ) {
        // A null callback is skipped, but the dialog is still dismissed.
        if (callback != null) {
            callback.onPackagingSizeSelected(obj)
        }
        if (packagingDialog != null) {
            packagingDialog!!.dismiss()
        }
    }

    override fun showError(message: String?) {
        SnackbarHelper.show(requireBinding.root, message, Snackbar.LENGTH_SHORT)
    }

    override fun showQuery(query: String?) {
        // Replacing the text triggers the TextWatcher, so showing a query also notifies the
        // presenter of a search change.
        requireBinding.searchEditText.setText(query)
        // Puts the cursor at the end of the new text.
        requireBinding.searchEditText.setSelection(requireBinding.searchEditText.length())
    }

    override fun showTitle(title: String?) {
        requireBinding.searchEditText.setHint(title)
    }

    override fun showProgress() {
        ToastHelper.hide()
    }

    override fun onRecentSelected(query: String?) {
        // Passes both catalog ids so the presenter can tell the current catalog from the initial
        // one.
        presenter.onRecentSearchSelected(query, catalogId, initialCatalogId)
    }

    override fun showAlert(title: String, message: String) {
        MaterialDialog.Builder(requireActivity())
            .title(title)
            .content(message)
            .positiveText(android.R.string.ok)
            .build()
            .show()
    }

    override fun showMessage(message: String?) {
        ToastHelper.show(getContext(), message, Toast.LENGTH_SHORT, null)
    }

    override fun setSearchEnabled(isEnabled: Boolean) {
        requireBinding.searchContainer.visibility = (if (isEnabled) View.VISIBLE else View.GONE)
    }

    override fun onClearSearch() {
        // Restores the catalog the screen opened with, then republishes the current query with it.
        catalogId = initialCatalogId
        presenter.onSearchChanged(createSearchEvent())
    }

    override fun onSuggestionSelected(displayItem: SearchSuggestionDisplayItem) {
        presenter.onSuggestionSelected(displayItem)
    }

    override fun onProductSelected(productId: String?) {
        presenter.onProductSelected(productId)
    }

    private fun scrollToTopIfChanged(sameItems: Boolean) {
        // Scrolls only when showResults found the new list different from the one already shown.
        if (!sameItems) {
            requireBinding.recyclerView.scrollToPosition(0)
        }
    }

    override fun onCatalogSwitched(defaultCatalogId: String) {
        // The new catalog replaces the current one, and the query is republished so the results
        // follow the switch. initialCatalogId stays unchanged.
        this.catalogId = defaultCatalogId
        presenter.onSearchChanged(createSearchEvent())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardUtils.setup(requireBinding.searchEditText)
    }
}
