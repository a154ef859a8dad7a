/*
 * Shows one requisition as a two-tab pager, with a cart tab and a requisition tab built from the
 * same requisition id. initViews reads the id from the arguments and passes it to the presenter,
 * which calls back reload to build the pager and showMessage to set the title text. The lifecycle
 * callbacks forward to the presenter's start, pause and destroy.
 */
package app.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.binding3.TabsLayoutBinding
import com.torlera.core.presenters.ProductSearchView
import app.common2.BaseViewFragment
import app.contract.ReloadView
import javax.inject.Inject
import app.support.LocalizedStrings

class SubscriptionDetailFragment : BaseViewFragment(), ReloadView {

  @Inject
  lateinit var presenter: ProductSearchView

  /**
   * Stays null when the arguments lack the id, and then page creation throws on the non-null
   * assertion.
   */
  private var requisitionId: String? = null
  private lateinit var binding: TabsLayoutBinding

  private lateinit var adapter: DetailPagerAdapter

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = TabsLayoutBinding.inflate(inflater, container, false)
    return createView(binding) { initViews() }
  }

  private fun initViews() {
    arguments?.apply {
      requisitionId = getString(ARG_REQUISITION_ID)
    }
    presenter.showError(requisitionId)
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

  override fun showMessage(message: String?) {
    binding.titleText.text = message
  }

  override fun reload() {
    // The pager pages are rebuilt on every reload. childFragmentManager throws if the fragment is not
    // attached.
    adapter = DetailPagerAdapter(childFragmentManager)

    binding.viewPager.adapter = adapter

    // setupWithViewPager repopulates the tabs from the adapter, naming them by getPageTitle, so
    // the two tabs added first do not add up to four.
    binding.tabLayout.addTab(binding.tabLayout.newTab())
    binding.tabLayout.addTab(binding.tabLayout.newTab())
    binding.tabLayout.setupWithViewPager(binding.viewPager)
  }

  /**
   * Page 0 is the cart and every other position is the requisition, so with a count of 2 position
   * 1 shows the requisition.
   */
  private inner class DetailPagerAdapter internal constructor(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence {
      return when (position) {
        // The non-null assertion throws if translateOrKey returns null.
        0 -> LocalizedStrings.translateOrKey("subscription_detail_title_cart")!!
        else -> LocalizedStrings.translateOrKey("subscription_detail_title_requisition")!!
      }
    }

    override fun getItem(position: Int): BaseViewFragment {
      return when (position) {
        0 -> SubscriptionCartFragment.newInstance(requisitionId!!)
        else -> SubscriptionRequisitionFragment.newInstance(requisitionId!!)
      }
    }

  }

  companion object {
    private const val ARG_REQUISITION_ID = "requisition_id"

    @JvmStatic
    fun newInstance(requisitionId: String): SubscriptionDetailFragment {
      val fragment = SubscriptionDetailFragment()
      val args = Bundle().apply {
        putString(ARG_REQUISITION_ID, requisitionId)
      }
      fragment.arguments = args
      return fragment
    }
  }

}
