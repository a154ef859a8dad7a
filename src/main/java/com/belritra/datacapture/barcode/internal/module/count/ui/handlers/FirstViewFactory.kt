package com.belritra.datacapture.barcode.internal.module.count.ui.handlers

import android.content.Context
import android.view.View

/**
 * Builds the right hint view for a context by delegating to the owning DefaultGuidanceHandler.
 */
internal class FirstViewFactory(private val owner: DefaultGuidanceHandler) : (Context) -> View {

    override fun invoke(context: Context) = owner.createRightHintView(context)

}
