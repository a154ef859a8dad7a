/*
 * Displays the order history list and sends user actions to a presenter. The presenter drives the
 * screen through the view methods, which switch between the recycler, placeholder and error views
 * and re-anchor the filter button to the one shown. Navigation-level actions go to the hosting
 * activity as a MainView. Required order: onAttach must find a MainView host, presenter must be
 * assigned before onCreateView, and setupViews creates the adapter before asking the presenter to
 * refresh.
 */
package app.orderhistory

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.binding2.FragmentOrderHistoryBinding
import app.common2.BaseViewFragment
import app.contract.ProductSearchView
import app.iconfont.WbiIconFont
import app.orderhistory.adapter.OrderHistoryAdapter
import app.res.ResIdsB
import app.resources3.StyleConfig
import helpers.ToastHelper
import app.ui.MainView
import com.welsaza.android.wuerth.common.WuerthHintView
import com.torlera.core.models.presenters.BusEvents
import com.torlera.core.models.views.ErrorText
import com.torlera.core.models.views.OrderHistoryOverviewDisplayItem
import com.torlera.core.presenters.OrderHistoryOverviewView
import com.torlera.core.presenters.ShopMode
import com.afollestad.materialdialogs.MaterialDialog
import icons.IconBuilder

class OrderHistoryFragment : BaseViewFragment(), ProductSearchView,
    OrderHistoryAdapter.OrderItemListener {

    /**
     * This is not assigned in this class. It must be set before onCreateView, because setupViews
     * calls refresh, and before onStart and onDestroy use it.
     */
    lateinit var presenter: OrderHistoryOverviewView
    /**
     * Holds the inflated binding. The binding getter below unwraps it with !!, so any view access
     * before onCreateView throws.
     */
    private var _binding: FragmentOrderHistoryBinding? = null

    companion object {
        @JvmStatic
        fun newInstance(): OrderHistoryFragment = OrderHistoryFragment()
    }

    private val binding: FragmentOrderHistoryBinding
        get() = _binding!!

    private lateinit var adapter: OrderHistoryAdapter
    private lateinit var navigationHelper: MainView

    /**
     * The layout params are written back so the changed anchor is applied. Callers pass the id of
     * whichever content view they have just made visible.
     */
    private fun setAnchorId(id: Int) {
        val params = binding.filterButton.layoutParams as CoordinatorLayout.LayoutParams
        params.setAnchorId(id)
        binding.filterButton.layoutParams = params
    }

    override fun onOrderSelected(displayItem: OrderHistoryOverviewDisplayItem) {
        presenter.onOrderSelected(displayItem)
    }

    override fun showPair(title: String?, searchDate: String) {
        binding.searchInfoContainer.setBackgroundColor(Color.parseColor(StyleConfig.getBackgroundColor("textbox")))
        binding.searchInfoContainer.setVisibility(View.VISIBLE)
        // A null or empty title hides the search term row, while the date is still set.
        if (title != null && title.length > 0) {
            binding.searchTermText.setVisibility(View.VISIBLE)
            binding.searchTermText.setText(title)
        } else {
            binding.searchTermText.setVisibility(View.GONE)
        }
        binding.searchDateText.setText(searchDate)
    }

    override fun showTriple(message: String?, link: String?, difference: String?) {
        navigationHelper.showThreeLines(message, link, difference)
    }

    /**
     * Sets the message and fades the hint view to full opacity. hideLoading reverses this by
     * fading to zero and only then hiding the view.
     */
    override fun selectItem(message: String?) {
        val messageView = binding.hintView
        messageView.setVisibility(View.VISIBLE)
        messageView.setMessage(message)
        messageView.animate().alpha(1f)
    }

    override fun onFilterEvent(event: BusEvents.OrderHistoryFilterEvent?) {
        navigationHelper.applyOrderFilter(event)
    }

    override fun showResults(displayItems: List<Any>) {
        setAnchorId(binding.recyclerView.id)
        // The cast lets arbitrary display items reach submitList. The adapter is created in
        // setupViews, so this must not run before it.
        @Suppress("UNCHECKED_CAST")
        (adapter as ListAdapter<Any, *>).submitList(displayItems)
    }

    override fun showEmpty() {
        binding.sortButton.setVisibility(View.VISIBLE)
    }

    override fun showRetry() {
        binding.sortButton.setVisibility(View.GONE)
    }

    override fun showLoading() {
        binding.placeholderView.setVisibility(View.GONE)
        binding.errorView.setVisibility(View.GONE)
        binding.recyclerView.setVisibility(View.VISIBLE)
    }

    override fun hideMessage() {
        ToastHelper.hide()
    }

    override fun showProgressMessage(message: String) {
        ToastHelper.show(context, message)
    }

    override fun hideLoading() {
        val messageView = binding.hintView
        // GONE is applied in the end action so the fade finishes before the view stops taking
        // space.
        messageView.animate().alpha(0f).withEndAction {
            hideHintView(messageView)
        }
    }

    override fun onOrderLongPress(displayItem: OrderHistoryOverviewDisplayItem) {
        presenter.onOrderLongPress(displayItem)
    }

    /**
     * Leaves only the placeholder visible among the content views, a state that showLoading later
     * undoes by hiding it again.
     */
    override fun finish() {
        binding.placeholderView.setVisibility(View.VISIBLE)
        binding.errorView.setVisibility(View.GONE)
        binding.searchInfoContainer.setVisibility(View.GONE)
        binding.recyclerView.setVisibility(View.GONE)
        setAnchorId(binding.placeholderView.id)
    }

    override fun showMessage(titleName: String) {
        binding.titleText.setText(titleName)
    }

    override fun showMessage(name: String?, fullname: String?) {
        navigationHelper.showFilterPair(name, fullname)
    }

    override fun showDialog(
        title: String,
        message: String,
        buttonText: String
    ) {
        // Neither back nor an outside tap closes this dialog, so the user has to press the button.
        MaterialDialog.Builder(requireActivity())
            .title(title)
            .content(message)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .positiveText(buttonText)
            .build()
            .show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a MainView fails here at once. Otherwise navigationHelper would stay
        // uninitialized and later calls would throw.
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
        // Inflation happens only when no binding exists, so a repeated onCreateView reuses the
        // earlier view hierarchy instead of inflating a new one.
        if (_binding == null) {
            _binding = FragmentOrderHistoryBinding.inflate(inflater, container, false)
        }
        return createView(binding) {
            setupViews(this)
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

    override fun showBuyBoxToken(token: String) {
        navigationHelper.showDialogWithPresenter(
            token,
            null,
            ShopMode.BUYBOX
        )
    }

    override fun showError(errorText: ErrorText) {
        binding.placeholderView.setVisibility(View.GONE)
        binding.recyclerView.setVisibility(View.GONE)
        binding.errorView.setVisibility(View.VISIBLE)
        binding.errorView.setIcon(errorText.getIcon(), ResIdsB.accentColor)
            .setMessage(errorText.getMessage())
        setAnchorId(binding.errorView.id)
    }

    private fun setupViews(fragment: OrderHistoryFragment) {
        val layoutManager: LinearLayoutManager = LinearLayoutManager(
            fragment.getContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        fragment.binding.recyclerView.setLayoutManager(layoutManager)
        // The adapter gets this fragment as its listener, so selections and long presses return
        // through onOrderSelected and onOrderLongPress to the presenter.
        fragment.adapter = OrderHistoryAdapter(fragment)
        fragment.binding.recyclerView.setAdapter(fragment.adapter)
        val dividerItemDecoration: DividerItemDecoration = DividerItemDecoration(
            fragment.requireContext(),
            LinearLayoutManager.VERTICAL
        )
        fragment.binding.recyclerView.addItemDecoration(dividerItemDecoration)
        val filterDrawable = IconBuilder(fragment.requireContext(), WbiIconFont.WbiIcon.wuerth_filter)
            .color(Color.parseColor(StyleConfig.getTextColor("ctaButton")))
        fragment.binding.filterButton.setImageDrawable(filterDrawable)
        fragment.binding.filterButton.setOnClickListener { view ->
            onFilterClick(
                fragment,
                view
            )
        }
        fragment.binding.sortButton.setOnClickListener { view -> onSortClick(fragment, view) }
        // Refresh runs last so the adapter and buttons exist before the presenter can push results
        // back.
        fragment.presenter.refresh()
    }

}

private fun onFilterClick(fragment: OrderHistoryFragment, view: View) {
    fragment.presenter.openFilter()
}

/**
 * A tap on the sort button calls clearFilter on the presenter; the view argument is ignored.
 */
private fun onSortClick(fragment: OrderHistoryFragment, v: View) {
    fragment.presenter.clearFilter()
}

/**
 * Runs as the end action of the fade in hideLoading.
 */
private fun hideHintView(messageView: WuerthHintView) {
    messageView.setVisibility(View.GONE)
}
