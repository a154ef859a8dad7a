/*
 * Displays a QR code for a token and relays lifecycle events and taps to a ShopView presenter,
 * which answers through the ReceiptView2 methods to fill in text, draw the code, open dialogs and
 * navigate. The arguments stored by newInstance are read in initViews, which then calls
 * presenter.initialize, so presenter must be assigned before initViews runs or the lateinit access
 * throws. onResume raises window brightness to full and onPause writes back the value saved just
 * before, so the two stay paired. onStop both stops and releases the presenter, and onDestroy then
 * destroys it.
 */
package app.branch

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common2.BaseViewFragment
import app.contract.ReceiptView2
import app.ui.MainView
import app.ui.VibrationUtils
import app.ui.binding6.PlantQrBinding
import app.view.ext.setTextOrHide
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.torlera.core.presenters.AccessTokenPresenter
import com.torlera.core.presenters.ShopMode
import com.torlera.core.presenters.ShopView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import helpers.ToastHelper

class PlantQrFragment : BaseViewFragment(), ReceiptView2 {

    lateinit var presenter: ShopView

    private var accessToken: String? = null
    private var plant: String? = null
    private var displayMode: ShopMode? = null
    private var bindingOrNull: PlantQrBinding? = null

    private lateinit var navigationHelper: MainView
    /**
     * Window brightness captured by maximizeBrightness and written back by restoreBrightness; it
     * holds 0f until the first resume.
     */
    private var savedBrightness: Float = 0f

    /**
     * Non-null access to the binding; it throws NullPointerException if read while bindingOrNull
     * is null.
     */
    private val binding: PlantQrBinding
        get() = bindingOrNull!!

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity is stored as navigationHelper, so attaching to any activity that is
        // not a MainView fails at once with a RuntimeException.
        if (context !is MainView) {
            throw RuntimeException("$context must implement NavigationHelper")
        }

        navigationHelper = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // An existing binding is reused rather than inflated again when the view is recreated.
        bindingOrNull = bindingOrNull ?: PlantQrBinding.inflate(inflater, group, false)

        return createView(binding) {
            initViews()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        restoreBrightness()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        maximizeBrightness()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart(plant)
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
        presenter.release()
    }

    /**
     * Shows the text through the host, then goes back after 350 ms on the main thread so the
     * message is briefly visible first.
     */
    override fun showHeader(plant: String) {
        navigationHelper.showMessage(plant)

        Handler(Looper.getMainLooper()).postDelayed(
            { navigateBack() },
            350
        )
    }

    override fun showPair(icon: String, title: String) {
        binding.startFendeMexButton.setRightIcon(icon)
        binding.startFendeMexButton.setTextOrHide(title)
    }

    /**
     * The dialog cannot be dismissed by back press or an outside touch, so the user must choose a
     * button; only the positive button reaches callback.onConfirm, and the negative one just
     * closes it.
     */
    override fun showLines(
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        callback: ReceiptView2.ReceiptActionListener
    ) {
        MaterialDialog.Builder(requireActivity())
            .title(title)
            .content(message)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .positiveText(positiveText)
            .onPositive { dialog, which ->
                notifyConfirmed(callback, dialog, which)
            }
            .negativeText(negativeText)
            .build()
            .show()
    }

    override fun hideLoading() {
        ToastHelper.hide()
    }

    override fun showLoading() {
        VibrationUtils.vibrate(requireContext(), 150)
    }

    /**
     * Unlike showLines, this dialog can be cancelled; its positive button restarts the flow
     * through presenter.startFendeMex with the current plant.
     */
    override fun showTotals(
        title: String,
        message: String,
        positiveText: String,
        negativeText: String
    ) {
        MaterialDialog.Builder(requireActivity())
            .title(title)
            .content(message)
            .negativeText(negativeText)
            .positiveText(positiveText)
            .onPositive { dialog, which ->
                onPlantActionConfirmed(dialog, which)
            }
            .build()
            .show()
    }

    override fun showNote(message: String) {
        ToastHelper.show(context, message)
    }

    override fun showDate(plant: String) {
        navigationHelper.setFieldValid(plant, true)
    }

    override fun showTitleAndMessage(title: String?, message: String?) {
        binding.tvTitle.setTextOrHide(title)
        binding.tvMessage.setTextOrHide(message)
    }

    override fun showAction(token: String, size: AccessTokenPresenter.CodeSize) {
        val writer = BarcodeEncoder()

        try {
            // SMALL maps to 14 mm, MEDIUM to 50 mm, and any other size to 60 mm.
            val qrSizeMm = when (size) {
                AccessTokenPresenter.CodeSize.SMALL -> 14f
                AccessTokenPresenter.CodeSize.MEDIUM -> 50f
                else -> 60f
            }

            // Converting millimetres uses the screen's horizontal density (px = mm × xdpi / 25.4).
            // For example, MEDIUM at xdpi 320 gives 50 × 320 / 25.4 ≈ 629.9, which toInt truncates
            // to a 629 px square.
            val qrSizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_MM,
                qrSizeMm,
                resources.displayMetrics
            ).toInt()

            val bitmap = writer.encodeBitmap(
                token,
                BarcodeFormat.QR_CODE,
                qrSizePx,
                qrSizePx
            )

            binding.ivQrCode.setImageBitmap(bitmap)

        } catch (exception: WriterException) {
            exception.printStackTrace()
        }
    }

    private fun initViews() {
        val arguments = arguments

        plant = arguments?.getString("plant")
        accessToken = arguments?.getString("access_token")
        // A missing display_mode key leaves displayMode null. Any other stored type fails the cast
        // with ClassCastException.
        displayMode = arguments?.getSerializable("display_mode")?.let { it as ShopMode }

        // The button and the positive button of the showTotals dialog both lead to the same
        // presenter.startFendeMex call.
        binding.startFendeMexButton.setOnClickListener(::onStartScanClicked)

        presenter.initialize(accessToken, plant, displayMode)
    }

    private fun onStartScanClicked(view: View?) {
        presenter.startFendeMex(plant)
    }

    private fun onPlantActionConfirmed(dialog: MaterialDialog?, which: DialogAction?) {
        presenter.startFendeMex(plant)
    }

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    private fun notifyConfirmed(
        callback: ReceiptView2.ReceiptActionListener,
        dialog: MaterialDialog?,
        which: DialogAction?
    ) {
        callback.onConfirm()
    }

    private fun maximizeBrightness() {
        val window = requireActivity().window
        val layoutParams = window.attributes

        // The current value is saved before being overridden so that onPause can put it back. A
        // value of -1 stays -1, which keeps the system's own brightness setting.
        savedBrightness = layoutParams.screenBrightness
        layoutParams.screenBrightness = 1.0f

        window.attributes = layoutParams
    }

    private fun restoreBrightness() {
        val window = requireActivity().window
        val layoutParams = window.attributes

        layoutParams.screenBrightness = savedBrightness

        window.attributes = layoutParams
    }

    companion object {

        /**
         * The bundle keys written here must match the ones read in initViews. plant may be null,
         * while the token and display mode are required.
         */
        @JvmStatic
        fun newInstance(
            plant: String?,
            accessToken: String,
            displayMode: ShopMode
        ): PlantQrFragment {
            return PlantQrFragment().apply {
                arguments = Bundle().apply {
                    putString("plant", plant)
                    putString("access_token", accessToken)
                    putSerializable("display_mode", displayMode)
                }
            }
        }
    }
}
