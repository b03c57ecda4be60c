package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.animateValueCoroutine(
    values: Channel<Any>,
    animatable: Animatable<Any, AnimationVector>,
    animationSpec: State<AnimationSpec<Any>>,
    endListener: State<((Any) -> Unit)?>,
) {
    // Runs until the channel is closed.
    for (valueToAnimateTo in values) {
        // Prefer a newer pending target if one is already queued
        val valueToLaunch = values.tryReceive().getOrNull() ?: valueToAnimateTo
        // Each target gets its own child; a newer animateTo cancels the running one, so the latest
        // target wins.
        launch {
            // No animation and no end callback when already heading for the target.
            if (valueToLaunch != animatable.targetValue) {
                animatable.animateTo(
                    targetValue = valueToLaunch,
                    animationSpec = animationSpec.value,
                )
                // Skipped if the animation was interrupted, since animateTo then throws.
                endListener.value?.invoke(animatable.targetValue)
            }
        }
    }
}
