/*
 * Drives a barcode scanning screen: the presenter calls the ScanView methods, and the fragment
 * sends taps and decoded barcodes back to the presenter. showMessage or clearItems puts one of two
 * scanner views into scannerContainer and stores it as scanEngine. Later start, stop, pause and
 * torch calls go to that view, so one of those two methods must run first. Codes from either
 * engine end in onBarcodeRead, which drops them while the view is gone or a blocking sheet is
 * showing. The two mode buttons swap order, style and enabled flags together, and the screen stays
 * in portrait while resumed.
 */
package app.presenters.binding

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.BaseViewFragment
import com.google.android.material.snackbar.Snackbar
import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.barcode.capture.BarcodeCaptureListener
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSession
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.source.TorchListener
import com.belritra.datacapture.core.source.TorchState
import com.torlera.core.models.presenters.ScanMetaData
import com.torlera.core.models.views.DisplayItem
import com.torlera.core.models.views.MultipleProductDisplayItem
import com.torlera.core.presenters.DisplayListView
import app.contract.ScanView
import app.ui.binding6.ControlPanelBinding
import app.tracking.ScannerControls
import helpers.SnackbarHelper
import helpers.ToastHelper
import app.iconfont.WbiIconFont
import icons.IconBuilder
import com.afollestad.materialdialogs.MaterialDialog
import scanner.barcode.BarcodeScannerView
import scanner.ScanditScannerView
import app.resources3.StyleConfig
import app.support.LocalizedStrings
import app.support.ProductDetailState
import app.support.ScanCodeFormat
import app.ui.DisplayItemAdapters
import app.ui.GridItemAdapter
import app.ui.MainView
import app.ui.VibrationUtils
import com.welsaza.android.wuerth.wuerthapp.R

class ScanFragment : BaseViewFragment(), ScanView, BarcodeCaptureListener, TorchListener, BarcodeScannerView.ScanListener {
    private var _binding: ControlPanelBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has inflated _binding.
     */
    private val binding get() = _binding!!
    /**
     * Holds the option list dialog from showOptions; onDisplayItemSelected dismisses it with !!,
     * so a selection must come from that dialog.
     */
    private var resultDialog: MaterialDialog? = null
    /**
     * Stays null until showMessage creates it; while null, onBarcodeScanned posts nothing.
     */
    private var mainHandler: Handler? = null
    /**
     * Both colors are parsed when the fragment is constructed, so a malformed color string throws
     * IllegalArgumentException at that point.
     */
    private val negativeTextColor = Color.parseColor(StyleConfig.getTextColor("defaultTextNegative"))
    private val positiveTextColor = Color.parseColor(StyleConfig.getPrimaryColorDarkMode())
    /**
     * Both style names hold the same value, so on a mode switch only the text colors passed with
     * them differ between the buttons.
     */
    private val defaultTextStyle = "defaultText"
    private val itemWhiteButtonStyle = "defaultText"
    /**
     * Assigned in onAttach from the host activity.
     */
    private lateinit var navigationHelper: MainView

    /**
     * A lateinit; showLoading, hideLoading or any torch call made before showMessage or clearItems
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var scanEngine: ScannerControls

    /**
     * Never assigned in this class, so it must be set from outside before onResume calls
     * presenter.start().
     */
    lateinit var presenter: DisplayListView

    /**
     * A non-null item that is not a DisplayItem fails the cast with ClassCastException.
     */
    private fun onDisplayItemSelected(item: Any?) {
        resultDialog!!.dismiss()
        presenter.onCostUnitSelected(item as DisplayItem?)
    }

    /**
     * The dialog can't be cancelled or closed by an outside tap, so it only closes when an item is
     * tapped.
     */
    override fun showOptions(msg: String, options: List<DisplayItem>, selectedId: String) {
        val adapter = GridItemAdapter(
            context,
            options,
            DisplayItemAdapters.createCardItemFactory(null)
        ) { item: Any? -> this.onDisplayItemSelected(item) }
        resultDialog = MaterialDialog.Builder(requireContext())
            .title(msg)
            .adapter(adapter, LinearLayoutManager(context))
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .build()
        resultDialog?.show()
    }

    override fun vibrate() {
        VibrationUtils.vibrate(requireContext(), 150)
    }

    override fun showLoading() {
        scanEngine.startScan()
    }

    override fun hideLoading() {
        scanEngine.stopScan()
    }

