// Stand-in for the barcode-scanning SDK's SparkScan view parts (com.belritra.datacapture, not served):
// UI switches with change listeners, the button's vertical position, and the presenter.
package com.belritra.datacapture.barcode.internal.module.spark.ui

class SparkScanViewUISettings {
    val changeListeners = mutableListOf<(String) -> Unit>()

    var torchButtonVisible: Boolean = false
        set(value) {
            field = value
            changeListeners.toList().forEach { it("torchButtonVisible") }
        }

    var targetModeButtonVisible: Boolean = false
        set(value) {
            field = value
            changeListeners.toList().forEach { it("targetModeButtonVisible") }
        }
}

class SparkScanViewScanButtonTouchListener {
    private var scanButtonY = 0f
    private var settingsPanelY = 0f

    fun scanButtonYFor(containerHeight: Int): Float = scanButtonY.coerceIn(0f, containerHeight.toFloat())

    fun updateScanButtonY(y: Float) {
        scanButtonY = y
        settingsPanelY = y
    }

    fun settingsPanelClosedY(containerHeight: Int): Float = containerHeight.toFloat()

    fun currentSettingsPanelY(): Float = settingsPanelY
}

internal interface SparkScanViewPresenter : SparkScanViewScanButtonView.SparkScanViewListener
