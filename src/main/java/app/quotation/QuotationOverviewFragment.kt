/*
 * Lists quotations with pull-to-refresh, filter and sort controls, acting as the passive view for
 * the quotation overview presenter. onCreateView builds the adapter and list, wires the refresh,
 * filter and sort controls to the presenter, and then asks it to load quotations. The presenter
 * answers through the show methods, which switch between the list, the no-results view and the
 * loading view. Adapter clicks go back to the presenter, which may reply with a confirmation
 * dialog or per-quotation cart states, or with navigation and filter requests passed on to the
 * MainView host. The presenter must be set before onCreateView and follows the fragment's start,
 * stop and destroy.
 */
package app.quotation

import app.quotation.ui.QuotationOverviewAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.torlera.core.models.presenters.QuotationFilterEvent
import com.torlera.core.models.views.QuotationOverviewDisplayItem
import app.common2.BaseViewFragment
import app.contract.QuotationOverviewView
import app.ui.binding4.OverviewBinding
import app.iconfont.WbiIconFont
import icons.IconBuilder
import app.resources3.StyleConfig
import app.ui.MainView

class QuotationOverviewFragment : BaseViewFragment(), QuotationOverviewView,
    QuotationOverviewAdapter.OverviewClickListener {

    /**
     * Typed as the core package's presenter contract and written fully qualified, because the
     * fragment itself implements the app.contract interface of the same simple name. It must be
     * set before onCreateView.
     */
    lateinit var presenter: com.torlera.core.presenters.QuotationOverviewView
    private lateinit var navigationHelper: MainView

    private var _binding: OverviewBinding? = null
    private val binding: OverviewBinding
        get() = _binding!!

    /**
     * The last list received from showOverview, which is what gets submitted to the adapter.
     */
    private var items: List<QuotationOverviewDisplayItem> = emptyList()

    /**
     * Created in onCreateView; calling setCartState or showOverview before that throws.
     */
    private lateinit var adapter: QuotationOverviewAdapter

    companion object {
        private val factory =
            Factory()

        @JvmStatic
        fun newInstance(): QuotationOverviewFragment {
            return factory.create()
        }
    }

    class Factory {
        fun create(): QuotationOverviewFragment {
            return QuotationOverviewFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigationHelper =
            if (context is MainView) context else throw RuntimeException("$context must implement NavigationHelper")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = _binding ?: OverviewBinding.inflate(inflater, container, false)
        return createView(binding) {
            // The adapter starts without items; rows arrive later through showOverview.
            adapter = QuotationOverviewAdapter(this)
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
            // The refresh spinner uses the accent color, and pulling asks the presenter to
            // refresh.
            binding.swipeRefresh.setColorSchemeColors(this@QuotationOverviewFragment.resources.getColor(ColorResources.accentColor))
            binding.swipeRefresh.setOnRefreshListener { presenter.refresh() }
            // The filter icon takes the "ctaButton" text color from StyleConfig. Color.parseColor
            // throws IllegalArgumentException if that value is not a parsable color.
            binding.filterButton.setImageDrawable(
                IconBuilder(requireContext(), WbiIconFont.WbiIcon.wuerth_filter).color(
                    Color.parseColor(
                        StyleConfig.getTextColor("ctaButton")
                    )
                )
            )
            binding.filterButton.setOnClickListener {
                presenter.onFilterClicked()
            }
            binding.sortButton.setOnClickListener {
                presenter.onSortClicked()
            }

            // Loading is requested last, after every control is wired.
            presenter.loadQuotations()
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

    override fun showOverview(displayItems: List<QuotationOverviewDisplayItem>) {
        // Switches from the no-results view back to the list and shows the filter button before
        // submitting the rows.
        items = displayItems
        binding.swipeRefresh.visibility = View.VISIBLE
        binding.noResultsView.visibility = View.GONE
        binding.filterButton.show()
        showItems()
    }

    override fun setCartState(quotationId: String, state: QuotationOverviewDisplayItem.AddToCartState) {
        // Updates the add-to-cart state of the row whose quotation id matches, without
        // resubmitting the list.
        updateAddToCartState(quotationId, state)
    }

    override fun showOverviewItem(
        displayItem: QuotationOverviewDisplayItem,
        title: String,
        description: String,
        positiveLabel: String,
        negativeLabel: String
    ) {
        // Can be dismissed by back press or outside touch; only the positive button confirms
        // adding the given item to the cart.
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(description)
            .cancelable(true)
            .canceledOnTouchOutside(true)
            .positiveText(positiveLabel)
            .onPositive { _, _ ->
                presenter.confirmAddToCart(displayItem)
            }
            .negativeText(negativeLabel)
            .build()
            .show()
    }

    override fun notifyFilter(event: QuotationFilterEvent?) {
        // The filter event, null included, is handed to the host unchanged.
        navigationHelper.applyQuotationFilter(event)
    }

    override fun showLoading() {
        // Hides the loading view and re-enables pull-to-refresh; hideLoading does the reverse and
        // also hides the filter button.
        binding.loadingView.visibility = View.GONE
        binding.loadingView.hide()
        binding.swipeRefresh.isEnabled = true
    }

    override fun showHeader(quoteNo: String) {
        navigationHelper.showDeepLink(quoteNo)
    }

    override fun showSort(
        title: String,
        description: String,
        positiveLabel: String
    ) {
        // An information dialog whose single button has no callback.
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(description)
            .positiveText(positiveLabel)
            .build()
            .show()
    }

    override fun showNoResults() {
        // Only stops a running refresh spinner and leaves the list and no-results views unchanged.
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun hideLoading() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.show()
        binding.swipeRefresh.isEnabled = false
        binding.filterButton.hide()
    }

    override fun showMessage(title: String) {
        binding.titleText.text = title
    }

    override fun showCount(icon: String, message: String) {
        // Replaces the list with the no-results view, showing a 24 dp accent-colored icon named
        // "wbi-" plus icon, together with the message. The filter button stays shown.
        binding.swipeRefresh.visibility = View.GONE
        binding.noResultsView.visibility = View.VISIBLE
        binding.iconView.setImageDrawable(
            IconBuilder(requireContext()).icon("wbi-$icon").colorRes(
                ColorResources.accentColor
            ).sizeDp(24)
        )
        binding.messageText.text = message
        binding.filterButton.show()
    }

    override fun showFlag(flag: String?, period: String, activity: String, showOption: Boolean) {
        binding.infoBox.setBackgroundColor(Color.parseColor(StyleConfig.getBackgroundColor("textbox")))

        // The extra text appears only for a non-null, non-empty flag.
        if (!flag.isNullOrEmpty()) {
            binding.extraText.visibility = View.VISIBLE
            binding.extraText.text = flag
        } else binding.extraText.visibility = View.GONE
        binding.infoBox.visibility = View.VISIBLE
        binding.periodText.text = period
        binding.activityText.text = activity
        // The sort button is shown only when showOption is true.
        binding.sortButton.visibility =
            if(showOption) View.VISIBLE else View.GONE
    }

    override fun onDetailRequested(displayItem: QuotationOverviewDisplayItem) {
        // Adapter row callbacks are passed to the presenter unchanged.
        presenter.openDetail(displayItem)
    }

    override fun onCartRequested(displayItem: QuotationOverviewDisplayItem) {
        presenter.addToCart(displayItem)
    }

    private fun updateAddToCartState(
        quotationId: String,
        state: QuotationOverviewDisplayItem.AddToCartState
    ) {
        adapter.updateCartState(quotationId, state)
    }

    private fun showItems() {
        adapter.submitList(items)
    }
}
