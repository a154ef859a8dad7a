// Stand-in for the barcode-scanning SDK's SparkScan button, settings panel and their sizes
// (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.belritra.datacapture.barcode.internal.module.spark.data.SparkScanStateManager
import com.belritra.datacapture.barcode.internal.module.spark.ui.SparkScanViewScanButtonTouchListener
import com.belritra.datacapture.barcode.internal.module.spark.ui.SparkScanViewScanButtonView
import com.belritra.datacapture.barcode.internal.module.spark.ui.SparkScanViewUISettings
import com.belritra.datacapture.barcode.spark.ui.SparkScanViewHandMode
import com.belritra.datacapture.barcode.spark.ui.SparkScanViewSettings
import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp

class ScanButtonViewState(val scanning: Boolean)

object SparkScanCalculations {
    fun scanButtonWidth(): Int = pxFromDp(64)
    fun scanButtonHeight(): Int = pxFromDp(64)
    fun targetModeButtonWidth(): Int = pxFromDp(48)
    fun baseSettingsPanelWidth(): Int = pxFromDp(200)
    fun settingsPanelHeight(): Int = pxFromDp(64)
}

object SparkScanUISettingsChecks {
    fun isTargetModeButtonHidden(uiSettings: SparkScanViewUISettings): Boolean = !uiSettings.targetModeButtonVisible
}

internal class SparkScanButtonLayout(context: Context) : RelativeLayout(context) {
    private var listener: SparkScanViewScanButtonView.SparkScanViewListener? = null
    private var scanning = false

    fun setup(
        touchListener: SparkScanViewScanButtonTouchListener,
        handMode: SparkScanViewHandMode,
        uiSettings: SparkScanViewUISettings,
        listener: SparkScanViewScanButtonView.SparkScanViewListener?,
    ) {
        this.listener = listener
        setOnClickListener {
            scanning = !scanning
            if (scanning) this.listener?.onScanStarted() else this.listener?.onScanStopped()
        }
    }

    fun release() {
        listener = null
        setOnClickListener(null)
    }
}

internal class SparkScanSettingsPanel(context: Context) : RelativeLayout(context) {
    private val torchButton = ImageView(context)
    private var listener: SparkScanViewScanButtonView.SparkScanViewListener? = null

    fun setup(
        state: ScanButtonViewState,
        listener: SparkScanViewScanButtonView.SparkScanViewListener?,
        touchListener: SparkScanViewScanButtonTouchListener,
        settings: SparkScanViewSettings,
        uiSettings: SparkScanViewUISettings,
        stateManager: SparkScanStateManager,
    ) {
        this.listener = listener
        addView(torchButton)
        applyState(state)
    }

    fun applyState(state: ScanButtonViewState) {
        isActivated = state.scanning
    }

    fun setTorchButtonVisibility(visibility: Int) {
        torchButton.visibility = visibility
    }

    fun pause() {
        listener?.onPause()
    }

    fun release() {
        listener = null
    }
}
