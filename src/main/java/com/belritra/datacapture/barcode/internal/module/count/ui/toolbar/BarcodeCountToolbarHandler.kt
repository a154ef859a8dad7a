/*
 * Declares the contract for the barcode count toolbar: settings, the bound mode and callback,
 * attaching to a layout, visibility, expansion, per-action enabled state and release. A nested
 * helper seeds the audio and haptic feedback preferences from the mode's success feedback.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui.toolbar

import android.content.SharedPreferences
import android.widget.FrameLayout
import com.belritra.datacapture.barcode.BarcodeCountToolbarCallback
import com.belritra.datacapture.barcode.count.capture.BarcodeCount
import com.belritra.datacapture.barcode.count.ui.view.BarcodeCountToolbarSettings

internal interface BarcodeCountToolbarHandler {

    fun applySettings(newSettings: BarcodeCountToolbarSettings)
    fun setMode(newMode: BarcodeCount)
    fun setCallback(callback: BarcodeCountToolbarCallback?)
    fun addToLayout(toolbar: FrameLayout)
    fun setVisible(visible: Boolean)
    fun isVisible(): Boolean
    fun setExpanded(expanded: Boolean)
    fun setActionEnabled(action: String, enabled: Boolean)
    fun isActionEnabled(action: String): Boolean
    fun getViewHolder(): BarcodeCountToolbarViewHolder
    fun release()

    /**
     * The private constructor leaves this class only as a holder for its companion function.
     */
    class ToolbarPreferenceDefaults private constructor() {

        companion object {
            fun applyFeedbackDefaults(
                mode: BarcodeCount,
                sharedPreferences: SharedPreferences
            ) {
                // Writes a key only when it is absent, so a stored choice is never overwritten;
                // audio defaults to on when success feedback has a sound.
                if (!sharedPreferences.contains("barcode_count_toolbar_audio_feedback_key")) {
                    val enabled = mode.feedback.success.sound != null
                    sharedPreferences.edit()
                        .putBoolean("barcode_count_toolbar_audio_feedback_key", enabled)
                        .apply()
                }
                if (!sharedPreferences.contains("barcode_count_toolbar_haptic_feedback_key")) {
                    // Haptic defaults to on only when success feedback has a vibration; apply
                    // stores the value in memory at once and writes it to disk in the background.
                    val enabled = mode.feedback.success.vibration != null
                    sharedPreferences.edit()
                        .putBoolean("barcode_count_toolbar_haptic_feedback_key", enabled)
                        .apply()
                }
            }
        }
    }
}
