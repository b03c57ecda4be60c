package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Internal class that implements drop behavior for Flow using a simple counter.
 */
internal class DropFlowCollector<T>(
    private val skipCounter: Counter,
    private val dropCount: Int,
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Check if we should drop this item
        if (skipCounter.count < dropCount) {
            skipCounter.count++
        } else {
            downstream.emit(value)
        }
    }
}
