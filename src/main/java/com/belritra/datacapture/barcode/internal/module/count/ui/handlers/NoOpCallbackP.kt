/*
 * Singleton function object with an empty invoke, returning Unit with no effect.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui.handlers

internal object NoOpCallbackP : () -> Unit {
    override fun invoke() {
        /* No op */
    }
}
