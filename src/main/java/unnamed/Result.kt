/*
 * Carries either a value or a failure through data and use-case calls, without throwing. Success
 * has no error type and Failure has no value type, so through variance both fit any Result<T, E>.
 * Some helpers run a callback for one side and return the same Result. Others chain a success into
 * the next call and pass a failure through unchanged. catching turns a thrown Exception into a
 * Failure.
 */
package unnamed

/**
 * Outcome of a data or use-case call: a value, or a failure with an optional message, exception,
 * the failure it was derived from and error data (for example an [ErrorResponse]).
 */
sealed class Result<out T, out E> {

    data class Success<out T>(val value: T) : Result<T, Nothing>() {
        /**
         * data and result are other names for value.
         */
        val data: T get() = value
        val result: T get() = value
    }

    /**
     * Failure is not a data class, so two failures with equal fields are not equal. Its toString
     * lists the fields for logging.
     */
    open class Failure<out E>(
        val message: String? = null,
        val exception: Throwable? = null,
        val cause: Result<*, *>? = null,
        val errorData: E? = null,
    ) : Result<Nothing, E>() {
        override fun toString() = "Failure(message=$message, exception=$exception, cause=$cause, errorData=$errorData)"
    }

    val successValue: T? get() = (this as? Success)?.value

    /**
     * failure and failureOrNull return the same errorData. A Failure without errorData gives null,
     * just like a Success does.
     */
    val failure: E? get() = (this as? Failure)?.errorData

    fun failureOrNull(): E? = (this as? Failure)?.errorData

    inline fun <R> fold(onSuccess: (T) -> R, onFailure: (Failure<E>) -> R): R = when (this) {
        is Success -> onSuccess(value)
        is Failure -> onFailure(this)
    }

    inline fun onSuccess(action: (T) -> Unit): Result<T, E> {
        if (this is Success) action(value)
        return this
    }

    inline fun onFailure(action: (Failure<E>) -> Unit): Result<T, E> {
        if (this is Failure) action(this)
        return this
    }

    /**
     * A Result holds only one side, so at most one of the two callbacks runs.
     */
    inline fun inspect(onSuccess: (T) -> Unit = {}, onFailure: (Failure<E>) -> Unit = {}): Result<T, E> =
        onSuccess(onSuccess).onFailure(onFailure)

    /** Calls [action] with the failure's exception (or one made from its message). */
    inline fun catch(action: (Throwable) -> Unit) {
        // A failure without an exception gets a new IllegalStateException built from its message,
        // so action always receives a Throwable. A success calls nothing.
        if (this is Failure) action(exception ?: IllegalStateException(message))
    }

    companion object {
        /** Runs [block] and wraps what it returns, or what it throws. */
        inline fun <T> catching(block: () -> T): Result<T, Nothing> = try {
            // Errors are not caught and propagate. CancellationException is an Exception, so it is
            // wrapped like any other.
            Success(block())
        } catch (e: Exception) {
            Failure(message = e.message, exception = e)
        }
    }
}

/** The value, or what [onFailure] gives for the failure (it may return from the caller). */
inline fun <T, E> Result<T, E>.getOrThrow(onFailure: (Result.Failure<E>) -> T): T = when (this) {
    is Result.Success -> value
    is Result.Failure -> onFailure(this)
}

/** Continues a success with the next result-returning step. */
inline fun <T, E, R> Result<T, E>.mapResult(next: (T) -> Result<R, E>): Result<R, E> = when (this) {
    is Result.Success -> next(value)
    is Result.Failure -> this
}

/** Flat-maps a success into the next call. */
inline infix fun <T, E, R> Result<T, E>.then(next: (T) -> Result<R, E>): Result<R, E> = when (this) {
    is Result.Success -> next(value)
    is Result.Failure -> this
}

/**
 * Both helpers wrap the receiver in a Success with Nothing as the error type, so the result fits
 * any error type.
 */
fun <T> List<T>.fromList(): Result<List<T>, Nothing> = Result.Success(this)

fun <T> T.fromValue(): Result<T, Nothing> = Result.Success(this)
