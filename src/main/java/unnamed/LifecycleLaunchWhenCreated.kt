/*
 * Runs the given suspending block once the lifecycle is at least CREATED, suspending the caller
 * until the block finishes.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope

internal class LifecycleLaunchWhenCreated(
    private val lifecycle: Lifecycle,
    private val block: suspend CoroutineScope.() -> Unit,
) {
    suspend operator fun invoke() {
        lifecycle.whenStateAtLeast(
            minState = Lifecycle.State.CREATED,
            block = block,
        )
    }
}
