// Stand-in for the barcode-scanning SDK's guidance animation queue (com.belritra.datacapture, not
// served): creates the guidance views in the container it is attached to and runs view changes there.
package com.belritra.datacapture.barcode.internal.module.count.ui.handlers

import android.content.Context
import android.view.View
import android.view.ViewGroup

class AnimationQueue {
    fun interface Canceler {
        fun cancel()
    }

    private var container: ViewGroup? = null
    private val pending = mutableListOf<() -> Unit>()

    fun attach(container: ViewGroup) {
        this.container = container
        pending.forEach { it() }
        pending.clear()
    }

    fun getContainer(): ViewGroup? = container

    fun enqueue(factory: (Context) -> View, existing: View?) {
        if (existing == null) {
            addView(factory)
        }
    }

    fun addView(factory: (Context) -> View): Canceler {
        var view: View? = null
        runWithContainer {
            view = factory(it.context).also { created -> it.addView(created) }
        }
        return Canceler { view?.let { container?.removeView(it) } }
    }

    fun runWithContainer(block: (ViewGroup) -> Unit) {
        val current = container
        if (current != null) {
            current.post { block(current) }
        } else {
            pending += { container?.let(block) }
        }
    }
}
