/*
 * Fragment that lists a product's variations with a row of filter tags and serves as the view that
 * the injected ProductVariationsView presenter drives. onCreateView reads the navigation params
 * from the arguments and asks the presenter to load variations. The presenter then calls the show
 * methods, which store the full product list, the displayed products and the filter items in
 * fields. Whenever a filter tag or filter value is tapped, those stored lists go back to the
 * presenter. Navigation to product details goes through the MainView host that onAttach requires.
 */
package app.variations

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FpProductVariationBinding
import app.binding.MaterialCardBinding
import app.common2.BaseViewFragment
import app.contract.FilterListView
import app.presenter.inject.AccessoryBottomSheet
import app.support.RecommendationListener
import com.torlera.core.models.views.AccessoryDisplayItem
import com.afollestad.materialdialogs.MaterialDialog
import helpers.SnackbarHelper
import helpers.ToastHelper
import app.iconfont.WbiIconFont
import icons.IconBuilder
import com.welsaza.android.wuerth.wuerthapp.R
import app.resources3.ListItemView
import app.resources3.StyleConfig
import app.support.LocalizedStrings
import app.support.ProductDetailState
import app.ui.DisplayItemAdapters
import app.ui.GridItemAdapter
import app.ui.ItemListAdapter
import app.ui.MainView
import com.google.android.material.card.MaterialCardView
import com.torlera.core.models.presenters.FilterValue
import com.torlera.core.models.presenters.ProductVariationsNavigationParams
import com.torlera.core.models.views.DisplayItem
import com.torlera.core.models.views.ModelFilterItem
import com.torlera.core.models.views.ModelProductItem
import com.torlera.core.presenters.ProductVariationsView
import javax.inject.Inject
import productdetail.adapter.ProductItemDelegate

class ProductVariationsFragment : BaseViewFragment(), FilterListView, ProductItemDelegate.ProductSelectionListener {
    @Inject
    lateinit var presenter: ProductVariationsView
    private var _binding: FpProductVariationBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding: FpProductVariationBinding
        get() = _binding!!
    /**
     * Stays null until onCreateView reads the arguments; every use goes through a safe call, so
     * mediaCode and categoryId reach the presenter as null when params is missing.
     */
    private var params: ProductVariationsNavigationParams? = null
    /**
     * Both dialogs are kept in fields so the click callbacks built while creating a dialog can
     * dismiss that same dialog.
     */
    private var sortDialog: MaterialDialog? = null
    private var filterDialog: MaterialDialog? = null
    /**
     * The unfiltered products from showValues; every filter action sends this list to the
     * presenter together with the displayed list.
     */
    private var availableProducts: List<ModelProductItem> = ArrayList()
    private lateinit var navigationHelper: MainView
    /**
     * The products now shown in the list, replaced on each showSelection.
     */
    private var filteredProducts: List<ModelProductItem> = ArrayList()
    private var filterItems: List<ModelFilterItem> = ArrayList()

