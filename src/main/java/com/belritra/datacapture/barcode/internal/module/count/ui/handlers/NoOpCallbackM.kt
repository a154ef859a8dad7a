/*
 * Singleton callback whose invoke does nothing, usable as an empty () -> Unit.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui.handlers

internal object NoOpCallbackM : () -> Unit {
    override fun invoke() {
        /* No op */
    }
}
