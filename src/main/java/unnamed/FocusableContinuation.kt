/*
 * Runs the focus-gain steps of a focusable element as one suspend call, keeping the current Focus
 * interaction in a shared MutableState so each call can close the one before it.
 */
package unnamed

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.layout.RelocationRequester
import androidx.compose.runtime.MutableState

// Ends any previous focus interaction, starts a new one and brings the element into view.
@OptIn(ExperimentalComposeUiApi::class)
class FocusableContinuation(
    private val focusState: MutableState<FocusInteraction.Focus?>,
    private val interactionSource: MutableInteractionSource?,
    private val bringIntoViewRequester: RelocationRequester
) {
    suspend operator fun invoke() {
        // The old Focus is closed and the state cleared before a new one opens, so the source
        // never has two focus interactions open; with a null source only the state changes.
        focusState.value?.let {
            interactionSource?.emit(FocusInteraction.Unfocus(it))
            focusState.value = null
        }
        val interaction = FocusInteraction.Focus()
        interactionSource?.emit(interaction)
        focusState.value = interaction
        bringIntoViewRequester.bringIntoView()
    }
}
