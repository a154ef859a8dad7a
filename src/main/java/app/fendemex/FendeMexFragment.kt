/*
 * Hosts a barcode scanning screen whose behaviour is driven by an injected FendeMexPresenter: the
 * fragment forwards lifecycle events, button clicks, typed codes and decoded barcodes to the
 * presenter, and the presenter calls back through the FendeMexView methods to change the UI.
 * Either a camera scanner view or a license-keyed capture view is created into sectionThree and
 * stored in scanEngine, depending on whether the presenter calls clearItems or showMessage.
 * Barcode results from the license-keyed engine are routed through a main-looper handler before
 * reaching the presenter. Bottom sheets for manual entry, article details and amount picking are
 * created on demand, and their dismiss callbacks clear the matching fields so later calls see
 * whether a sheet is open.
 */
package app.fendemex

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import app.presenter.inject.AmountPickerBottomSheet
import app.common2.BaseViewFragment
import app.contract.FendeMexView
import app.ui.binding2.ActionPanelBinding
import app.iconfont.WbiIconFont
import icons.IconBuilder
import app.view.ext.KeyboardUtils
import helpers.SnackbarHelper
import helpers.ToastHelper
import res.AnimRes
import res.ColorRes
import app.tracking.ScannerControls
import scanner.barcode.BarcodeScannerView
import scanner.ScanditScannerView
import app.resources3.StyleConfig
import app.support.AmountSelectionListener
import app.support.ScanCodeFormat
import app.ui.MainView
import app.ui.VibrationUtils
import com.google.android.material.badge.BadgeDrawable
import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.barcode.capture.BarcodeCaptureListener
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSession
import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.source.TorchListener
import com.belritra.datacapture.core.source.TorchState
import com.torlera.core.models.presenters.FendeMexScanMode
import com.torlera.core.models.views.AmountPickerDisplayItem
import com.torlera.core.models.views.ErrorText
import com.torlera.core.models.views.FendeMexArticle
import com.torlera.core.presenters.FendeMexPresenter
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import javax.inject.Inject

/**
 * Implements the view contract plus the listener interfaces of both scanner engines, the article
 * sheet and the input sheet, so every scan, torch change and sheet action arrives here and is
 * passed on to the presenter.
 */
