package unnamed

import kotlinx.coroutines.coroutineScope

/**
 * Hands the current coroutine scope to [suspendingPointerInputFilter] and then runs [block] on it.
 */
private suspend fun runPointerInput(
    suspendingPointerInputFilter: SuspendingPointerInputFilter,
    block: suspend PointerInputScope.() -> Unit
) {
    // Returns only after block and anything launched in the attached scope complete.
    coroutineScope {
        suspendingPointerInputFilter.attachScope(this)
        suspendingPointerInputFilter.block()
    }
}
