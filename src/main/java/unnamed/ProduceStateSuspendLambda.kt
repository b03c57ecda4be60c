/*
 * Runs a producer block in a scope that writes to the given state and uses the caller's coroutine
 * context.
 */
package unnamed

internal suspend fun CoroutineScope.runProducer(
    producer: suspend ProduceStateScope<Any?>.() -> Unit,
    state: MutableState<Any?>
) {
    val scope = ProduceStateScopeImpl(
        state,
        coroutineContext
    )
    scope.producer()
}
