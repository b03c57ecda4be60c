/*
 * Adapts a plain delta callback to Compose's DraggableState, so raw deltas and the drag scope's
 * dragBy calls both go to onDelta. drag() runs its block under a MutatorMutex, so concurrent drags
 * are resolved by their priority.
 */
package unnamed

import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import kotlinx.coroutines.coroutineScope

internal class DefaultDraggableState(val onDelta: (Float) -> Unit) : DraggableState {
    private val dragScope: DragScope = object : DragScope {
        override fun dragBy(pixels: Float): Unit = onDelta(pixels)
    }

    private val mutatorMutex = MutatorMutex()

    // A raw delta goes to onDelta too, as the drag scope's dragBy does.
    override fun dispatchRawDelta(delta: Float): Unit = onDelta(delta)

    override suspend fun drag(
        dragPriority: MutatePriority,
        block: suspend DragScope.() -> Unit
    ) {
        coroutineScope {
            // dragScope is the receiver for block, so every dragBy inside the block reaches
            // onDelta.
            mutatorMutex.mutateWith(dragScope, dragPriority, block)
        }
    }
}
