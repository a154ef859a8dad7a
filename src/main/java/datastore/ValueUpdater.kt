/*
 * Holds a transform and its input; runWith applies the transform to the input and does not use the
 * scope.
 */
package datastore

import kotlinx.coroutines.CoroutineScope

private class ValueUpdater<T : Any>(
    private val block: suspend (value: T?) -> T?,
    private val value: T?,
) {
    suspend fun runWith(scope: CoroutineScope): T? = block(value)
}
