/*
 * Singleton callback with an empty invoke, fitting any () -> Unit parameter.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui.handlers

internal object NoOpCallbackS : () -> Unit {
    override fun invoke() {
        /* No op */
    }
}
