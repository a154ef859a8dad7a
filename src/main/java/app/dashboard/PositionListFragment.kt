/*
 * Shows a grid of dashboard positions passed in through the fragment's arguments and sends card
 * taps and add-to-cart taps to the injected DashboardView presenter. Create packs the items and
 * their context strings into a Bundle. onCreateView unpacks them, builds the grid adapter and sets
 * the title. Each tap passes the same type, media code and first spirit id along with the tapped
 * item. The presenter answers through the view methods here, which show dialogs, toasts, snackbars
 * and a bottom sheet, or send navigation to the host activity, which onAttach requires to be a
 * MainView.
 */
package app.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.BaseViewFragment
import app.contract.ProductVariationsView
import helpers.SnackbarHelper
import helpers.ToastHelper
import app.dashboard2.PositionsAdapter
import app.presenter.inject.AccessoryBottomSheet
import app.support.ProductDetailState
import app.support.RecommendationListener
import app.ui.MainView
import app.ui.RecyclerItemAdapter
import app.ui.binding6.AppBarRecyclerBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.belritra.datacapture.core.internal.sdk.extensions.toArrayList
import com.welsaza.android.wuerth.wuerthapp.R
import com.torlera.core.models.presenters.ProductVariationsNavigationParams
import com.torlera.core.models.views.AccessoryDisplayItem
import com.torlera.core.models.views.DashboardDisplayItem
import com.torlera.core.models.views.PackagingSizeDisplayItem
import com.torlera.core.presenters.DashboardView
import com.torlera.core.presenters.SearchView
import javax.inject.Inject

