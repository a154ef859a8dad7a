/*
 * Couples a SavedStateRegistry to a StateOwner's lifecycle so that state can be attached, restored
 * and saved for that owner. performAttach must run while the lifecycle is still INITIALIZED.
 * performRestore attaches on first use and must run before the owner reaches STARTED, and
 * performSave writes the registry's state into the given bundle.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

class SavedStateRestarter private constructor(private val owner: StateOwner) {

    val savedStateRegistry: SavedStateRegistry = SavedStateRegistry()
    private var restored = false

    companion object {
        private val factory =
            Factory()

        @JvmStatic
        fun create(owner: StateOwner): SavedStateRestarter {
            return factory.create(owner)
        }
    }

    fun performAttach() {
        val lifecycle = owner.lifecycle

        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }

        lifecycle.addObserver(Recreator(owner))

        savedStateRegistry.performAttach(lifecycle)

        // Marks the attachment as done, so performRestore calls performAttach only when it has not
        // run yet.
        restored = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!restored) {
            performAttach()
        }

        val lifecycle = owner.lifecycle
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }

        savedStateRegistry.performRestore(savedState)
    }

    fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }

    class Factory {
        fun create(owner: StateOwner): SavedStateRestarter {
            return SavedStateRestarter(owner)
        }
    }
}
