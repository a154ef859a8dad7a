/*
 * Compares two possibly null Bundles by content. Nested Bundles are compared by recursing, and
 * every other value goes through deep equality, which also compares arrays element by element.
 */
package app.common2

import android.os.Bundle

object BundleUtils {
    @JvmStatic
    fun areEqual(
        bundleOne: Bundle?,
        bundleTwo: Bundle?
    ): Boolean {
        if (bundleOne == null && bundleTwo == null) return true
        if (bundleOne == null || bundleTwo == null) return false
        // Equal sizes plus the containment check below mean both key sets are identical, so
        // looping over bundleOne's keys covers every key.
        if (bundleOne.size() != bundleTwo.size()) return false

        @Suppress("DEPRECATION")
        if (!bundleOne.keySet().containsAll(bundleTwo.keySet())) return false

        @Suppress("DEPRECATION")
        for (key in bundleOne.keySet()) {
            val valueOne = bundleOne[key]
            val valueTwo = bundleTwo[key]

            if (valueOne is Bundle && valueTwo is Bundle) {
                if (!areEqual(valueOne, valueTwo)) return false
            } else if (!java.util.Objects.deepEquals(valueOne, valueTwo)) {
                return false
            }
        }
        return true
    }
}
