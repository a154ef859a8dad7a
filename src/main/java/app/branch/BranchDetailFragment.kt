/*
 * Shows one branch's detail screen as a passive view driven by the injected presenter. When the
 * view is created it reads a plant number and a source from its arguments and asks the presenter
 * to load the branch. The presenter then pushes back display items for the RecyclerView adapter,
 * the header text, the shimmer state and dialogs. Taps from the adapter go back to the presenter
 * together with the plant number. The presenter answers by launching external intents (map,
 * dialer, mail, calendar, contacts) or by delegating navigation to the hosting activity, which
 * must implement MainView. onStart, onStop and onDestroy drive the presenter's resume, pause and
 * destroy.
 */
package app.branch

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.BaseViewFragment
import app.contract.BranchDetailView
import app.databinding.ScreenDetailBinding
import com.afollestad.materialdialogs.MaterialDialog
import app.support.LocalizedStrings
import app.ui.ContactIntents
import app.ui.MainView
import helpers.SnackbarHelper
import helpers.ToastHelper
import com.google.android.material.snackbar.Snackbar
import com.torlera.core.models.views.BranchDetailDisplayItem
import com.torlera.core.models.views.BranchEventItem
import com.torlera.core.presenters.ShopMode
import javax.inject.Inject

class BranchDetailFragment : BaseViewFragment(), BranchDetailView, BranchDetailAdapter.ClickListener {
  /**
   * Must be injected before the createView block runs, because that block calls showBranchInfo;
   * reading a lateinit property before it is set throws.
   */
  @Inject
  lateinit var presenter:com.torlera.core.presenters.BranchDetailView

  /**
   * Null until the createView block reads the arguments; it is then passed to resume in onStart
   * and to every presenter action.
   */
  private var plantNumber: String? = null
  private var source: String? = null
  private var binding:ScreenDetailBinding? = null

