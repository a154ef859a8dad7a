/*
 * A RelativeLayout overlay that attachTo adds to a container fills with either the scan button
 * (recreateScanButton) or the settings panel (bindState). Building one releases the other, so at
 * most one is shown. Each is aligned left or right from stateManager.handMode and sized with
 * SparkScanCalculations. Its vertical position comes from scanButtonTouchListener and is set
 * through animateY. attachTo must run before either builder, because both read the lateinit
 * container and bindState casts parent to ViewGroup. A uiSettings change listener re-lays out the
 * panel when button visibility keys change, and onDetachedFromWindow tears everything down.
 */
package com.belritra.datacapture.barcode.internal.module.spark.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.RelativeLayout
import com.belritra.datacapture.barcode.ScanButtonViewState
import com.belritra.datacapture.barcode.SparkScanButtonLayout
import com.belritra.datacapture.barcode.SparkScanCalculations
import com.belritra.datacapture.barcode.SparkScanSettingsPanel
import com.belritra.datacapture.barcode.SparkScanUISettingsChecks
import com.belritra.datacapture.barcode.SwipeGesture
import com.belritra.datacapture.barcode.internal.module.spark.data.SparkScanStateManager
import com.belritra.datacapture.barcode.internal.module.spark.data.SparkScanViewCameraManager
import com.belritra.datacapture.barcode.spark.ui.SparkScanViewHandMode
import com.belritra.datacapture.barcode.spark.ui.SparkScanViewSettings
import kotlin.math.min

