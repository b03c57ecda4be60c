package unnamed

import android.content.Intent
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

class LoginUseCase(private val authRepository: AuthPreferencesHolder, private val userRepository: UserRepository) {

    /**
     * Any failure, from the intent or from the token refresh, becomes the same message; the
     * underlying error is not passed on.
     */
    suspend fun handleAuthResult(intent: Intent): Result<Unit, Unit> {
        return when (val result = updateAuthorization(intent)) {
            is Result.Failure -> result
            is Result.Success -> authRepository.refreshAccessToken()
        }.fold(onSuccess = {
            Result.Success(it)
        }, onFailure = {
            Result.Failure("Cannot update auth token. Authorization failed.")
        })
    }

    suspend fun isAuthenticated(): Result<Boolean, Unit> {
        // True only when the role check and the stored auth state both pass; a failed user lookup
        // is returned as is.
        return when (val result = userHasRequiredRole()) {
            is Result.Failure -> result
            is Result.Success -> Result.Success(authRepository.checkAuthState() and result.value)
        }
    }

    suspend fun isAuthorized(): Result<Boolean, Unit> {
        return when (val result = userHasRequiredRole()) {
            is Result.Failure -> result
            is Result.Success -> Result.Success(authRepository.checkAuthState() and result.value)
        }
    }

    suspend fun updateAuthorization(dataIntent: Intent): Result<Unit, Unit> {
        val authResponse = AuthorizationResponse.fromIntent(dataIntent)
        val authException = AuthorizationException.fromIntent(dataIntent)
        
        // Stored before the error check, so a failed response is recorded too.
        authRepository.updateAuthState(authResponse, authException)
        return when (authException) {
            null -> Result.Success(Unit)
            else -> Result.Failure(exception = authException)
        }
    }

    suspend fun userHasRequiredRole(): Result<Boolean, Unit> {
        return when (val result = userRepository.getUserInfo()) {
            is Result.Failure -> result
            is Result.Success -> Result.Success("extranet-LDT-User" in result.value.roleAsString)
        }
    }
}
