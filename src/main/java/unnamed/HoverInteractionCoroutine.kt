/*
 * Clears the interaction source from the hover state when disabled; otherwise does nothing.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.foundation.interaction.InteractionSource

private suspend fun hoverInteractionCoroutine(
    enabled: Boolean,
    hoverState: State<HoverState>,
    interactionSource: InteractionSource,
) {
    if (!enabled) hoverState.clearValue(interactionSource)
}