  /**
   * Created on the first showBranches call only; later calls hand new items to this same instance.
   */
  private var eventsAdapter: BranchDetailAdapter? = null
  private lateinit var navigationHelper: MainView

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Fails fast on attach when the host is not a MainView, so navigationHelper is always
    // initialised before any later callback uses it.
    if (context is MainView) {
      navigationHelper = context
    } else {
      throw RuntimeException(context.toString() + " must implement NavigationHelper")
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = binding ?: ScreenDetailBinding.inflate(inflater, container, false)

    // If there are no arguments, plantNumber and source stay null and are still passed on to the
    // presenter.
    return createView(binding!!) {
      arguments?.let { args ->
        plantNumber = args.getString(PARAM_PLANT_NUMBER)
        source = args.getString(PARAM_SOURCE)
      }
      presenter.showBranchInfo(plantNumber, source)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.destroy()
  }

  override fun onStart() {
    super.onStart()
    presenter.resume(plantNumber)
  }

  override fun onStop() {
    super.onStop()
    presenter.pause()
  }

  /**
   * The contract delivers an untyped list, which is cast to display items without checking each
   * element.
   */
  override fun showBranches(branches: List<*>) {
    @Suppress("UNCHECKED_CAST")
    val items = branches as List<BranchDetailDisplayItem>
    binding!!.appBar.visibility = View.VISIBLE
    binding!!.recyclerView.visibility = View.VISIBLE
    // The menu button acts as back navigation, not as a menu.
    binding!!.menuButton.setOnClickListener { requireActivity().onBackPressed() }

    // On the first call this builds the adapter and layout manager. On later calls it only swaps
    // the items, so the RecyclerView keeps its adapter.
    eventsAdapter?.let {
      it.setDisplayItems(items)
    } ?: run {
      eventsAdapter = BranchDetailAdapter(items, this)
      binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
      binding!!.recyclerView.adapter = eventsAdapter
    }
  }

  override fun showMessage(titleName: String) {
    binding!!.headerText.text = titleName
  }

  override fun openLogin() {
    navigationHelper.hideEmpty()
  }

  override fun openFendeMexCart() {
    navigationHelper.showTitle(plantNumber)
  }

  override fun replaceOpenTokenButton(newBranchButton: BranchDetailDisplayItem.BranchButton) {
    // When the adapter does not exist yet (no branches shown), the replacement is dropped.
    eventsAdapter?.replaceOpenTokenButton(newBranchButton)
  }

  override fun onBranchButtonClicked(branchButton: BranchDetailDisplayItem.BranchButton) {
    presenter.onBranchButtonClicked(branchButton, plantNumber)
  }

  override fun onQuickActionSelected(quickAction: BranchDetailDisplayItem.QuickAction) {
    presenter.performQuickAction(quickAction, plantNumber)
  }

  override fun onAddressSelected(address: BranchDetailDisplayItem.Address) {
    presenter.openBranchMap(plantNumber)
  }

  override fun onEventDetailRequested(branchEvent: BranchEventItem) {
    val bottomSheetFragment = BranchEventBottomSheet.newInstance(branchEvent)
    // Uses the parent fragment manager, so the sheet is managed next to this fragment rather than
    // inside it.
    bottomSheetFragment.show(parentFragmentManager, "fragment_bottom_sheet_branch_event_detail")
  }

  override fun hideShimmer() {
    binding!!.shimmerLayout.visibility = View.GONE
    // Stops the animation as well as hiding the layout, so the shimmer does not keep animating
    // while it is invisible.
    binding!!.shimmerLayout.stopShimmer()
  }

  override fun onAddToCalendarClicked(event: BranchEventItem) {
    presenter.addEventToCalendar(event)
  }
  override fun hideLoading() {
  }

  override fun startNavigation(lat: Double, lng: Double, street: String, zip: String, city: String) {
    // Puts the coordinates in as the centre and as the query, with a label in parentheses. For
    // example, lat 48.1, lng 9.2, "Main St 1", "12345", "Town" gives geo:48.1,9.2?q=48.1,9.2(Main
    // St 1, 12345 Town).
    val gmmIntentUri: Uri = Uri.parse("geo:${lat},${lng}?q=${lat},${lng}(${street}, $zip $city)")
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    // Starts the activity only if some app resolves the geo URI; otherwise it shows a translated
    // error dialog.
    if (mapIntent.resolveActivity(requireActivity().packageManager) != null) {
      startActivity(mapIntent)
    } else {
      MaterialDialog.Builder(requireContext())
        .title(LocalizedStrings.translate("mywuerth_error"))
        .content(LocalizedStrings.translate("branch_detail_navigation_unavailable"))
        .positiveText(android.R.string.ok)
        .build()
        .show()
    }
  }

  /**
   * Hands the event to a calendar app for the user to confirm; begin and end are epoch
   * milliseconds.
   */
  override fun insertCalendarEvent(title: String, description: String, location: String, beginTimeMillis: Long, endTimeMillis: Long) {
    val intent = Intent(Intent.ACTION_INSERT)
      .setData(CalendarContract.Events.CONTENT_URI)
      .putExtra(CalendarContract.Events.TITLE, title)
      .putExtra(CalendarContract.Events.DESCRIPTION, description)
      .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
      .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTimeMillis)
      .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTimeMillis)
    startActivity(intent)
  }

  override fun showNote(loadingText: String) {
    ToastHelper.show(context, loadingText)
  }

  override fun dialPhone(phoneNumber: String) {
    // Unlike the map and mail paths, this does not resolve first; it catches the failure and shows
    // a snackbar.
    try {
      val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
      startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      SnackbarHelper.show(view, LocalizedStrings.translateOrKey("error_no_phone_app"), Snackbar.LENGTH_SHORT)
    }
  }

  override fun showPair(errorTitle: String, errorMessage: String) {
    // Not cancelable, so only the OK button closes it.
    MaterialDialog.Builder(requireContext())
      .title(errorTitle)
      .content(errorMessage)
      .positiveText(android.R.string.ok)
      .cancelable(false)
      .build()
      .show()
  }

  override fun sendEmail(email: String) {
    // SENDTO with a bare mailto: URI limits the chooser to mail apps; the recipient goes in
    // EXTRA_EMAIL as an array.
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse("mailto:")
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    if (intent.resolveActivity(requireContext().packageManager) != null) {
      startActivity(intent)
    } else {
      SnackbarHelper.show(view, LocalizedStrings.translateOrKey("error_no_email_app"), Snackbar.LENGTH_SHORT)
    }
  }

  override fun showTokenQrCode(qrcodeContent: String, plant: String, displayMode: ShopMode) {
    navigationHelper.showDialogWithPresenter(qrcodeContent, plant, displayMode)
  }

  override fun showShimmer() {
    binding!!.shimmerLayout.visibility = View.VISIBLE
    binding!!.shimmerLayout.startShimmer()
  }

  override fun hideNote() {
    ToastHelper.hide()
  }

  override fun showGeofencingDialog(title: String, message: String, positiveText: String, negativeText: String) {
    // With autoDismiss off and cancel off, the dialog closes only through a button. Each button
    // dismisses it first and then reports exactly one choice to the presenter.
    MaterialDialog.Builder(requireContext())
      .title(title)
      .content(message)
      .positiveText(positiveText)
      .onPositive { dialog, _ -> dialog.dismiss(); presenter.acceptGeofencing() }
      .negativeText(negativeText)
      .onNegative { dialog, _ -> dialog.dismiss(); presenter.declineGeofencing() }
      .cancelable(false)
      .autoDismiss(false)
      .build()
      .show()
  }

  override fun showConfirmDialog(title: String, message: String, buttonText: String, callback: BranchDetailView.ConfirmCallback) {
    // Only a positive button exists and the dialog cannot be cancelled, so the user must confirm
    // to close it, and confirming always invokes the callback.
    MaterialDialog.Builder(requireContext())
      .title(title)
      .content(message)
      .positiveText(buttonText)
      .onPositive { dialog, _ ->
        dialog.dismiss()
        callback.onConfirm()
      }
      .autoDismiss(false)
      .cancelable(false)
      .build()
      .show()
  }

  override fun openBranchMap(plantNumber: String) {
    navigationHelper.openBranchMap(plantNumber)
  }

  override fun addContact(firstName: String, lastName: String, phone: String, email: String,
                                 address: String, zip: String, city: String, notes: String) {
    try {
      // The empty strings fill slots this screen has no data for. Any exception while building or
      // starting the insert becomes a snackbar.
      ContactIntents.insertContact(activity, firstName, lastName, phone, "",
        email, "", address, zip, city, notes, "")
    } catch (e: Exception) {
      SnackbarHelper.show(view, LocalizedStrings.translateOrKey("error_saving_contact"), Snackbar.LENGTH_SHORT)
    }
  }

  companion object {
    private const val PARAM_PLANT_NUMBER = "plant"
    private const val PARAM_SOURCE = "source"

    @JvmStatic
    fun newInstance(plantNumber: String?, source:String?): BranchDetailFragment {
      val fragment = BranchDetailFragment()
      val args = Bundle()
      args.putString(PARAM_PLANT_NUMBER, plantNumber)
      args.putString(PARAM_SOURCE, source)
      fragment.arguments = args
      return fragment
    }
  }
}
