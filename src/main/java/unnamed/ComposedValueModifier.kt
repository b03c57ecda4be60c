/*
 * Tracks pointer hover on a Compose element and reports it through the given
 * MutableInteractionSource as a StartInteraction on enter and a matching EndInteraction on exit.
 * The StartInteraction in progress is held in remembered state, which all three code paths share:
 * pointer events, disabling, and disposal. Holding it there is what lets each of those paths end
 * exactly the interaction that was started. Disabling the modifier or swapping the interaction
 * source ends any open interaction, so collectors are not left with a start that has no end.
 */
package unnamed

import android.annotation.SuppressLint
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

@SuppressLint("ComposeModifierComposed")
internal fun Modifier.composedValueModifier(
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
): Modifier = composed {
    // Holds the StartInteraction currently open, or null when none is open; it survives
    // recomposition.
    val valueState = remember { mutableStateOf<StartInteraction?>(null) }

    DisposableEffect(interactionSource) {
        // onDispose cannot suspend, so tryEmit is used here instead of emit to send the closing
        // interaction.
        onDispose {
            valueState.value?.let { existingValue ->
                interactionSource.tryEmit(EndInteraction(existingValue))
                valueState.value = null
            }
        }
    }

    // Keyed on enabled, so it reruns on each toggle; on a switch to false it ends any open
    // interaction, because the pointerInput block below is then dropped and would never see the
    // Exit.
    LaunchedEffect(enabled) {
        if (!enabled) {
            clearValue(valueState, interactionSource)
        }
    }

    if (enabled) {
        Modifier.pointerInput(interactionSource) {
            coroutineScope {
                awaitPointerEventScope {
                    while (true) {
                        val event = awaitPointerEvent()
                        when (event.type) {
                            // Each event gets its own coroutine so that emitting does not block
                            // awaitPointerEvent; other event types are ignored.
                            PointerEventType.Enter -> launch { ensureValueCreated(interactionSource, valueState) }
                            PointerEventType.Exit -> launch { clearValue(valueState, interactionSource) }
                        }
                    }
                }
            }
        }
    } else {
        Modifier
    }
}

private suspend fun ensureValueCreated(
    interactionSource: MutableInteractionSource,
    valueState: MutableState<StartInteraction?>,
) {
    // Enter only starts a new interaction if none is open, so repeated Enter events never emit a
    // second start.
    if (valueState.value == null) {
        val valueCreated = StartInteraction()
        interactionSource.emit(valueCreated)
        valueState.value = valueCreated
    }
}

private suspend fun clearValue(
    valueState: MutableState<StartInteraction?>,
    interactionSource: MutableInteractionSource,
) {
    // A null value makes this a no-op, so Exit without Enter, or a repeat of disable, emits
    // nothing.
    valueState.value?.let { existingValue ->
        val cancelValue = EndInteraction(existingValue)
        interactionSource.emit(cancelValue)
        valueState.value = null
    }
}
