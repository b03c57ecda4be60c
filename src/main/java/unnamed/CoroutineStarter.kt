/*
 * Runs a suspending block on a receiver as a small state machine. The first resume starts the
 * block with this continuation as its completion, and the second resume passes the block's later
 * result through.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** [ContinuationImpl] that runs [block] on [receiver] as an unintercepted coroutine. */
internal class CoroutineStarter<BlockType : Function2<Any?, Continuation<Any?>, Any?>>(
    initialCompletion: Continuation<Any?>,
    currentContext: CoroutineContext,
    private val block: BlockType,
    private val receiver: Any?
) : ContinuationImpl(initialCompletion, currentContext) {

    /**
     * 0 before the block starts, 1 while it may be suspended, 2 once finished; any later resume
     * throws.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                // A failure passed to the first resume is rethrown, so the block never starts.
                result.getOrThrow()
                return block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
