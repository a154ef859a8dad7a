/*
 * Unwraps read states for a downstream collector: values are emitted as their bare payload, Error
 * and Fault rethrow their exception, and Empty fails with an IllegalStateException.
 */
package datastore

import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(val downstream: FlowCollector<Any?>) :
    FlowCollector<ReadState> {
    override suspend fun emit(value: ReadState) {
        when (value) {
            is ReadState.Value -> downstream.emit(value.readValue)
            is ReadState.Error -> throw value.exception
            is ReadState.Fault -> throw value.exception
            is ReadState.Empty ->
                error(
                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )
        }
    }
}