    companion object {
        @JvmStatic
        @JvmName("newInstance")
        fun create(params: ProductVariationsNavigationParams): ProductVariationsFragment {
            // The params are stored as a Serializable under the key "params", which onCreateView
            // reads back with the same key.
            return ProductVariationsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("params", params)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates only when no binding exists yet; otherwise the earlier binding and its views
        // are reused.
        _binding = _binding ?: FpProductVariationBinding.inflate(inflater, container, false)
        return createView(binding) {
            arguments?.let {
                // A missing or wrongly typed argument leaves params null rather than throwing,
                // because of the safe cast.
                params = it.getSerializable("params") as? ProductVariationsNavigationParams
            }

            // Set up item click listener for product list
            binding.itemList.setOnItemClickListener { _, _, position, _ ->
                val selectedProduct = binding.itemList.getItemAtPosition(position) as ModelProductItem
                // The cast assumes each list row holds a ModelProductItem, as supplied by
                // showSelection's adapter.
                presenter.showProductDetails(selectedProduct, params?.mediaCode)
            }
            // Runs after the click listener is wired, and params may still be null here.
            presenter.navigateToVariations(params)
        }
    }

    /**
     * Supplies filter-value rows for the filter dialog: each row shows the value text and is
     * dimmed when the value is disabled.
     */
    private class FilterValueViewFactory : ItemListAdapter.ViewDelegate<FilterValue> {
        /**
         * Returns false for every value whatever its isEnabled flag; the enabled state is applied
         * to the row view in bindView instead.
         */
        override fun isItemEnabled(filterValue: FilterValue): Boolean {
            return false
        }

        override fun bindView(filterValue: FilterValue, view: View): View {
            // The cast relies on createView below having produced a ListItemView.
            val listItemView = view as ListItemView
            listItemView.setTitle(filterValue.value)
            listItemView.isEnabled = filterValue.isEnabled
            // Enabled values get black text, and disabled ones get the disabled color that
            // StyleConfig gives for "generalStyle".
            listItemView.setTitleColor(if (filterValue.isEnabled) "#000000" else StyleConfig.getDisabledColor("generalStyle"))
            return listItemView
        }

        override fun createView(context: Context): View {
            return ListItemView.create(context)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement MainView, or attaching fails with a RuntimeException; once
        // attached, navigationHelper is therefore initialized.
        if (context is MainView) {
            navigationHelper = context
            return
        }
        throw RuntimeException("$context must implement NavigationHelper")
    }

    override fun onStart() {
        super.onStart()
        // The presenter is started on every onStart, including when the fragment becomes visible
        // again.
        presenter.start()
    }

    override fun showPair(productNumber: String?, mediaCode: String?) {
        // Builds detail state from the product number and media code and routes it through
        // showForm to the host.
        val navigationParams = ProductDetailState.ofProductNumberMedia(productNumber, mediaCode)
        showForm(navigationParams)
    }

    override fun showForm(formParams: ProductDetailState) {
        navigationHelper.showDocument(formParams)
    }

    /**
     * Only stores the full list; nothing is displayed until showSelection. The cast is unchecked,
     * so a wrong element type shows up only when an item is used.
     */
    override fun showValues(products: List<*>) {
        @Suppress("UNCHECKED_CAST")
        availableProducts = products as List<ModelProductItem>
    }

    override fun showSelection(products: List<*>) {
        @Suppress("UNCHECKED_CAST")
        filteredProducts = products as List<ModelProductItem>
        // Hides the error header and shows the list with a new adapter; the row delegate reports
        // selections back to this fragment through onProductSelected.
        binding.headerLayout.visibility = View.GONE
        binding.itemList.visibility = View.VISIBLE
        binding.itemList.adapter = ItemListAdapter(
            requireContext(),
            filteredProducts,
            ProductItemDelegate(this, params?.mediaCode)
        )
    }

    override fun showFilterOptions(filterItems: List<*>) {
        @Suppress("UNCHECKED_CAST")
        this.filterItems = filterItems as List<ModelFilterItem>
        // Tags are rebuilt from scratch on each call, and the tag row is hidden when the list is
        // empty.
        binding.tagsLayout.removeAllViews()
        binding.tagsLayout.visibility = if (filterItems.size == 0) View.GONE else View.VISIBLE
        for (filterItem in this.filterItems) {
            // A null or empty selectedValue counts as no selection. For example, displayName
            // "Size" with selectedValue "M" gives the tag "Size: M" with the circle-cross icon,
            // while an empty value gives "Size" with the interface_bottom_r icon.
            val hasSelection = filterItem.selectedValue != null && filterItem.selectedValue.isNotEmpty()
            val title = if (hasSelection) {
                "${filterItem.displayName}: ${filterItem.selectedValue}"
            } else {
                filterItem.displayName
            }
            val filterTag = createFilterTag(title, hasSelection) {
                // The explicit this@ reference reads the field, not the shadowing parameter, so a
                // tap uses the filter list stored by the latest call.
                presenter.showFilterOptions(filterItem, this@ProductVariationsFragment.filterItems, availableProducts, filteredProducts, params?.categoryId)
            }
            binding.tagsLayout.addView(filterTag)
        }
    }

    private fun createFilterTag(title: String, isSelected: Boolean, action: () -> Unit): MaterialCardView {
        // Inflated against tagsLayout to get its layout params but not attached, because the
        // caller adds it.
        val tagBinding = MaterialCardBinding.inflate(layoutInflater, binding.tagsLayout, false)
        return tagBinding.root.apply {
            setOnClickListener { action() }
            tagBinding.caption.text = title
            if (isSelected) {
                tagBinding.imageView.setImageDrawable(
                    IconBuilder(this@ProductVariationsFragment.context)
                        .icon(WbiIconFont.WbiIcon.interface_circle_cross)
                        .sizeDp(16)
                        .colorRes(R.color.dynstyle_secondGroupIdA)
                )
            } else {
                tagBinding.imageView.setImageDrawable(
                    IconBuilder(this@ProductVariationsFragment.context)
                        .icon(WbiIconFont.WbiIcon.interface_bottom_r)
                        .sizeDp(16)
                        .colorRes(R.color.dynstyle_secondGroupIdA)
                )
            }
        }
    }

    override fun showFilters(items: List<*>?) {
        // Each tap passes the tapped DisplayItem's identifier1 to presenter.showProductError and
        // then closes this dialog through the stored field.
        sortDialog = MaterialDialog.Builder(requireContext())
            .title(LocalizedStrings.translateOrKey("packagingsize_activity_title"))
            .adapter(
                GridItemAdapter(context, items, DisplayItemAdapters.createCardItemFactory(null)) {
                    presenter.showProductError((it as DisplayItem).identifier1)
                    sortDialog?.dismiss()
                },
                LinearLayoutManager(context)
            )
            .build()
        sortDialog?.show()
    }

    override fun showFilterDetail(filterTitle: String, parentFilterItem: ModelFilterItem?, values: List<*>?) {
        // A tapped value's string goes to showFilterSelection with its parent filter, the stored
        // filter items, the full product list and the category id, and then the dialog closes.
        filterDialog = MaterialDialog.Builder(requireContext())
            .title(filterTitle)
            .adapter(
                GridItemAdapter(context, values, FilterValueViewFactory()) {
                    presenter.showFilterSelection(
                        parentFilterItem,
                        (it as FilterValue).value,
                        filterItems,
                        availableProducts,
                        params?.categoryId
                    )
                    filterDialog?.dismiss()
                },
                LinearLayoutManager(context)
            )
            .build()
        filterDialog?.show()
    }

    override fun clearFilters() {
        // presenter.pause is passed to ToastHelper.show as a callback rather than called directly
        // here.
        ToastHelper.show(requireContext(), LocalizedStrings.translateOrKey("applications_garneto_please_wait")) {
            presenter.pause()
        }
    }

    override fun applyFilters() {
        SnackbarHelper.show(view, LocalizedStrings.translateOrKey("productdetail_addedToCart"), -1)
    }

    override fun showLoading() {
        // The list stays hidden after hideProgress until showSelection or showError sets the
        // visibility again.
        binding.headerLayout.visibility = View.GONE
        binding.itemList.visibility = View.GONE
        binding.loadingShimmer.visibility = View.VISIBLE
    }

    override fun showError(message: String?) {
        // Shows the header and hides the list, and leaves the shimmer for hideProgress to remove.
        binding.headerLayout.visibility = View.VISIBLE
        binding.itemList.visibility = View.GONE
    }

    override fun hideProgress() {
        // Hides only the shimmer and leaves the header and list as they are.
        binding.loadingShimmer.visibility = View.GONE
    }

    override fun showRange(title: String?, message: String, okText: String) {
        // The title is set only when it is non-null; the dialog is built and shown at once without
        // being kept.
        MaterialDialog.Builder(requireContext())
            .apply { title?.let { title(it) } }
            .content(message)
            .positiveText(okText)
            .show()
    }

    override fun hideLoading() {
        // Dismisses through ToastHelper, the same helper clearFilters uses to show its toast.
        ToastHelper.hide()
    }

    override fun showChoices(accessoryDisplayItems: List<*>, callback: RecommendationListener) {
        @Suppress("UNCHECKED_CAST")
        val bottomSheet = AccessoryBottomSheet.newInstance(ArrayList(accessoryDisplayItems as List<AccessoryDisplayItem>))
        bottomSheet.setOnRecommendationSelectedListener { callback.onRecommendationDismissed(it) }
        bottomSheet.setOnRecommendationDetailListener { callback.onRecommendationSelected(it) }
        // Shown through the child fragment manager under a fixed tag.
        bottomSheet.show(childFragmentManager, "AccessoryBottomSheetDialogFragment")
    }

    override fun onProductSelected(item: ModelProductItem, mediaCode: String?) {
        // Reached through the ProductItemDelegate listener set in showSelection, and it goes to
        // showProductImage; a click on the whole row, wired in onCreateView, goes to
        // showProductDetails instead.
        presenter.showProductImage(item, mediaCode)
    }
}
