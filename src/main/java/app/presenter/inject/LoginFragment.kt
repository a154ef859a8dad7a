/*
 * Hosts a deep link screen that hands its URL to an UrlView presenter and then acts as that
 * presenter's view, turning each callback into navigation on the host activity. The URL arrives
 * through the arguments built by newInstance; loadDeeplink, passed to createView in onCreateView,
 * reads it and calls openUrl, and the start, stop and destroy callbacks forward the link and the
 * lifecycle to the presenter. The host must implement MainView. Most view callbacks first leave
 * this screen through showProgress, a back press, and then ask the host to navigate or show
 * something. The presenter field must be assigned from outside before any of this runs.
 */
package app.presenter.inject

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common2.BaseViewFragment
import app.contract.CartScannerView
import app.support.ProductDetailState
import app.ui.openInOtherBrowsers
import app.ui.MainView
import app.ui.binding6.FrameBinding
import com.welsaza.android.wuerth.wuerthapp.views.StartActivity
import com.torlera.core.presenters.UrlView
import helpers.ToastHelper
import com.afollestad.materialdialogs.MaterialDialog
import app.login.fragments.ProgressFragment

class LoginFragment : BaseViewFragment(), CartScannerView {
    companion object Factory {
        @JvmStatic
        fun newInstance(deeplinkUrl: String): LoginFragment {
            val fragment = LoginFragment()
            val b = Bundle()
            // The URL is stored under deeplink_url, the key loadDeeplink reads back; fragment
            // arguments are restored when the system recreates the fragment, so the link survives
            // that.
            b.putString("deeplink_url", deeplinkUrl)
            fragment.arguments = b
            return fragment
        }
    }

