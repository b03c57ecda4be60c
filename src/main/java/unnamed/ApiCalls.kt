/*
 * Wraps network calls into Result values so that callers never handle exceptions. apiCall and
 * rawApiCall read Retrofit responses, while remoteCall and safeApiCall wrap calls that return the
 * body directly. Failures carry an HttpError holding the status and text. mapError then sorts such
 * a failure into an ErrorResponse category: by exception type first, then by status code.
 */
package unnamed

import com.briratia.hau.service.data.http.OfflineException
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException
import retrofit2.Response

/** A failed HTTP call: the status code (0 without a response) and what went wrong. */
data class HttpError(val code: Int, val message: String? = null)

/**
 * Only an HttpException carries a status; any other exception, for example an IOException, gets
 * code 0.
 */
private fun <T> failureOf(e: Exception): Result<T, HttpError> = Result.Failure(
    message = e.message,
    exception = e,
    errorData = HttpError(if (e is HttpException) e.code() else 0, e.message),
)

/**
 * Runs a Retrofit call and maps it to a result: the body on a 2xx response (Unit bodies may be
 * empty), otherwise the status; exceptions become failures too.
 */
suspend fun <T> apiCall(call: suspend () -> Response<T>): Result<T, HttpError> = try {
    val response = call()
    val body = response.body()
    @Suppress("UNCHECKED_CAST")
    when {
        // A non-2xx response becomes a failure with the reason phrase and the error body text, and
        // without an exception.
        !response.isSuccessful -> Result.Failure(message = response.message(), errorData = HttpError(response.code(), response.errorBody()?.string()))
        body != null -> Result.Success(body)
        else -> Result.Success(Unit as T)
    }
} catch (e: Exception) {
    failureOf(e)
}

/** Runs a Retrofit call whose response body is not needed. */
suspend fun rawApiCall(call: suspend () -> Response<*>): Result<Unit, HttpError> = try {
    val response = call()
    if (response.isSuccessful) {
        Result.Success(Unit)
    } else {
        Result.Failure(message = response.message(), errorData = HttpError(response.code(), response.errorBody()?.string()))
    }
} catch (e: Exception) {
    failureOf(e)
}

/** Runs a call of a cloud API that returns its body directly. */
suspend fun <T> remoteCall(call: suspend () -> T): Result<T, ErrorResponse> = try {
    Result.Success(call())
} catch (e: Exception) {
    // For these failures the status is 0 unless the exception is an HttpException, so mapError
    // classifies them mostly by exception type.
    ErrorMapper.mapError(failureOf<T>(e) as Result.Failure<HttpError>)
}

/** Like [remoteCall], for callers that need no error details. */
suspend fun <T> safeApiCall(call: suspend () -> T): Result<T, Unit> = try {
    Result.Success(call())
} catch (e: Exception) {
    Result.Failure(message = e.message, exception = e)
}

/** The error response of a failed call. */
fun ErrorMapper.mapError(failure: Result.Failure<HttpError>): Result.Failure<ErrorResponse> {
    val exception = failure.exception
    // The order matters: SocketTimeoutException and JsonEncodingException are both IOExceptions
    // and would be classed as TIMEOUT by the IOException branch if they were tested after it.
    val code = when {
        exception is OfflineException -> ErrorResponse.OFFLINE
        exception is SocketTimeoutException -> ErrorResponse.TIMEOUT
        exception is JsonDataException || exception is JsonEncodingException -> ErrorResponse.CORRUPTED
        exception is IOException -> ErrorResponse.TIMEOUT
        // Reached when no exception branch matched, including HttpException and failures with no
        // exception. For example, status 403 gives UNAUTHORIZED and status 500 gives UNKNOWN.
        failure.errorData?.code == 401 || failure.errorData?.code == 403 -> ErrorResponse.UNAUTHORIZED
        failure.errorData?.code == 404 -> ErrorResponse.NOT_FOUND
        else -> ErrorResponse.UNKNOWN
    }
    // The message prefers the HttpError text (the error body or exception message) over the
    // failure's own message, and the original failure is kept as the cause.
    return Result.Failure(
        message = failure.message,
        exception = exception,
        cause = failure,
        errorData = ErrorResponse(code, failure.errorData?.message ?: failure.message),
    )
}
