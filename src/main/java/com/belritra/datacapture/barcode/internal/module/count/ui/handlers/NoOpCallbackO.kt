/*
 * Singleton callback doing nothing when invoked, for places needing () -> Unit.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui.handlers

internal object NoOpCallbackO : () -> Unit {
    override fun invoke() {
        /* No op */
    }
}