@SuppressLint("UnsafeOptInUsageError")
class FendeMexFragment : BaseViewFragment(),
    ArticleSheetDialog.ArticleActionListener,
    InputBottomSheetFragment.InteractionListener,
    FendeMexView, BarcodeScannerView.ScanListener, TorchListener, BarcodeCaptureListener {

    /**
     * Must be injected before onCreateView, because setupViews calls
     * presenter.showManualEntryOptions at the end of view creation.
     */
    @Inject
    lateinit var presenter: FendeMexPresenter

    /**
     * Inflated once and kept; onCreateView reuses an existing binding instead of inflating again.
     */
    private var _binding: ActionPanelBinding? = null
    /**
     * Throws if read before onCreateView has set the backing field.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onAttach; showScanner uses it to call refreshOrders on the host.
     */
    private lateinit var navigationHelper: MainView
    /**
     * Read from the fragment arguments in setupViews and passed with every scan, typed code and
     * resume to the presenter; stays null if the arguments lack the key.
     */
    private var plant: String? = null
    /**
     * Set only by clearItems or showMessage. Every method that touches it throws if
     * the presenter calls it before one of those.
     */
    private lateinit var scanEngine: ScannerControls
    /**
     * Defaults to PRODUCT and is sent along with each barcode, so the presenter interprets a scan
     * according to the mode last set by setScanMode.
     */
    private var scanMode: FendeMexScanMode = FendeMexScanMode.PRODUCT
    /**
     * Stored by showArticle and then used by showBarcode, onSerialEntered and showItemAdded; those
     * calls do nothing useful until showArticle has run.
     */
    private var article: FendeMexArticle? = null
    private var buttonTitle: String? = null
    /**
     * Guards showRetryButton so the shake and vibration run at most once in any two-second window.
     */
    private var animating = false
    /**
     * Created in showMessage; stays null when only the camera engine is in use.
     */
    private var handler: Handler? = null
    /**
     * Non-null while the manual-entry sheet is open, which onDismiss uses to avoid a duplicate
     * cancel.
     */
    private var enterBarcodeSheet: InputBottomSheetFragment? = null
    private var articleSheet: ArticleSheetDialog? = null
    private var amountSheet: AmountPickerBottomSheet? = null
    private var badgeDrawable: BadgeDrawable? = null

    companion object Factory {
        @JvmStatic
        fun create(plant: String): FendeMexFragment {
            val fragment =
                FendeMexFragment()
            val bundle = Bundle()
            bundle.putString("plant", plant)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Fails fast if the host activity does not implement MainView, since showScanner depends on
     * it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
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
    ): View {
        // Inflates only on the first call; later calls return a view built from the kept binding.
        _binding = _binding ?: ActionPanelBinding.inflate(inflater, container, false)
        // setupViews is passed as the block to the base class's createView.
        return createView(binding) {
            setupViews()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onDismiss() {
        // While the enter-barcode sheet is open, it reports its own close through
        // onDismissed. Notifying here as well would close the sheet twice for the
        // presenter.
        if (enterBarcodeSheet == null) presenter.onCancel()
        articleSheet = null
    }

    override fun onPause() {
        super.onPause()
        // Unlocks rotation while paused; onResume locks the screen to portrait again before
        // notifying the presenter.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Each resume notifies the presenter with the current plant.
        presenter.onScanned(plant)
    }

    override fun onStop() {
        super.onStop()
        presenter.pause()
    }

    override fun onSubmit(code: String) {
        presenter.onProductCodeEntered(code, plant)
    }

    override fun onDismissed() {
        presenter.onCancel()
        enterBarcodeSheet = null
    }

    override fun onBarcodeScanned(
        barcodeCapture: BarcodeCapture,
        session: BarcodeCaptureSession,
        data: FrameData
    ) {
        // Only the first newly recognized barcode of a frame is reported; any others in the same
        // session callback are ignored.
        val barcodes = session.newlyRecognizedBarcodes
        if (barcodes.isNotEmpty()) {
            val barcode = barcodes.first()
            // Every symbology not listed, including EAN13_UPCA enabled in showMessage, is
            // reported as EAN_13.
            val format = when (barcode.symbology) {
                Symbology.CODE128 -> ScanCodeFormat.CODE_128
                Symbology.CODE39 -> ScanCodeFormat.CODE_39
                Symbology.DATA_MATRIX -> ScanCodeFormat.DATA_MATRIX
                else -> ScanCodeFormat.EAN_13
            }
            // Belritra delivers this callback off the main thread, so the result is posted to the
            // main-looper handler. The handler is null until showMessage runs, and scans
            // before that are dropped.
            handler?.post { reportBarcode(barcode, format) }
        }
    }

    /**
     * This torch callback and onTorchChanged below both map the torch state to the same two tints,
     * so the flashlight button looks the same whichever engine is active.
     */
    override fun onTorchStateChanged(state: TorchState) {
        if (state == TorchState.ON) {
            setTorchTint(ColorRes.ACTIVE)
        } else {
            setTorchTint(ColorRes.INACTIVE)
        }
    }

    override fun onTorchChanged(on: Boolean) {
        if (on) {
            setTorchTint(ColorRes.ACTIVE)
        } else {
            setTorchTint(ColorRes.INACTIVE)
        }
    }

    override fun onBarcodeRead(code: String, format: ScanCodeFormat) {
        presenter.onBarcodeScanned(code, format, scanMode, plant)
    }

    override fun onSerialEntered(code: String) {
        // Attaches the typed serial number to the stored article before handing that article to
        // the presenter.
        article?.serialNumber = code
        presenter.addArticle(article)
    }

    override fun onArticleConfirmed(article: FendeMexArticle) {
        // Passes the article's amount, pu, price and currency to the presenter rather than opening
        // the picker directly.
        presenter.onAmountPickerRequested(article.amount, article.pu, article.price, article.currency)
    }

    private fun reportBarcode(barcode: Barcode, format: ScanCodeFormat) {
        presenter.onBarcodeScanned(barcode.data, format, scanMode, plant)
    }

    /**
     * PRODUCT shows sectionOne and hides sectionTwo; every other mode does the reverse.
     */
    override fun setScanMode(mode: FendeMexScanMode) {
        scanMode = mode
        if (mode == FendeMexScanMode.PRODUCT) {
            binding.sectionOne.visibility = View.VISIBLE
            binding.sectionTwo.visibility = View.GONE
        } else {
            binding.sectionOne.visibility = View.GONE
            binding.sectionTwo.visibility = View.VISIBLE
        }
    }

    /**
     * A count of 0 hides the badge; a count of 3 shows it with the number 3. Nothing happens
     * before setupViews has created the badge.
     */
    override fun setCount(count: Int) {
        badgeDrawable?.number = count
        badgeDrawable?.isVisible = count > 0
    }

    override fun close() {
        scanEngine.resumeScan()
    }

    override fun showBarcode(code: String) {
        val article = this.article
        // Opens the article sheet only when showArticle has already stored both the article and
        // the button title.
        if (article != null && buttonTitle != null) {
            showArticleSheet(
                ArticleSheetDialog.createWithArticle(
                    article,
                    buttonTitle!!,
                    code
                )
            )
        }
    }

    override fun showRetryButton() {
        // Example: calls at 0 ms and 500 ms produce one shake, because the flag is set until the
        // delayed reset at 2000 ms; a call at 2100 ms shakes again.
        if (!animating) {
            val animation = AnimationUtils.loadAnimation(
                requireContext(),
                AnimRes.shake
            )
            binding.labelOne.startAnimation(animation)
            VibrationUtils.vibrate(requireContext(), 150)
            animating = true
            Handler(Looper.getMainLooper()).postDelayed({
                animating = false
            }, 2000)
        }
    }

    override fun showWarning(inputPlaceholder: String, buttonText: String) {
        // Replaces any previous reference, so onDismiss and hideOptions act on the latest sheet
        // only.
        enterBarcodeSheet = InputBottomSheetFragment.newInstance(inputPlaceholder, buttonText)
        enterBarcodeSheet?.setInteractionListener(this)
        enterBarcodeSheet?.show(childFragmentManager, "EnterBarcodeBottomSheetDialogFragment")
    }

    override fun clearScanned() {
        showArticleSheet(ArticleSheetDialog.create())
    }

    override fun showAmountPicker(
        item: AmountPickerDisplayItem,
        selectionListener: AmountSelectionListener
    ) {
        // The selection is forwarded to the presenter's listener first and the sheet is dismissed
        // afterwards.
        amountSheet = AmountPickerBottomSheet.newInstance(item)
        amountSheet?.setAmountSelectedListener {
            selectionListener.onAmountSelected(it)
            amountSheet?.dismiss()
        }
        amountSheet?.show(childFragmentManager, "AmountBottomSheetDialogFragment")
    }

    override fun showScanner() {
        navigationHelper.refreshOrders()
    }

    override fun showRetry() {
        // When the engine is not the camera view, it is treated as the license-keyed view and this
        // fragment's capture and torch listeners are removed from it, so no further results or
        // torch changes arrive here.
        if (scanEngine !is BarcodeScannerView) {
            val view = scanEngine as ScanditScannerView
            view.removeCaptureListener(this)
            view.removeTorchListener(this)
        }
    }

    override fun showLoading() {
        scanEngine.startScan()
    }

    override fun showSuccess() {
        scanEngine.turnTorchOn()
    }

    override fun showNext() {
        scanEngine.turnTorchOff()
    }

    override fun hideLoading() {
        scanEngine.stopScan()
    }

    override fun showPrompt(message: String?, title: String?) {
        binding.labelOne.text = message
        binding.buttonThree.text = title
    }

    override fun showEmpty() {
        // Resets the torch tint to inactive, then enables the flashlight button only if the engine
        // reports the torch on; when disabled it is drawn at half opacity.
        setTorchTint(ColorRes.INACTIVE)
        binding.actionButton.isEnabled = scanEngine.isTorchOn()
        binding.actionButton.alpha = if (scanEngine.isTorchOn()) 1.0f else 0.5f
    }

    override fun showConfirmDialog(
        title: String?,
        message: String,
        listener: FendeMexView.ConfirmCallback
    ) {
        // The dialog cannot be cancelled by back or outside touch and has only a positive button,
        // so pressing OK is the only way to close it and it always ends in listener.onConfirm.
        MaterialDialog.Builder(requireActivity())
            .title(title ?: "")
            .content(message)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .positiveText(resources.getString(android.R.string.ok))
            .onPositive { dialog, dialogAction ->
                invokeButtonCallback(listener, dialog, dialogAction)
            }
            .build()
            .show()
    }

    /**
     * The dialog and action arguments are not used; only the confirm callback is invoked.
     */
    private fun invokeButtonCallback(
        listener: FendeMexView.ConfirmCallback,
        dialog: MaterialDialog,
        dialogAction: DialogAction
    ) {
        listener.onConfirm()
    }

    override fun showDetails(label: String, iconName: String) {
        binding.buttonOne.text = label
        binding.buttonOne.setRightIcon(iconName)
    }

    override fun showError(message: String?) {
        SnackbarHelper.show(requireView(), message, -1)
    }

    override fun showArticle(article: FendeMexArticle, buttonTitle: String) {
        this.article = article
        this.buttonTitle = buttonTitle

        // Updates a sheet that is already open; when none is open the values are only stored for
        // showBarcode.
        articleSheet?.showArticle(article, buttonTitle)
    }

    /**
     * Scanning is paused before the sheet is shown so that no new barcode reaches the presenter
     * while the sheet is up; a null dialog only pauses and clears the field.
     */
    private fun showArticleSheet(dialog: ArticleSheetDialog?) {
        scanEngine.pauseScan()
        articleSheet = dialog
        articleSheet?.setInteractionListener(this)
        articleSheet?.show(
            childFragmentManager,
            "ArticleScanBottomSheetDialogFragment"
        )
    }

    override fun showProgress() {
        ToastHelper.hide()
    }

    override fun hideProgress() {
        requireActivity().onBackPressed()
    }

    override fun showEmptyState() {
        // Dismissing triggers onDismiss, which clears articleSheet and may notify the presenter.
        articleSheet?.dismiss()
    }

    override fun showItemAdded(amount: Int, amountText: String, priceText: String) {
        // Keeps the stored article in step with the values shown on the sheet, so a later
        // showBarcode opens a sheet with the new amount and price.
        article?.amount = amount
        article?.amountText = amountText
        article?.priceText = priceText
        articleSheet?.setAmountAndPrice(amountText, priceText)
    }

    override fun showError() {
        scanEngine.pauseScan()
    }

    override fun showErrorText(textResource: ErrorText) {
        articleSheet?.showError(textResource)
    }

    override fun showErrorMessage(message: String?) {
        ToastHelper.show(context, message)
    }

    override fun clearItems() {
        // Replaces any previous scanner view, Belritra or camera, so only one engine is attached.
        binding.sectionThree.removeAllViews()
        // The new view uses the binding root's context rather than the fragment's.
        val context = binding.root.context
        // Barcode format flags understood by the camera scanner view
        val formats = setOf(32, 1, 2, 16)
        // Unlike showMessage, this path creates no handler, so results of the license-keyed
        // capture callback are dropped while this engine is active.
        val view = BarcodeScannerView(this, context, formats)
        view.setWuerthScanListener(this)
        binding.sectionThree.addView(view)
        scanEngine = view
    }

    override fun showMessage(belritraLicenseKey: String) {
        binding.sectionThree.removeAllViews()
        // The handler is created before the capture view is attached, so barcodes recognized by
        // the new engine can be posted to the main thread.
        handler = Handler(Looper.getMainLooper())
        val context = binding.root.context
        // EAN13_UPCA results are reported to the presenter as EAN_13 by onBarcodeScanned.
        val formats = setOf(
            Symbology.EAN13_UPCA,
            Symbology.CODE128,
            Symbology.CODE39,
            Symbology.DATA_MATRIX
        )
        val view = ScanditScannerView(belritraLicenseKey, context, formats)
        view.addCaptureListener(this)
        view.addTorchListener(this)
        binding.sectionThree.addView(view)
        scanEngine = view
    }

    override fun onScannerRequested() {
        presenter.showSerialNumberMode()
    }

    override fun startScan() {
        articleSheet?.hideLoading()
    }

    override fun showOptions(text: String, buttonTwoText: String, visible: Boolean) {
        // One flag drives both buttonTwo and labelTwo, so they are always shown or hidden
        // together.
        val visibilityHint = if (visible) View.VISIBLE else View.GONE
        binding.buttonTwo.text = text
        binding.buttonTwo.visibility = visibilityHint
        binding.labelTwo.visibility = visibilityHint
        binding.labelTwo.text = buttonTwoText
        binding.labelTwo.setTextColor(Color.parseColor("#FFFFFF"))
    }

    override fun hideOptions() {
        // Notifies the presenter before dismissing the manual-entry sheet.
        presenter.onCancel()
        enterBarcodeSheet?.dismiss()
    }

    override fun hideKeyboard() {
        // Registers a callback on the current engine that reports readiness to the presenter; a
        // later clearItems or showMessage replaces the engine, and the callback must then be
        // registered again.
        scanEngine.setScanListener { onScanEngineDone() }
    }

    private fun onScanEngineDone() {
        presenter.onScannerReady()
    }

    override fun closeKeyboard() {
        KeyboardUtils.hideKeyboard(requireView())
    }

    private fun setupViews() {
        // Plant is read before the presenter is called at the end of this method, so
        // showManualEntryOptions receives the stored value.
        plant = arguments?.getString("plant")
        binding.buttonOne.setOnClickListener { onButtonOneClick(it) }
        binding.buttonTwo.setOnClickListener { onButtonTwoClick(it) }
        binding.buttonThree.setOnClickListener { onButtonThreeClick(it) }
        binding.actionButton.setOnClickListener { onButtonFourClick(it) }
        binding.backButton.setOnClickListener { onCloseClick(it) }
        binding.buttonFour.setOnClickListener { onCancelClick(it) }
        // The flashlight icon starts with the inactive colour; setTorchTint later changes only its
        // tint list.
        binding.actionButton.setImageDrawable(
            IconBuilder(requireActivity())
                .icon(WbiIconFont.WbiIcon.tool_flashlight)
                .color(
                    ContextCompat.getColor(
                        requireContext(),
                        ColorRes.INACTIVE
                    )
                )
                .sizeDp(30)
        )
        // Created hidden; setCount makes it visible once the count is above zero.
        val badgeDrawable =
            BadgeDrawable.create(requireContext())
        badgeDrawable.isVisible = false
        badgeDrawable.backgroundColor = Color.parseColor(StyleConfig.getPrimaryColor())
        badgeDrawable.verticalOffset = 20
        badgeDrawable.horizontalOffset = 20
        this.badgeDrawable = badgeDrawable

        // The badge can only be attached once the anchor view has been laid out
        binding.buttonFour.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                this@FendeMexFragment.badgeDrawable!!.updateBadgeCoordinates(binding.buttonFour, null)
                binding.buttonFour.overlay.add(this@FendeMexFragment.badgeDrawable!!)
                binding.buttonFour.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        binding.labelOne.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))

        // Called last so the presenter's callbacks find the click listeners, the badge and the
        // label colour already in place.
        presenter.showManualEntryOptions(plant)
    }

    private fun onButtonOneClick(view: View?) {
        presenter.onManualEntryRequested()
    }

    private fun onButtonTwoClick(view: View?) {
        presenter.showScanner()
    }

    private fun onButtonThreeClick(view: View?) {
        presenter.showProductMode()
    }

    private fun onButtonFourClick(view: View?) {
        presenter.onScanCancelled()
    }

    /**
     * Both the back button and buttonFour pop the parent back stack in the same way.
     */
    private fun onCloseClick(view: View?) {
        parentFragmentManager.popBackStack()
    }

    private fun onCancelClick(view: View?) {
        parentFragmentManager.popBackStack()
    }

    /**
     * Takes a colour resource id, such as ColorRes.ACTIVE or ColorRes.INACTIVE, not a colour
     * value.
     */
    private fun setTorchTint(color: Int) {
        binding.actionButton.imageTintList =
            ContextCompat.getColorStateList(requireContext(), color)
    }

}
