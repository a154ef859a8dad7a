package com.belritra.datacapture.barcode.internal.module.count.ui.handlers

/**
 * Queues a FirstViewFactory on the owner's animation queue and returns the Canceler from addView.
 */
internal class FirstViewProvider(private val owner: DefaultGuidanceHandler) : () -> AnimationQueue.Canceler {

    override fun invoke() = owner.animationQueue.addView(FirstViewFactory(owner))

}
