/*
 * Shows the field list of one requisition, with a shimmer placeholder and an error panel around
 * it. initViews reads the requisition id from the arguments and asks the presenter to load the
 * details, and the presenter answers through showLoading, finish, showError and showOrders. The
 * list adapter is created on the first showOrders call and only refilled afterwards. The lifecycle
 * callbacks forward to the presenter's start, pause and destroy.
 */
package app.subscriptions

import app.subscription.list.RequisitionFieldAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding3.ShimmerHeaderBinding
import com.torlera.core.models.views.ErrorText
import com.torlera.core.models.views.SubscriptionDetailRequisitionField
import com.torlera.core.presenters.TitledMessageView
import app.common2.BaseViewFragment
import app.contract.OrderListView
import icons.IconBuilder
import javax.inject.Inject
import res.AppColors
import res.IntRes

class SubscriptionRequisitionFragment : BaseViewFragment(), OrderListView {

  @Inject
  lateinit var presenter: TitledMessageView

  /**
   * Stays null when the arguments lack it, and is then passed to the presenter as null.
   */
  private var requisitionId: String? = null
  private lateinit var binding: ShimmerHeaderBinding

  /**
   * Null until the first showOrders call, so the layout manager and adapter are set only once.
   */
  private var adapter: RequisitionFieldAdapter? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = ShimmerHeaderBinding.inflate(inflater, container, false)
    return createView(binding) { initViews() }
  }

  private fun initViews() {
    arguments?.apply {
      requisitionId = getString(ARG_REQUISITION_ID)
    }

    // titleText doubles as the error button from showError, so a tap sends the requisition id back
    // to the presenter.
    binding.titleText.setOnClickListener { presenter.showTitle(requisitionId) }

    presenter.showDetail(requisitionId)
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
   * Hides the shimmer placeholder; finish shows it again and hides the error panel.
   */
  override fun showLoading() {
    binding.shimmerView.visibility = View.GONE
  }

  override fun finish() {
    binding.contentLayout.visibility = View.GONE
    binding.shimmerView.visibility = View.VISIBLE
  }

  /**
   * Shows the error panel over the content; the icon name is errorText.icon with a "wbi-" prefix,
   * and the button hides when buttonTitle is null.
   */
  override fun showError(errorText: ErrorText) {
    binding.contentLayout.visibility = View.VISIBLE
    binding.subtitleText.text = errorText.title
    binding.priceText.text = errorText.message
    binding.iconView.setImageDrawable(IconBuilder(requireContext()).icon("wbi-${errorText.icon}").colorRes(AppColors.primary).sizeDp(resources.getInteger(IntRes.iconSize)))
    binding.titleText.text = errorText.buttonTitle
    binding.titleText.visibility = if (errorText.buttonTitle == null) View.GONE else View.VISIBLE
  }

  @Suppress("UNCHECKED_CAST")
  override fun showOrders(fields: List<*>) {
    binding.recyclerView.visibility = View.VISIBLE
    if (adapter == null) {
      // The cast is unchecked, so wrong element types surface only when the adapter binds a row.
      adapter = RequisitionFieldAdapter(fields as MutableList<SubscriptionDetailRequisitionField>)
      val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
      binding.recyclerView.layoutManager = layoutManager
      binding.recyclerView.adapter = adapter
    } else {
      adapter?.setFields(fields as MutableList<SubscriptionDetailRequisitionField>)
    }
  }

  companion object {
    private const val ARG_REQUISITION_ID = "requisition_id"

    fun newInstance(requisitionId: String): SubscriptionRequisitionFragment {
      val fragment = SubscriptionRequisitionFragment()
      val args = Bundle().apply {
        putString(ARG_REQUISITION_ID, requisitionId)
      }
      fragment.arguments = args
      return fragment
    }
  }

}
