/*
 * Singleton function object whose invoke does nothing, returning Unit immediately.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui.handlers

internal object NoOpCallbackN : () -> Unit {
    override fun invoke() {
        /* No op */
    }
}
