/*
 * Fires onEvent once per press of one hardware key for views on Android P and later. The first
 * matching down action calls onEvent and sets handled. Later downs while the key is held are
 * swallowed silently until the matching up action clears the flag. Both matching actions are
 * consumed, and any other key or action is left unhandled.
 */
package com.belritra.datacapture.barcode.hardwarebutton

import android.annotation.TargetApi
import android.os.Build
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.ACTION_UP
import android.view.View

@TargetApi(Build.VERSION_CODES.P)
class HardwareButtonKeyListener(private val keyCode: Int,
                                private val onEvent: () -> Unit,
                                private val downAction: Int,
                                private val upAction: Int) :
    View.OnUnhandledKeyEventListener {

    // Set once onEvent has fired for the current press, cleared when the key goes up.
    private var handled: Boolean = false

    override fun onUnhandledKeyEvent(v: View, event: KeyEvent): Boolean {
        return when {
            event.keyCode == keyCode && event.action == downAction -> {
                // Held keys send repeated down events, and this flag limits onEvent to one call
                // per press.
                if (!handled) {
                    onEvent.invoke()
                    handled = true
                }
                true
            }
            event.keyCode == keyCode && event.action == upAction -> {
                handled = false
                true
            }
            else -> false
        }
    }

    /**
     * Uses the standard press and release actions as the down and up actions.
     */
    constructor(keyCode: Int, onEvent: () -> Unit) : this(keyCode, onEvent, ACTION_DOWN, ACTION_UP)
}
