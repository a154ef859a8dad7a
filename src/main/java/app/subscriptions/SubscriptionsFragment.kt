/*
 * Screen that lists the user's subscriptions in a RecyclerView with pull-to-refresh; the injected
 * presenter drives what it shows through the ProductDetailView callbacks. Row taps arrive through
 * SubscriptionsAdapter.SubscriptionClickListener and go straight to the presenter. Navigation is
 * delegated to the host activity, which must implement MainView. The presenter is started in
 * onStart, paused in onStop and destroyed in onDestroy.
 */
package app.subscriptions

import app.subscription.list.SubscriptionsAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.core.models.views.SubscriptionsDisplayItem
import com.torlera.core.presenters.SubscriptionsPresenter
import app.common2.BaseViewFragment
import app.contract.ProductDetailView
import app.binding3.RefreshListBinding
import com.afollestad.materialdialogs.MaterialDialog
import helpers.SnackbarHelper
import helpers.ToastHelper
import icons.IconBuilder
import app.ui.MainView
import theme.AppColors

class SubscriptionsFragment : BaseViewFragment(), ProductDetailView, SubscriptionsAdapter.SubscriptionClickListener {

    /**
     * Set in onAttach; the lateinit field throws if it is read before the fragment is attached.
     */
    private lateinit var navigationHelper: MainView
    private var _binding: RefreshListBinding? = null
    private val binding get() = _binding!!
    private var adapter: SubscriptionsAdapter? = null

    @javax.inject.Inject
    lateinit var presenter: SubscriptionsPresenter

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    companion object {

        @JvmStatic
        fun newInstance() = SubscriptionsFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is MainView) {
            navigationHelper = context
        } else {
            // Fails fast at attach time when the host activity is not a MainView.
            throw RuntimeException("$context must implement NavigationHelper")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses an already inflated binding when the view is recreated.
        _binding = _binding ?: RefreshListBinding.inflate(inflater, container, false)
        return createView(binding) {
            binding.refreshLayout.setColorSchemeColors(resources.getColor(AppColors.primary))
            binding.refreshLayout.setOnRefreshListener {
                onRefresh()
            }
            // Runs after the refresh listener is set, so the presenter's first callbacks find the
            // view ready.
            presenter.onViewReady()
        }
    }

    private fun onRefresh() {
        presenter.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun showLoading() {
        // Only stops the pull-to-refresh spinner; the shimmer is handled by finish and
        // hideLoading.
        binding.refreshLayout.isRefreshing = false
    }

    override fun showArticle(requisitionId: String) {
        navigationHelper.showWarning(requisitionId)
    }

    @Suppress("UNCHECKED_CAST")
    override fun showImages(items: List<*>) {
        // The cast is unchecked, so the elements are not checked at this point.
        val displayItems = items as List<SubscriptionsDisplayItem>
        binding.recyclerView.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        // The adapter, layout manager and divider are created once only. Later calls just swap the
        // items, which keeps extra dividers from stacking up on the list.
        if (adapter != null) {
            adapter!!.setItems(displayItems.toMutableList())
        } else {
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.layoutManager = layoutManager
            adapter = SubscriptionsAdapter(displayItems.toMutableList(), this)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }
    }

    override fun showStock(message: String, requisitionId: String, immediate: Boolean) {
        // Any toast is hidden before the snackbar appears.
        ToastHelper.hide()
        SnackbarHelper.show(binding.root, message, -1)
        // When immediate is false, the row with this requisitionId is removed from the adapter.
        if (!immediate) {
            adapter?.removeItem(requisitionId)
        }
    }

    override fun hideLoading() {
        binding.shimmerView.visibility = View.GONE
        binding.shimmerView.stopShimmer()
        // Pull-to-refresh is disabled while the shimmer runs (see finish) and re-enabled
        // here.
        binding.refreshLayout.isEnabled = true
    }

    override fun showNote(message: String?) {
        ToastHelper.show(context, message)
    }

    override fun finish() {
        binding.shimmerView.visibility = View.VISIBLE
        binding.shimmerView.startShimmer()
        binding.refreshLayout.isEnabled = false
    }

    override fun showBrand(message: String?) {
        SnackbarHelper.show(requireView(), message, 0)
    }

    override fun showPrice(icon: String, errorMessage: String) {
        // The list is swapped for the message layout; showImages swaps them back.
        binding.recyclerView.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        binding.imageView.setImageDrawable(
            IconBuilder(requireActivity()).icon("wbi-" + icon).colorRes(AppColors.primary).sizeDp(
                24
            )
        )
        binding.textView.text = errorMessage
    }

    override fun onDeleteClick(item: SubscriptionsDisplayItem) {
        presenter.confirmDelete(item)
    }

    override fun onEditClick(item: SubscriptionsDisplayItem) {
        presenter.editSubscription(item)
    }

    override fun showMessage(titleName: String) {
        binding.titleText.text = titleName
    }

    override fun showSpecs(title: String, message: String, negativeTitle: String, positiveTitle: String, requisitionId: String) {
        // Only the positive button triggers deleteSubscription for the given requisitionId; the
        // negative button just closes the dialog.
        MaterialDialog.Builder(requireContext())
                .title(title)
                .content(message)
                .positiveText(positiveTitle)
                .negativeText(negativeTitle)
                .onPositive { _, _ ->
                    presenter.deleteSubscription(requisitionId)
                }
                .build()
                .show()
    }

    override fun onStop() {
        super.onStop()
        presenter.pause()
    }
}
