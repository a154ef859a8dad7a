/*
 * Singleton function object doing nothing when invoked, returning Unit at once.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui.handlers

internal object NoOpCallbackR : () -> Unit {
    override fun invoke() {
        /* No op */
    }
}