    override fun showScanSettings() {
        // Every settings change asks the presenter to refresh the scan button state.
        val settingsSheet = ToggleScreen.FACTORY.create()
        settingsSheet.setOnChangedListener { presenter.updateScanButton() }
        settingsSheet.show(childFragmentManager, "fragment_scan_settings")
    }

    override fun disableScanButton() {
        binding.scanButton.isEnabled = false
        // 150 of 255 dims the background to about 59%; enableScanButton restores 255.
        binding.scanButton.background.alpha = 150
    }

    override fun showTitle(msg: String) {
        SnackbarHelper.show(binding.root, msg, Snackbar.LENGTH_SHORT)

        // Stops the engine 500 ms after the snackbar appears; Looper.myLooper()!! needs the
        // calling thread to have a looper.
        Handler(Looper.myLooper()!!).postDelayed({ scanEngine.stopScan() }, 500)
    }

    override fun showEmpty() {
        updateTorchIcon(R.color.icon_on_dark)
        // Enabled and fully opaque only while the torch is on; otherwise disabled at half opacity.
        binding.torchButton.isEnabled = scanEngine.isTorchOn()
        binding.torchButton.alpha = if (scanEngine.isTorchOn()) 1f else 0.5f
    }

    override fun showScanResult(meta: ScanMetaData, quantity: Int) {
        // Its tag matches the one isScanPreviewSheetShown looks up, so scans are ignored while
        // this sheet is open; closing it calls presenter.onDetach.
        val sheet = FendeMexCheckoutGuideBottomSheet.newInstance(meta, quantity)
        sheet.setOnCloseListener { presenter.onDetach() }
        sheet.show(childFragmentManager, "ScanPreviewBottomSheetDialogFragment")
    }

    override fun showRetry() {
        // Listeners are only attached to the Belritra engine. Any engine that is neither type fails
        // the cast with ClassCastException.
        if (scanEngine is BarcodeScannerView) {
        } else (scanEngine as ScanditScannerView).apply {
            addCaptureListener(this@ScanFragment)
            addTorchListener(this@ScanFragment)
        }
    }

    override fun showAlert(title: String, msg: String) {
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(msg)
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .positiveText(android.R.string.ok)
            .build()
            .show()
    }

    override fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun clearScanned() {
        binding.errorButton.visibility = View.VISIBLE
    }

    override fun showItems(items: List<MultipleProductDisplayItem>) {
        val sheet = ProductDisplayFragment.newInstance(ArrayList(items))
        sheet.show(childFragmentManager, "ScanErrorBottomSheetDialogFragmentBuilder")
    }

    override fun enableScanButton() {
        binding.scanButton.isEnabled = true
        binding.scanButton.background.alpha = 255
    }

    override fun stopScan() {
        binding.errorButton.visibility = View.GONE
    }

    override fun showError(msg: String?) {
        navigationHelper.showStyledText(msg, true, false, false, 0)
    }

    override fun showProgress() {
        ToastHelper.hide()
    }

    override fun showBarcode(code: String?) {
        binding.errorButton.text = code
    }

    override fun showMessage(msg: String) {
        // Clears any earlier engine view so the container holds only the new one.
        binding.scannerContainer.removeAllViews()

        // A handler on the main looper, so results that onBarcodeScanned posts to it run
        // onBarcodeRead on the main thread.
        mainHandler = Handler(
            Looper.getMainLooper()
        )

        val view = ScanditScannerView(msg, binding.root.context)
        view.addCaptureListener(this)
        view.addTorchListener(this)
        binding.scannerContainer.addView(view)

        // Pressing the scan button calls presenter.onError and releasing it calls
        // presenter.onScannerReady.
        setTouchCallbacks(
            { presenter.onError() },
            { presenter.onScannerReady() }
        )

        // Assigned last, after listeners and touch callbacks are in place.
        scanEngine = view
    }

    override fun showWarning(msg: String) {
        // Dismissing or acting on the toast pauses the presenter; the callback argument is unused.
        ToastHelper.show(requireContext(), msg) { t -> presenter.pause() }
    }

    override fun clearItems() {
        binding.scannerContainer.removeAllViews()

        // This view reports codes through the ScanListener onBarcodeRead; mainHandler is left as
        // it was.
        val view = BarcodeScannerView(this, binding.root.context)
        view.setWuerthScanListener(this)
        setTouchCallbacks(
            { presenter.onError() },
            { presenter.onScannerReady() }
        )
        binding.scannerContainer.addView(view)
        scanEngine = view
    }

