/*
 * Turns a ReadState flow into a flow of plain values by collecting through MappingCollector.
 */
package datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class MappingFlow(val upstream: Flow<ReadState>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(MappingCollector(collector))
    }
}
