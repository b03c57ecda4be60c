/*
 * Wraps a flow collector: each emit hands k0.L the context, a value um3.b computes once from it,
 * and a lambda forwarding to the wrapped collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

class UndispatchedContextCollector<T>(
    collector: FlowCollector<T>,
    val context: CoroutineContext
) : FlowCollector<T> {

    val contextHash = um3.b(context)

    // Forwards each value to the downstream collector
    val collectorWrapper: suspend (T) -> Unit = { value ->
        collector.emit(value)
    }

    override suspend fun emit(value: T) {
        k0.L(context, value, contextHash, collectorWrapper)
    }
}
