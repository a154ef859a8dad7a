package com.belritra.datacapture.barcode.internal.module.count.ui.handlers

/**
 * A no-op callback: invoking it does nothing and returns Unit.
 */
internal object ConfirmActionHandler : () -> Unit {

    override fun invoke() = Unit

}
