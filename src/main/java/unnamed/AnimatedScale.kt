/*
 * Animates a Float Animatable to scale 1 when the target is visible and to 0.8 otherwise, using
 * the given animation spec.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun Animatable<Float, AnimationVector1D>.animatedScale(
    targetVisible: Boolean,
    animationSpec: AnimationSpec<Float>
) {
    val targetValue = if (targetVisible) 1f else .8f
    animateTo(targetValue, animationSpec)
}
