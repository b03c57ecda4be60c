/*
 * Runs a suspend block on a PausingDispatcher whose dispatch queue is handed, with a lifecycle and
 * minimum state, to a LifecycleController.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

public suspend fun <T> CoroutineScope.whenStateAtLeast(
    lifecycle: Lifecycle,
    minState: Lifecycle.State,
    block: suspend CoroutineScope.() -> T
): T {
    // A parent Job is required because the controller receives it.
    val job = coroutineContext[Job] ?:
        throw IllegalStateException("when[State] methods should have a parent job")

    val dispatcher = PausingDispatcher()
    val controller = LifecycleController(
        lifecycle = lifecycle,
        minState = minState,
        dispatchQueue = dispatcher.dispatchQueue,
        parentJob = job
    )

    try {
        return withContext(dispatcher, block)
    } finally {
        // Runs even when block throws or is cancelled.
        controller.finish()
    }
}
