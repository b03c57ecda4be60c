/*
 * Runs the block in the owner's lifecycle scope each time it reaches STARTED, cancels it when the
 * owner stops, and runs it again on the next start.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun LifecycleOwner.launchDurableOnStart(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
}
