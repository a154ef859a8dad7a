/*
 * Runs one initialization transform under the shared mutex, and fails with an
 * IllegalStateException while the shared flag is true. It applies updateData to the current shared
 * value and writes to the store only when the result differs by equals. Because the value lives in
 * a shared reference, later callers see the update.
 */
package datastore

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private class InitializerImpl<T>(
    private val lock: Mutex,
    private val beingInitialized: Ref.BooleanRef,
    private val updateDataValue: Ref.ObjectRef<T>,
    private val store: DataStoreImpl<T>
) : Initializer<T> {
    override suspend fun initializeWith(updateData: suspend (T) -> T): T {
        lock.withLock {
            check(!beingInitialized.element) {
                "InitializerApi.updateData should not be called after initialization is complete."
            }

            val transformedValue = updateData(updateDataValue.element)
            if (transformedValue != updateDataValue.element) {
                store.writeData(transformedValue)
                updateDataValue.element = transformedValue
            }

            return updateDataValue.element
        }
    }
}