    /**
     * This class never assigns it, so whoever creates the fragment must set it before openUrl,
     * onStart, onStop or onDestroy touch it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: UrlView
    /**
     * Points at the host activity, so navigation calls made after the back press in showProgress
     * still reach it.
     */
    private lateinit var navigationHelper: MainView
    /**
     * Null until loadDeeplink copies it from the arguments; onStart sends whatever is here at that
     * moment.
     */
    private var deeplinkUrl: String? = null
    private var binding: FrameBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a MainView makes attach throw, so every later navigationHelper call
        // can rely on the field being set.
        if (context is MainView) {
            navigationHelper = context
        } else {
            throw RuntimeException(context.toString() + " must implement NavigationHelper")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A binding still held from an earlier view is reused; only the first call inflates.
        binding = binding ?: FrameBinding.inflate(inflater, container, false)
        // loadDeeplink is given to the base class's createView as its block, and it is what
        // triggers presenter.openUrl.
        return createView(binding!!) {
            loadDeeplink()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter when the fragment itself is destroyed, not just its view.
        presenter.destroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen sends the stored link again.
        presenter.openLink(deeplinkUrl)
    }

    override fun onStop() {
        super.onStop()
        presenter.pause()
    }

    private fun loadDeeplink() {
        // With no arguments the field keeps its current value, so openUrl may receive null.
        arguments?.let {
            deeplinkUrl = it.getString("deeplink_url")
        }
        presenter.openUrl(deeplinkUrl)
    }

    override fun showImage(url: String) {
        showProgress()
        // The back press comes first; the URL is then opened from the activity.
        requireActivity().openInOtherBrowsers(url)
    }

    override fun showEmpty() {
        val intent = Intent(context, StartActivity::class.java)
        // CLEAR_TOP removes activities stacked above an existing StartActivity, and finishing the
        // current activity removes it as well.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        requireActivity().finish()
    }

    override fun showDialog(title: String, message: String) {
        // Touching outside does not close the dialog; any other way of closing it, including OK,
        // runs onErrorDismissed and leaves this screen.
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(message)
            .positiveText(android.R.string.ok)
            .canceledOnTouchOutside(false)
            .dismissListener { dialog -> onErrorDismissed(dialog) }
            .build()
            .show()
    }

    override fun showWarning(loadingText: String) {
        // When the toast reports its dismissal, onLoadingDismissed leaves this screen.
        ToastHelper.show(context, loadingText) { dialog -> onLoadingDismissed(dialog) }
    }

    override fun showPrice(token: String) {
        showProgress()
        // The sheet goes on the activity's fragment manager, not on this fragment's child manager,
        // because showProgress has just left this fragment; the string is the transaction tag.
        ProgressFragment.create(token)
            .show(requireActivity().supportFragmentManager, "QRCodeLoginBottomSheetDialogFragment")
    }

    override fun showSubtitle(text: String?) {
        showProgress()
        navigationHelper.showSubtitle(text)
    }

    // Unlike the other navigation methods, this one keeps the current screen open.
    override fun showSummary() {
        navigationHelper.hideEmpty()
    }

    override fun showNext() {
        showProgress()
        navigationHelper.reload()
    }

    override fun showCode(text: String?) {
        showProgress()
        navigationHelper.showSearchHint(text)
    }

    override fun showOptions() {
        showProgress()
        navigationHelper.showSupportCall()
    }

    override fun showGrid() {
        showProgress()
        navigationHelper.goBack()
    }

    override fun hideCamera() {
        showProgress()
        navigationHelper.showProgress()
    }

    override fun hideGrid() {
        showProgress()
        navigationHelper.hideDetails()
    }

    override fun showSummaryLine(value: String?, message: String?, details: String?) {
        showProgress()
        // The first argument of showAddressForm is always null from here; the three values fill
        // the remaining slots in order.
        navigationHelper.showAddressForm(null, value, message, details)
    }

    override fun showInfo(first: String?, second: String?) {
        showProgress()
        navigationHelper.showDetailPair(first, second)
    }

    override fun hideLoading() {
        showProgress()
        // Same host call as showCode, with null in place of the text.
        navigationHelper.showSearchHint(null)
    }

    override fun showNote(text: String?) {
        showProgress()
        navigationHelper.showDeepLink(text)
    }

    override fun showCamera() {
        showProgress()
        navigationHelper.resetFilters()
    }

    override fun showSuccess() {
        showProgress()
        navigationHelper.openSettings()
    }

    override fun showSelection(text: String?, visible: Boolean) {
        showProgress()
        navigationHelper.setTextFlag(text, visible)
    }

    override fun showTitle(message: String?) {
        showProgress()
        // Only the first slot of the pair is filled; the second is null.
        navigationHelper.showPair(message, null)
    }

    override fun showLabel(text: String?) {
        showProgress()
        navigationHelper.showSnackbar(text)
    }

    override fun showFlash() {
        showProgress()
        // This callback only ever switches swipe off.
        navigationHelper.setSwipeEnabled(false)
    }

    override fun showList() {
        showProgress()
        navigationHelper.showSplash()
    }

    override fun hideOptions() {
        showProgress()
        navigationHelper.showCart()
    }

    override fun pauseScanning() {
        showProgress()
        navigationHelper.hideKeyboard()
    }

    override fun showLoading() {
        showProgress()
        navigationHelper.openLink()
    }

    override fun hideKeyboard() {
        showProgress()
        navigationHelper.notifyChanged()
    }

    override fun clearInput() {
        showProgress()
        navigationHelper.showHelp()
    }

    override fun showRetry() {
        showProgress()
        navigationHelper.showOffline()
    }

    override fun close() {
        showProgress()
        navigationHelper.hideProgress()
    }

    // Leaves this screen by going back.
    override fun showProgress() {
        // Uses the activity's back handling; in the callbacks that call this first, their
        // navigation call runs afterwards on the same host.
        requireActivity().onBackPressed()
    }

    override fun hideProgress() {
        // Hides through ToastHelper, the helper showWarning shows through, and unlike the other
        // callbacks does not leave the screen.
        ToastHelper.hide()
    }

    override fun showHelp() {
        showProgress()
        navigationHelper.showAllItems()
    }

    override fun showLink(path: String?) {
        showProgress()
        navigationHelper.showTitleAndText(path, null)
    }

    override fun showSuccessMessage() {
        showProgress()
        navigationHelper.dismiss()
    }

    override fun onConfirm() {
        showProgress()
        navigationHelper.showNext()
    }

    /**
     * The dialog argument is unused; the screen is left however the dialog was closed.
     */
    private fun onErrorDismissed(dialog: DialogInterface) {
        showProgress()
    }

    override fun showMessage(title: String?) {
        showProgress()
        navigationHelper.showTitle(title)
    }

    override fun showPermission(title: String?, title2nd: String?, options: Array<out String>?) {
        showProgress()
        navigationHelper.showOptions(title, title2nd, options)
    }

    override fun showFilter(content: ProductDetailState?) {
        showProgress()
        navigationHelper.showDocument(content)
    }

    override fun showDetails(text: String?, detailKey: String?, title: String?, price: String?) {
        showProgress()
        navigationHelper.showEditDialog(text, detailKey, title, price)
    }

    override fun showAlert(index: String?, label: String?) {
        showProgress()
        // MainView.showFilterPair receives the two values in the opposite order from this
        // method's parameters.
        navigationHelper.showFilterPair(label, index)
    }

    private fun onLoadingDismissed(dialog: DialogInterface) {
        showProgress()
    }
}
