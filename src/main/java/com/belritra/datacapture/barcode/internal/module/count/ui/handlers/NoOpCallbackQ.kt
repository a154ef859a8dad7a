/*
 * Singleton callback whose invoke has no effect, usable as a () -> Unit.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui.handlers

internal object NoOpCallbackQ : () -> Unit {
    override fun invoke() {
        /* No op */
    }
}