    override fun switchToMultiScanMode() {
        // The enabled flags hold the mode state: the disabled button is the active mode, so a
        // second tap returns here without changes.
        if (!binding.multiScanMode.isEnabled) return

        // moves the first mode button to the end of the row
        val child = binding.modeSelect.children.first()
        // With two children, [A, B] becomes [B, A].
        binding.modeSelect.removeViewAt(0)
        binding.modeSelect.addView(child)
        styleSingleScanButton(itemWhiteButtonStyle, negativeTextColor)
        styleMultiScanButton(defaultTextStyle, positiveTextColor)
        presenter.setMultiScanActive(true)
        // Leaves the state that switchToSingleScanMode's guard expects.
        binding.multiScanMode.isEnabled = false
        binding.singleScanMode.isEnabled = true
    }

    override fun hideProgress() {
        // Reports hiding progress by navigating back through the activity.
        requireActivity().onBackPressed()
    }

    override fun showFilter(value: ProductDetailState) {
        navigationHelper.showDocument(value)
    }

    override fun onBarcodeRead(code: String, format: ScanCodeFormat) {
        // Drops codes that arrive after the view is destroyed, or while the QR login sheet (looked
        // up in the activity's fragment manager) or the scan preview sheet (looked up in the child
        // manager) is shown.
        if (view == null ||
            isQrLoginSheetShown() ||
            isScanPreviewSheetShown()
        ) return
        presenter.onBarcodeScanned(code, format)
    }

    override fun showError() {
        // pauseScan and resumeScan in close form a pair around an error.
        scanEngine.pauseScan()
    }

    override fun close() {
        scanEngine.resumeScan()
    }

    override fun showDetail(message: String) {
        SnackbarHelper.show(requireView(), message, Snackbar.LENGTH_SHORT)
    }

    override fun showConfirm() {
        binding.settingsButton.visibility = View.VISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement NavigationHelper. navigationHelper is lateinit, so any
        // other host fails here rather than on first navigation.
        if (context is MainView) {
            navigationHelper = context
        } else {
            throw RuntimeException("$context must implement NavigationHelper")
        }
    }

