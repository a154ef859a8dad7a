/*
 * Stores a StateOwner on a view as a tag and finds the nearest one by walking from a view up
 * through its parents.
 */
package app.savedstate

import android.view.View

object ViewTreeOwners {

    // Walks up the view hierarchy and returns the first owner stored as a view tag
    @JvmStatic
    fun findOwner(view: View): StateOwner? {
        // The walk ends at the first parent that is not a View; the result is null when no view on
        // the path carries an owner tag.
        return generateSequence(view, ParentViewFinder).mapNotNull(TaggedOwnerFinder).firstOrNull()
    }

    @JvmStatic
    fun setOwner(view: View, stateOwner: StateOwner?) {
        // Passing null clears the tag, so lookups from this view continue to its parents.
        view.setTag(TagIds.ownerTag, stateOwner)
    }

    private object ParentViewFinder : (View) -> View? {
        override fun invoke(view: View): View? {
            val parent = view.parent

            return parent as? View
        }
    }

    private object TaggedOwnerFinder : (View) -> StateOwner? {
        override fun invoke(view: View): StateOwner? {
            val tag = view.getTag(TagIds.ownerTag)

            return tag as? StateOwner
        }
    }
}
