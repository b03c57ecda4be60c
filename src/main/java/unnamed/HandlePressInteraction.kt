/*
 * Reports a press gesture to an interaction source while honouring a tap delay. A child coroutine
 * emits Press, after TAP_TIMEOUT if the function held in isPressedState returns true, while this
 * call waits for release. Depending on whether that Press was already emitted and whether release
 * succeeded, it then emits Release or Cancel, or a Press and Release pair, and clears pressedState
 * in every path.
 */
package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HandlePressInteraction(
    private val interactionSource: PressGestureScope,
    private val pressPoint: Offset,
    private val interactionCollector: MutableInteractionSource,
    private val pressedState: MutableState<PressInteraction.Press?>,
    private val isPressedState: State<() -> Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val delayJob = scope.launch {
            if (isPressedState.value()) delay(ViewConfigs.TAP_TIMEOUT)
            val press = PressInteraction.Press(pressPoint)
            interactionCollector.emit(press)
            pressedState.value = press
        }
        val success = interactionSource.tryAwaitRelease()
        // An inactive delay job has finished, so Press was emitted and stored; that stored press
        // is released or cancelled.
        if (!delayJob.isActive) {
            val press = pressedState.value ?: run {
                pressedState.value = null
                return
            }
            interactionCollector.emit(
                if (success) PressInteraction.Release(press) else PressInteraction.Cancel(press)
            )
            pressedState.value = null
        } else {
            // Released before the delayed press was emitted: emit press and release together.
            delayJob.cancel()
            // Waits for the cancellation to complete so the child cannot emit its own Press after
            // the pair below.
            delayJob.join()
            if (success) {
                PressInteraction.Press(pressPoint).also {
                    interactionCollector.emit(it)
                    interactionCollector.emit(PressInteraction.Release(it))
                    pressedState.value = null
                }
            } else {
                pressedState.value = null
            }
        }
    }
}
