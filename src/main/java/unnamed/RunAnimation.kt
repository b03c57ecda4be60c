/*
 * Runs an animation on an Animatable frame by frame, keeping its internal state, target and
 * running flag in step. It returns the final state and whether the target was reached or the value
 * had to be corrected. finishRun is called on normal completion and on cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException

private suspend fun <T, V : AnimationVector> Animatable<T, V>.runAnimation(
    animation: Animation<T, V>,
    initialVelocity: T,
    startTime: Long,
    block: (Animatable<T, V>.() -> Unit)?
): AnimationResult<T, V> {
    // Set when the value had to be corrected while running, which ends the animation early
    var boundReached = false
    try {
        // Set the initial velocity
        internalState.velocityVector = typeConverter.convertToVector(initialVelocity)
        targetState.value = animation.targetValue
        isRunning.value = true
        val startState = internalState
        // endState takes a copy of the velocity vector, so frame updates to it do not change the
        // vector held by startState.
        val endState = AnimationState(
            startState.typeConverter,
            startState.value,
            copyVector(startState.velocityVector),
            startState.lastFrameTimeNanos,
            Long.MIN_VALUE,
            startState.isRunning
        )

        endState.animateWithState(animation, startTime) {
            updateState(internalState)
            val newT = convertFromVector(value)
            // If converting gives a different value, it has to be corrected. Both states take the
            // corrected value, block sees it once, and then the animation is cancelled.
            if (newT != value) {
                internalState.updateValue(newT)
                endState.updateValue(newT)
                block?.invoke(this@runAnimation)
                cancelAnimation()
                onCancel()
                boundReached = true
            } else {
                block?.invoke(this@runAnimation)
            }
        }
        val endReason =
            if (boundReached) AnimationEndReason.BoundReached else AnimationEndReason.TargetReached
        finishRun()
        return AnimationResult(endState, endReason)
    } catch (e: CancellationException) {
        finishRun()
        throw e
    }
}
