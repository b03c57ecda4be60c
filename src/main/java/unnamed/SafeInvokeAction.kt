package unnamed

/**
 * Any Throwable from action becomes an error result instead of propagating.
 */
suspend fun safeInvoke(action: suspend () -> Any): ApiResult<Any> {
    return try {
        ApiResult.Success(action())
    } catch (error: Throwable) {
        errorResultOf(error)
    }
}