    override fun onBarcodeScanned(
        barcodeCapture: BarcodeCapture,
        session: BarcodeCaptureSession,
        data: FrameData
    ) {
        // Only the first newly recognized barcode of a frame is used; the others are ignored.
        val newBarcodes = session.newlyRecognizedBarcodes
        if (newBarcodes.isNotEmpty()) {
            val barcode = newBarcodes[0]

            // Any symbology other than the four listed is reported as EAN_13.
            val format = when (barcode.symbology) {
                Symbology.QR -> ScanCodeFormat.QR
                Symbology.DATA_MATRIX -> ScanCodeFormat.DATA_MATRIX
                Symbology.CODE39 -> ScanCodeFormat.CODE_39
                Symbology.CODE128 -> ScanCodeFormat.CODE_128
                else -> ScanCodeFormat.EAN_13
            }

            // Frames read while the main thread is still busy (with the last scan) are dropped.
            if (mainHandler?.looper?.queue?.isIdle == false) return

            // Hands the result to the main-looper handler created in showMessage. mainHandler is
            // only set on the Belritra path, so with a null handler nothing is posted.
            mainHandler?.post { onBarcodeRead(barcode.data, format) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses the existing binding if one was already inflated, instead of inflating again.
        _binding = _binding ?: ControlPanelBinding.inflate(inflater, container, false)
        return createView(binding) { setupViews() }
    }

    /**
     * The initial state is single scan active: the multi button is enabled with the negative
     * color, and the single button is disabled with the positive color.
     */
    private fun setupViews() {
        binding.multiScanMode.text = LocalizedStrings.translate("multi_scan_mode")
        binding.singleScanMode.text = LocalizedStrings.translate("single_scan_mode")
        binding.multiScanMode.isEnabled = true
        styleMultiScanButton(itemWhiteButtonStyle, negativeTextColor)
        binding.singleScanMode.isEnabled = false
        styleSingleScanButton(defaultTextStyle, positiveTextColor)
        binding.multiScanMode.setOnClickListener { switchToMultiScanMode() }
        binding.singleScanMode.setOnClickListener { switchToSingleScanMode() }
        binding.settingsButton.setOnClickListener { presenter.onScanReset() }
        binding.torchButton.setOnClickListener { presenter.onResume() }
        binding.errorButton.setOnClickListener { presenter.onSubmit() }
    }

    private fun styleSingleScanButton(style: String, textColor: Int) {
        binding.singleScanMode.setStyle(style)
        binding.singleScanMode.setTextColor(textColor)
    }

    private fun styleMultiScanButton(style: String, textColor: Int) {
        binding.multiScanMode.setStyle(style)
        binding.multiScanMode.setTextColor(textColor)
    }

    private fun switchToSingleScanMode() {
        if (!binding.singleScanMode.isEnabled) return

        // moves the last mode button to the front of the row
        val child = binding.modeSelect.children.last()
        // The removed child is re-added at index 0 below; both steps are needed to restore the
        // order that switchToMultiScanMode rotated.
        binding.modeSelect.removeView(child)
        styleSingleScanButton(defaultTextStyle, positiveTextColor)
        styleMultiScanButton(itemWhiteButtonStyle, negativeTextColor)
        // The presenter learns of the mode change before the child is re-added at the front.
        presenter.setMultiScanActive(false)
        binding.modeSelect.addView(child, 0)
        binding.multiScanMode.isEnabled = true
        binding.singleScanMode.isEnabled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Frees rotation while paused; onResume locks portrait again before starting the
        // presenter.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        presenter.start()
    }

    override fun onTorchStateChanged(state: TorchState) {
        // OFF shows the dark-background color; any other torch state shows the accent color.
        updateTorchIcon(if (TorchState.OFF == state) R.color.icon_on_dark else R.color.accent)
    }

    override fun showSuccess() {
        scanEngine.turnTorchOn()
    }

    override fun showNext() {
        scanEngine.turnTorchOff()
    }

    override fun hideKeyboard() {
        // Registers a scan listener on the engine that calls presenter.onStop.
        scanEngine.setScanListener { presenter.onStop() }
    }

    /**
     * Consumes only ACTION_DOWN and ACTION_UP by returning true; every other action returns false
     * and runs neither callback.
     */
    private fun setTouchCallbacks(actionDown: () -> Unit, actionUp: () -> Unit) {
        binding.scanButton.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    actionDown()
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    // Fades the button to half opacity over 150 ms while pressed; ACTION_UP fades
                    // it back to 1.
                    binding.scanButton.animate().alpha(0.5f).duration = 150
                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_UP -> {
                    actionUp()
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    binding.scanButton.animate().alpha(1f).duration = 150
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }
    }

    private fun updateTorchIcon(color: Int) {
        // Skips the update when detached, since requireActivity would throw without an activity.
        if (activity != null) {
            binding.torchButton.setImageDrawable(
                IconBuilder(
                    activity
                )
                    .icon(WbiIconFont.WbiIcon.tool_flashlight)
                    .color(ContextCompat.getColor(requireActivity(), color))
                    .sizeDp(25)
            )
        }
    }

    /**
     * A null title becomes empty; the dialog can't be cancelled, so buttonCallback runs only when
     * OK is tapped.
     */
    override fun showPrompt(title: String?, msg: String, buttonCallback: ScanView.ResultCallback) {
        MaterialDialog.Builder(requireActivity())
            .title(title ?: "")
            .content(msg)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .positiveText(resources.getString(android.R.string.ok))
            .onPositive { _, _ -> buttonCallback.onResult() }
            .build()
            .show()
    }

    override fun onTorchChanged(on: Boolean) {
        updateTorchIcon(if (on) R.color.accent else R.color.icon_on_dark)
    }

    private fun isQrLoginSheetShown(): Boolean {
        // Checks the activity's fragment manager, unlike isScanPreviewSheetShown, which checks the
        // child manager.
        return requireActivity().supportFragmentManager.findFragmentByTag("QRCodeLoginBottomSheetDialogFragment") != null
    }

    private fun isScanPreviewSheetShown(): Boolean {
        return childFragmentManager.findFragmentByTag("ScanPreviewBottomSheetDialogFragment") != null
    }

    companion object {
        @JvmStatic
        fun getInstance(): ScanFragment {
            // Returns a bare instance; presenter still has to be assigned by the caller.
            return ScanFragment()
        }
    }
}
