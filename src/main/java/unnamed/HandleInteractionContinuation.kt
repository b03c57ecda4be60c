/*
 * Suspends while the state layer's animatable animates back to 0.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec

private suspend fun StateLayer.handleInteraction(animationSpec: AnimationSpec<Float>) {
    animatable.animateTo(0f, animationSpec)
}
