package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class FlowHelper {
    companion object {
        // Emits the value and then aborts the flow that is being collected
        @JvmStatic
        suspend fun <T> emitAndAbort(collector: FlowCollector<T>, data: T) {
            collector.emit(data)
            // The exception is a CancellationException carrying this collector, so it ends
            // collection right after the single emitted value.
            throw AbortFlowException(collector)
        }

        // Creates the Lazy implementation that fits the given thread-safety mode
        @JvmStatic
        fun <T> createDefaultTypeQualifiers(
            mode: LazyThreadSafetyMode,
            initializer: () -> T
        ): Lazy<T> =
            when (mode) {
                // The when covers every LazyThreadSafetyMode value, so it needs no else branch.
                LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
                LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
                LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
            }
    }
}