@SuppressLint("ViewConstructor")
internal class SparkScanViewScanButtonView(
    context: Context,
    private val scanButtonTouchListener: SparkScanViewScanButtonTouchListener,
    private val settings: SparkScanViewSettings,
    private val cameraManager: SparkScanViewCameraManager,
    private val stateManager: SparkScanStateManager,
    private val uiSettings: SparkScanViewUISettings,
) : RelativeLayout(context) {

    /**
     * Null while the settings panel is shown or after detach.
     */
    private var scanButton: SparkScanButtonLayout? = null
    private lateinit var container: ViewGroup
    /**
     * On the first recreateScanButton the stored stateManager.scanButtonY is kept. Later calls
     * recompute it from the container height. The flag is set back to true on detach and by
     * resetFirstLayout.
     */
    private var firstLayout: Boolean = true
    /**
     * When set, only the next bindState posts its panel animation instead of running it at once;
     * that call clears the flag.
     */
    private var deferUpdates: Boolean = false
    private var listener: SparkScanViewListener? = null
    var settingsPanel: SparkScanSettingsPanel? = null
        private set

    fun deferNextUpdate() {
        deferUpdates = true
    }

    fun recreateScanButton() {
        // The panel is released before its views are removed, so the button replaces it
        // completely.
        settingsPanel?.release()
        settingsPanel?.removeAllViews()
        settingsPanel = null

        removeAllViews()

        val handMode = stateManager.handMode
        val button = SparkScanButtonLayout(context)
        button.setup(scanButtonTouchListener, handMode, uiSettings, listener)
        scanButton = button

        val scanButtonWidth = SparkScanCalculations.scanButtonWidth()
        val scanButtonHeight = SparkScanCalculations.scanButtonHeight()
        val scanButtonLayoutParams = LayoutParams(
            scanButtonWidth,
            scanButtonHeight,
        ).apply {
            width = scanButtonWidth
            height = scanButtonHeight
            height = SparkScanCalculations.scanButtonHeight()
            if (handMode == SparkScanViewHandMode.LEFT) {
                addRule(ALIGN_PARENT_LEFT)
                removeRule(ALIGN_PARENT_RIGHT)
            } else {
                addRule(ALIGN_PARENT_RIGHT)
                removeRule(ALIGN_PARENT_LEFT)
            }
        }

        addView(button, scanButtonLayoutParams)

        // Throws if attachTo has not set container yet.
        val containerHeight = container.height
        var newPositionY = stateManager.scanButtonY
        // Example: the first call uses the stored Y. Later calls use scanButtonYFor(height), but
        // only when the height is above 0, because a container that has not been measured yet
        // reports 0.
        if (firstLayout) {
            firstLayout = false
        } else if (containerHeight > 0) {
            newPositionY = scanButtonTouchListener.scanButtonYFor(containerHeight)
        }
        // A duration of 0 makes the move immediate.
        animateY(scanButton, newPositionY, animated = false)
    }

    fun updateTorchButton() {
        // The torch button is shown when the setting allows it and either the torch is available
        // or no camera is active yet.
        settingsPanel?.setTorchButtonVisibility(if (uiSettings.torchButtonVisible && (cameraManager.isTorchAvailable() || cameraManager.activeCamera == null)) VISIBLE else GONE)
    }

    override fun onDetachedFromWindow() {
        listener = null
        // This clears the whole list, including the listener that attachTo added.
        uiSettings.changeListeners.clear()
        settingsPanel?.release()
        settingsPanel?.removeAllViews()
        settingsPanel = null
        scanButton?.release()
        scanButton?.removeAllViews()
        scanButton = null
        // A reattached view then treats its next recreateScanButton as the first one again.
        firstLayout = true
        removeAllViews()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: h = 900 gives middle = 450f.
        val middle = (h / 2).toFloat()
        // A negative stored Y means the button has not been placed yet. It is stored as the middle
        // of the view and moved there.
        if (middle > 0 && stateManager.scanButtonY < 0) {
            scanButtonTouchListener.updateScanButtonY(middle)
            animateY(scanButton, middle, animated = false)
        }
    }

    fun resetFirstLayout() {
        firstLayout = true
    }

    fun pauseSettingsPanel() {
        settingsPanel?.pause()
    }

    fun attachTo(container: ViewGroup) {
        this.container = container

        // The overlay fills the container so that the ALIGN_PARENT rules and y positions refer to
        // the container's full area.
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            container.addView(this@SparkScanViewScanButtonView, this)
        }

        // This listener ignores every key other than the button-visibility keys below; a matching
        // key realigns and resizes the panel and refreshes the torch button.
        uiSettings.changeListeners.add(object : (String) -> Unit {
            override fun invoke(uiSettingsKey: String) {
                val layoutWasAffected =
                    uiSettingsKey == UI_SETTINGS_KEY_TARGET_MODE_BUTTON_VISIBLE ||
                        uiSettingsKey == UI_SETTINGS_KEY_HAND_MODE_BUTTON_VISIBLE ||
                        uiSettingsKey == UI_SETTINGS_KEY_SCANNING_BEHAVIOR_BUTTON_VISIBLE ||
                        uiSettingsKey == UI_SETTINGS_KEY_HAPTIC_MODE_BUTTON_VISIBLE ||
                        uiSettingsKey == UI_SETTINGS_KEY_SOUND_MODE_BUTTON_VISIBLE ||
                        uiSettingsKey == UI_SETTINGS_KEY_BARCODE_COUNT_BUTTON_VISIBLE ||
                        uiSettingsKey == UI_SETTINGS_KEY_FASTFIND_BUTTON_VISISBLE ||
                        uiSettingsKey == UI_SETTINGS_KEY_TORCH_BUTTON_VISIBLE

                if (layoutWasAffected) {
                    updateHandModeLayout()
                    updateTorchButton()
                }
            }
        })
    }

    fun applyState(state: ScanButtonViewState) {
        settingsPanel?.applyState(state)
        updateHandModeLayout()
    }

    /**
     * Positions the settings panel according to the current hand mode.
     */
    private fun updateHandModeLayout() {
        // Nothing happens when no panel exists or its params are not RelativeLayout params.
        val layoutParams = settingsPanel?.layoutParams as? LayoutParams
        if (layoutParams == null) {
            return
        }

        when (stateManager.handMode) {
            SparkScanViewHandMode.RIGHT -> {
                layoutParams.removeRule(ALIGN_PARENT_LEFT)
                layoutParams.addRule(ALIGN_PARENT_RIGHT)
            }
            SparkScanViewHandMode.LEFT -> {
                layoutParams.removeRule(ALIGN_PARENT_RIGHT)
                layoutParams.addRule(ALIGN_PARENT_LEFT)
            }
            else -> {
                // Do nothing.
            }
        }

        // Throws if this view has no ViewGroup parent.
        layoutParams.width = computeButtonWidth(parent as ViewGroup)
    }

    private fun computeButtonWidth(viewGroup: ViewGroup): Int {
        // The target mode button's width is subtracted only while that button is visible.
        val targetModeButtonWidth = if (SparkScanUISettingsChecks.isTargetModeButtonHidden(uiSettings)) 0 else SparkScanCalculations.targetModeButtonWidth()
        // Expanded example: a parent width of 1000 and a target width of 100 give 800 - 100 = 700,
        // raised to the base panel width if smaller. Collapsed example: the result is min(base,
        // 500).
        return if (stateManager.isExpanded) {
            ((viewGroup.width * .8f).toInt() - targetModeButtonWidth).coerceAtLeast(
                SparkScanCalculations.baseSettingsPanelWidth(),
            )
        } else {
            min(
                SparkScanCalculations.baseSettingsPanelWidth(),
                viewGroup.width / 2,
            )
        }
    }

    fun setPresenter(presenter: SparkScanViewPresenter) {
        listener = presenter
    }

    fun bindState(viewState: ScanButtonViewState) {
        // The scan button is dropped because this view now shows the panel.
        scanButton?.release()
        scanButton?.removeAllViews()
        scanButton = null

        // The panel is built once and reused; later calls only apply the new state and realign it.
        if (settingsPanel == null) {
            removeAllViews()
            val panel = SparkScanSettingsPanel(context)
            panel.setup(
                viewState,
                listener,
                scanButtonTouchListener,
                settings,
                uiSettings,
                stateManager,
            )
            settingsPanel = panel
            updateTorchButton()

            val panelWidth = computeButtonWidth(parent as ViewGroup)
            val panelHeight = SparkScanCalculations.settingsPanelHeight()
            val settingsPanelLayoutParams = LayoutParams(
                panelWidth,
                panelHeight,
            ).apply {
                width = panelWidth
                height = panelHeight
                when (stateManager.handMode) {
                    SparkScanViewHandMode.RIGHT -> {
                        removeRule(ALIGN_PARENT_LEFT)
                        addRule(ALIGN_PARENT_RIGHT)
                    }
                    SparkScanViewHandMode.LEFT -> {
                        removeRule(ALIGN_PARENT_RIGHT)
                        addRule(ALIGN_PARENT_LEFT)
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }

            addView(settingsPanel, settingsPanelLayoutParams)

            // A new panel starts at the closed position for the container height, then the action
            // below animates it to the current Y.
            val closedYPosition = scanButtonTouchListener.settingsPanelClosedY(container.height)
            animateY(settingsPanel, closedYPosition, animated = false)
        } else {
            settingsPanel?.applyState(viewState)
            updateHandModeLayout()
        }

        val action: () -> Unit = {
            animateSettingsPanel(
                settingsPanel,
                scanButtonTouchListener.currentSettingsPanelY(),
            )
        }

        // The posted action runs after work already queued on the view, such as a pending layout.
        if (deferUpdates) {
            post {
                action()
            }

            deferUpdates = false
        } else {
            action()
        }
    }

    private fun animateSettingsPanel(panel: SparkScanSettingsPanel?, newHeight: Float) {
        animateY(panel, newHeight, animated = true)
    }

    /**
     * The bounce runs over 600 ms when animated and with a duration of 0 otherwise; a null panel
     * is skipped.
     */
    private fun animateY(panel: RelativeLayout?, newHeight: Float, animated: Boolean) {
        panel?.animate()?.y(newHeight)
            ?.setInterpolator(BounceInterpolator())
            ?.setDuration(if (animated) 600 else 0)
            ?.start()
    }

    /**
     * These callbacks are handed to the button and panel in their setup calls; setPresenter
     * assigns the presenter as the implementation.
     */
    internal interface SparkScanViewListener {
        fun onGesture(gesture: SwipeGesture)

        fun onGestureCancelled(gesture: SwipeGesture)

        fun onScanStarted()

        fun onScanStopped()

        fun onPause()

        fun onResume()

        fun onReset()

        fun onShow()

        fun onHide()

        fun onTargetModeToggled()

        fun onHandModeToggled()

        fun onSettingsOpened()

        fun onSettingsClosed()
    }

    companion object {

        /**
         * These key strings are compared with the keys that uiSettings reports to its change
         * listeners.
         */
        private const val UI_SETTINGS_KEY_BARCODE_COUNT_BUTTON_VISIBLE = "barcodeCountButtonVisible"
        private const val UI_SETTINGS_KEY_HAPTIC_MODE_BUTTON_VISIBLE = "hapticModeButtonVisible"
        private const val UI_SETTINGS_KEY_FASTFIND_BUTTON_VISISBLE = "fastFindButtonVisible"
        private const val UI_SETTINGS_KEY_SCANNING_BEHAVIOR_BUTTON_VISIBLE = "scanningBehaviorButtonVisible"
        private const val UI_SETTINGS_KEY_HAND_MODE_BUTTON_VISIBLE = "handModeButtonVisible"
        private const val UI_SETTINGS_KEY_SOUND_MODE_BUTTON_VISIBLE = "soundModeButtonVisible"
        private const val UI_SETTINGS_KEY_TARGET_MODE_BUTTON_VISIBLE = "targetModeButtonVisible"
        private const val UI_SETTINGS_KEY_TORCH_BUTTON_VISIBLE = "torchButtonVisible"
    }
}
