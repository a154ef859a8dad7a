/*
 * Shows the cart positions of one requisition and forwards every user action to the injected
 * presenter, which answers through the view methods below. The requisition id is read from the
 * fragment arguments in initViews and passed to the presenter for loading, retrying, deleting and
 * changing amounts. The list adapter is built on the first showPositions call and reused
 * afterwards, and showSubtitle removes rows from it. onStart, onStop and onDestroy map to the
 * presenter's start, pause and destroy, and onAttach requires the host to implement MainView.
 */
package app.subscriptions

import app.subscription.list.CartItemAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding3.ShimmerListBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.torlera.core.models.views.AmountPickerDisplayItem
import com.torlera.core.models.views.ErrorText
import com.torlera.core.models.views.SubscriptionCartDisplayItem
import com.torlera.core.presenters.SubscriptionCartView
import app.common2.BaseViewFragment
import app.contract.PositionView
import helpers.SnackbarHelper
import helpers.ToastHelper
import icons.IconBuilder
import javax.inject.Inject
import app.presenter.inject.AmountPickerBottomSheet
import res.AppColors
import res.IntRes
import app.support.ProductDetailState
import app.ui.MainView

class SubscriptionCartFragment : BaseViewFragment(), CartItemAdapter.CartClickListener, PositionView {

  @Inject
  lateinit var presenter: SubscriptionCartView

  /**
   * Stays null until initViews reads it from the arguments, and is passed to the presenter as is,
   * even when null.
   */
  private var requisitionId: String? = null

  private lateinit var binding: ShimmerListBinding

  /**
   * Set in onAttach to the host context; showForm navigates through it.
   */
  private lateinit var navigationHelper: MainView

  /**
   * Null until the first showPositions call, so the RecyclerView is configured only once; later
   * calls only replace the items.
   */
  private var adapter: CartItemAdapter? = null
  /**
   * Holds the current amount picker so its own listener can dismiss it; each showAmountPicker call
   * replaces it.
   */
  private var amountDialog: AmountPickerBottomSheet? = null

  @Suppress("UNCHECKED_CAST")
  override fun showPositions(items: List<*>) {
    // The cast is unchecked, so a list with other element types fails only when the adapter reads
    // an element; the list object itself is handed to the adapter when it is created.
    val displayItems = items as MutableList<SubscriptionCartDisplayItem>
    binding.recyclerView.visibility = View.VISIBLE
    if (adapter == null) {
      adapter = CartItemAdapter(displayItems, this)
      val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
      binding.recyclerView.layoutManager = layoutManager
      binding.recyclerView.adapter = adapter
      // The divider is added only on first setup; adding it on every call would stack one
      // decoration per refresh.
      binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    } else {
      adapter?.setItems(displayItems)
    }
  }

  override fun onItemClick(position: SubscriptionCartDisplayItem.PositionItem) {
    presenter.openPosition(position)
  }

  override fun onDetailsClick(position: SubscriptionCartDisplayItem.PositionItem) {
    presenter.editPositionAmount(position)
  }

  /**
   * Only the positive button has a callback, which asks the presenter to delete the item by
   * requisition id, item UUID and article number.
   */
  override fun showPositionDetails(title: String, message: String, negativeTitle: String, positiveTitle: String, position: SubscriptionCartDisplayItem.PositionItem) {
    MaterialDialog.Builder(requireContext())
        .title(title)
        .content(message)
        .positiveText(positiveTitle)
        .negativeText(negativeTitle)
        .onPositive { _, _ -> presenter.deletePosition(requisitionId, position.itemUUID, position.articleNo) }
        .build()
        .show()
  }

  /**
   * Hides the shimmer placeholder; finish makes it visible again.
   */
  override fun showLoading() {
    binding.shimmerView.visibility = View.GONE
  }

  override fun hideLoading() {
    ToastHelper.hide()
  }

  override fun showNote(note: String?) {
    ToastHelper.show(context, note)
  }

  /**
   * Hides the error footer and brings back the shimmer placeholder.
   */
  override fun finish() {
    binding.footerLayout.visibility = View.GONE
    binding.shimmerView.visibility = View.VISIBLE
  }

  override fun showForm(state: ProductDetailState) {
    navigationHelper.showDocument(state)
  }

  override fun showTotals(title: String, message: String, buttonText: String) {
    MaterialDialog.Builder(requireContext())
        .title(title)
        .content(message)
        .positiveText(buttonText)
        .show()
  }

  override fun onDeleteClick(position: SubscriptionCartDisplayItem.PositionItem) {
    presenter.removePosition(position)
  }

  /**
   * requireView throws if the fragment has no view at the time the presenter calls this.
   */
  override fun showTitle(title: String?) {
    SnackbarHelper.show(requireView(), title, 0)
  }

  /**
   * Removes the row with this itemUUID; does nothing before the adapter exists.
   */
  override fun showSubtitle(itemUUID: String) {
    adapter?.removeItem(itemUUID)
  }

  /**
   * Each call builds a new sheet; a chosen amount goes to the presenter with the requisition id
   * and the possibly null position, then the sheet closes itself.
   */
  override fun showAmountPicker(position: SubscriptionCartDisplayItem.PositionItem?, displayItem: AmountPickerDisplayItem) {
    amountDialog = AmountPickerBottomSheet.newInstance(displayItem)
    amountDialog?.setAmountSelectedListener {
      presenter.updatePositionAmount(requisitionId, position, it)
      amountDialog?.dismiss()
    }
    amountDialog?.show(childFragmentManager, "AmountBottomSheetDialogFragment")
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Fails at attach time when the host is not a MainView, instead of later when showForm uses
    // navigationHelper.
    if (context is MainView) {
      navigationHelper = context
    } else {
      throw RuntimeException("$context must implement NavigationHelper")
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = ShimmerListBinding.inflate(inflater, container, false)
    // initViews is handed to createView as a callback.
    return createView(binding) { initViews() }
  }

  private fun initViews() {
    // With no arguments bundle, requisitionId stays null.
    arguments?.apply {
      requisitionId = getString(ARG_REQUISITION_ID)
    }

    // titleText also serves as the error action button set up in showError, so a tap retries the
    // load.
    binding.titleText.setOnClickListener { presenter.retryLoading(requisitionId) }

    presenter.loadSubscription(requisitionId)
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

  /**
   * Swaps the list for the error footer; the icon name is errorText.icon with a "wbi-" prefix, and
   * the button is hidden when buttonTitle is null.
   */
  override fun showError(errorText: ErrorText) {
    binding.recyclerView.visibility = View.GONE
    binding.footerLayout.visibility = View.VISIBLE
    binding.subtitleText.text = errorText.title
    binding.priceText.text = errorText.message
    binding.imageView.setImageDrawable(IconBuilder(requireContext()).icon("wbi-${errorText.icon}").colorRes(AppColors.primary).sizeDp(resources.getInteger(IntRes.iconSize)))
    binding.titleText.text = errorText.buttonTitle
    binding.titleText.visibility = if (errorText.buttonTitle != null) View.VISIBLE else View.GONE
  }

  override fun setFlag(message: String?, flag: Boolean) {
    SnackbarHelper.show(binding.root, message, -1)
  }

  companion object {
    private const val ARG_REQUISITION_ID = "requisition_id"

    /**
     * Stores the id in the arguments bundle, which Android keeps when it recreates the fragment.
     */
    fun newInstance(requisitionId: String): SubscriptionCartFragment {
      val fragment = SubscriptionCartFragment()
      val args = Bundle().apply {
        putString(ARG_REQUISITION_ID, requisitionId)
      }
      fragment.arguments = args
      return fragment
    }
  }

}
