package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isOutOfBounds

/**
 * A press gesture handler that does nothing.
 */
private val NoPressGesture: suspend PressGestureScope.(Offset) -> Unit = { }

/**
 * The extension takes [AwaitPointerEventScope.awaitPointerEvent] and consume all the events until
 * all pointers are up.
 */
internal suspend fun AwaitPointerEventScope.awaitAllPointersUp() {
    var event: PointerEvent
    // Every change is consumed so no other handler acts on this gesture; the loop ends on the
    // first event with no pointer pressed.
    do {
        event = awaitPointerEvent()
        event.changes.forEach {
            it.consume()
        }
    } while (event.changes.any { it.pressed })
}

internal suspend fun AwaitPointerEventScope.awaitFirstDown(
    requireUnconsumed: Boolean
): PointerInputChange = awaitFirstDownOnPass(PointerEventPass.Main, requireUnconsumed)

internal suspend fun AwaitPointerEventScope.awaitFirstDownOnPass(
    pass: PointerEventPass,
    requireUnconsumed: Boolean
): PointerInputChange {
    var event: PointerEvent
    // An event counts only when all its changes are downs; with requireUnconsumed, downs consumed
    // elsewhere are skipped.
    do {
        event = awaitPointerEvent(pass)
    } while (
        !event.changes.all { if (requireUnconsumed) it.changedToDown() else it.changedToDownIgnoreConsumed() }
    )
    // Returns the first pointer even when several went down together.
    return event.changes[0]
}

internal suspend fun AwaitPointerEventScope.waitForUpOrCancellation(): PointerInputChange? {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        if (event.changes.all { it.changedToUp() }) {
            // All pointers are up
            return event.changes[0]
        }

        // A consumed down, or a pointer beyond bounds plus extended touch padding, cancels the
        // gesture.
        if (
            event.changes.any { it.consumed.downChange || it.isOutOfBounds(size, extendedTouchPadding) }
        ) {
            return null // Canceled
        }

        // Check for cancel by position consumption. We can look on the Final pass of the
        // existing pointer event because it comes after the Main pass we checked above.
        val consumeCheck = awaitPointerEvent(PointerEventPass.Final)
        if (consumeCheck.changes.any { it.isConsumed }) {
            return null
        }
    }
}
