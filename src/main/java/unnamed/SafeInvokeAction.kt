package unnamed

import kotlinx.coroutines.CancellationException

/**
 * Any Throwable from action but a cancellation becomes an error result instead of propagating.
 */
suspend fun safeInvoke(action: suspend () -> Any): ApiResult<Any> {
    return try {
        ApiResult.Success(action())
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (error: Throwable) {
        errorResultOf(error)
    }
}