class PositionListFragment : BaseViewFragment(),
    ProductVariationsView, PositionsAdapter.PositionClickListener {

    companion object Factory {
        @JvmStatic
        fun create(
            dashboardPositionDisplayItems: List<DashboardDisplayItem.Position>,
            type: String,
            mediaCode: String?,
            firstSpiritId: String,
            title: String?
        ): PositionListFragment {
            val fragment = PositionListFragment()
            // Converted to an ArrayList because putSerializable needs a Serializable value.
            val list = dashboardPositionDisplayItems.toArrayList()
            fragment.arguments = Bundle().apply {
                putSerializable("position_list", list)
                putString("type", type)
                putString("media_code", mediaCode)
                putString("first_spirit_id", firstSpiritId)
                putString("title", title)
            }
            return fragment
        }
    }

    /**
     * Used from onStart and from the click handlers, so injection must have happened before either
     * runs.
     */
    @Inject
    lateinit var presenter: DashboardView
    private lateinit var adapter: PositionsAdapter

    /**
     * Set in onAttach, so any navigation call before attach throws because the lateinit is not yet
     * set.
     */
    private lateinit var navigationHelper: MainView
    private var dialog: MaterialDialog? = null

    private var _binding: AppBarRecyclerBinding? = null
    /**
     * Throws a NullPointerException if read while _binding is null. This happens, for example,
     * when showError runs before onCreateView.
     */
    private val binding: AppBarRecyclerBinding
        get() = _binding!!

    private var positions: List<DashboardDisplayItem.Position>? = null
    private var mediaCode: String? = null
    /**
     * These defaults are replaced in onCreateView by getString. getString returns null when a key
     * is missing.
     */
    private var type: String? = ""
    private var firstSpiritId: String? = ""
    private var title: String? = ""

    override fun showVariants(
        title: String,
        list: List<Any?>?,
        callback: SearchView.PackagingSizeCallback?
    ) {
        // The dialog is stored in a field so the item click handler below can close it after
        // reporting the chosen size. The list is cast without a check, so its elements must be
        // PackagingSizeDisplayItem.
        dialog = MaterialDialog.Builder(requireContext())
            .title(title)
            .negativeText(getString(android.R.string.cancel))
            .adapter(RecyclerItemAdapter(
                context, list as List<PackagingSizeDisplayItem>?,
                RecyclerItemAdapter.ItemBinder<PackagingSizeDisplayItem> { view, element ->
                    view.setTitle(element.amountLongType)
                },
                RecyclerItemAdapter.OnItemClickListener<PackagingSizeDisplayItem> { item ->
                    callback?.onPackagingSizeSelected(item)

                    // The field is assigned by build before show, so by the time an item can be
                    // tapped it already holds this dialog.
                    if (dialog != null) {
                        dialog!!.dismiss()
                    }
                }), LinearLayoutManager(context)
            )
            .build()

        if (dialog != null) {
            dialog!!.show()
        }
    }

    override fun navigateToVariations(params: ProductVariationsNavigationParams?) {
        navigationHelper.openProductVariations(params)
    }

    override fun onAddToCartClicked(position: DashboardDisplayItem.Position) {
        presenter.addPositionToCart(position, type, mediaCode, firstSpiritId)
    }

    override fun onPositionClicked(position: DashboardDisplayItem.Position) {
        presenter.openPosition(position, type, mediaCode, firstSpiritId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses a binding that is still held instead of inflating again.
        _binding = _binding ?: AppBarRecyclerBinding.inflate(inflater, container, false)
        return createView(binding) {
            // Without arguments, positions stays null and the positions!! below throws. The
            // fragment must therefore come from create.
            arguments?.let {
                positions =
                    it.getSerializable("position_list") as
                        List<DashboardDisplayItem.Position>
                type = it.getString("type")
                mediaCode = it.getString("media_code")
                firstSpiritId = it.getString("first_spirit_id")
                title = it.getString("title")
            }
            adapter = PositionsAdapter(positions!!, this)
            // The number of grid columns comes from the recommendations_rows integer resource.
            binding.recyclerView.layoutManager = GridLayoutManager(
                context, resources.getInteger(R.integer.recommendations_rows)
            )
            binding.recyclerView.adapter = adapter
            binding.textView.text = title
        }
    }

    override fun showProgress() {
        ToastHelper.hide()
    }

    override fun showMessage(message: String?) {
        ToastHelper.show(activity, message)
    }

    override fun showAlert(title: String, message: String) {
        MaterialDialog.Builder(requireActivity())
            .title(title)
            .content(message)
            .positiveText(android.R.string.ok)
            .onPositive { _, _ ->
                // nothing to do besides closing the dialog
            }
            .build()
            .show()
    }

    override fun showError(message: String?) {
        SnackbarHelper.show(binding.root, message, -1)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainView) {
            navigationHelper = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement NavigationHelper"
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the presenter restarts each time the fragment becomes visible
        // again.
        presenter.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // An add to the cart still running would answer a fragment that has left its activity. A
        // fragment restored under another screen and never shown has no presenter injected yet.
        if (::presenter.isInitialized) presenter.destroy()
    }

    override fun showFilter(filter: ProductDetailState?) {
        navigationHelper.showDocument(filter)
    }

    override fun showSorting(list: List<Any?>?, callback: RecommendationListener) {
        // The cast throws a ClassCastException unless the presenter passes an actual ArrayList of
        // AccessoryDisplayItem.
        val bottomSheetDialogFragment = AccessoryBottomSheet.newInstance(list as ArrayList<AccessoryDisplayItem>)

        bottomSheetDialogFragment.setOnRecommendationSelectedListener {
            callback.onRecommendationDismissed(it)
        }
        bottomSheetDialogFragment.setOnRecommendationDetailListener {
            callback.onRecommendationSelected(it)
        }
        // Shown through childFragmentManager, so the sheet belongs to this fragment's fragment
        // manager.
        bottomSheetDialogFragment.show(childFragmentManager, "AccessoryBottomSheetDialogFragment")
    }

    override fun showDetails(first: String?, second: String?, third: String?) {
        // The first argument to showAddressForm is always null. Only the three strings vary.
        navigationHelper.showAddressForm(null, first, second, third)
    }
}
