/*
 * Handles an AppAuth login: the redirect Intent is parsed into a response or exception and stored
 * through the auth preferences holder, and a token refresh follows. The status checks combine the
 * stored auth state with a role read from fetched user info, and loadToken maps token errors to
 * app exceptions. Failures travel as Result values and pass through unchanged unless remapped.
 */
package unnamed

import android.content.Intent
import com.briratia.hau.service.login.ui.AppHttpRequestAccessTokenNull
import com.briratia.hau.service.login.ui.AppHttpRequestServiceUnavailable
import com.briratia.hau.service.login.ui.OAuth2AccessToken
import com.briratia.hau.service.login.ui.OAuthNoClient
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse

class LoginUseCase(private val authRepository: AuthPreferencesHolder, private val userRepository: UserRepository) {

    /**
     * The refresh runs only if updating the authorization succeeded; a failure from either step
     * becomes a Failure with this one fixed message.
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

    /**
     * True only if checkAuthState passes and the user has the role; a failed user-info fetch is
     * returned as is, and checkAuthState runs only after a successful fetch.
     */
    suspend fun isAuthenticated(): Result<Boolean, Unit> {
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

    /**
     * The response and exception both go to updateAuthState before the outcome is decided; the
     * result depends only on whether the Intent carried an exception.
     */
    suspend fun updateAuthorization(dataIntent: Intent): Result<Unit, Unit> {
        val authResponse = AuthorizationResponse.fromIntent(dataIntent)
        val authException = AuthorizationException.fromIntent(dataIntent)
        
        authRepository.updateAuthState(authResponse, authException)
        return when (authException) {
            null -> Result.Success(Unit)
            else -> Result.Failure(exception = authException)
        }
    }

    /** Success(true) when [data] carries an authorization response. */
    fun isOAuthAuthorized(data: Intent?): Result<Boolean, Unit> =
        Result.Success(data != null && AuthorizationResponse.fromIntent(data) != null)

    /** Drops the stored authorization, so the next login starts afresh. */
    fun resetState() = authRepository.getAuthStatePreference().save(AuthState())

    suspend fun createAuthorizationIntentRequest(): AuthorizationRequest? = authRepository.createAuthRequest()

    /**
     * Makes sure a valid access token is stored: refreshes it, or exchanges the last authorization
     * code. Fails with AppHttpRequestAccessTokenNull when there is nothing to refresh or exchange,
     * with an expired OAuth2AccessToken when the server refuses the grant.
     */
    suspend fun loadToken(): Result<Unit, Unit> {
        val authState = authRepository.getAuthStatePreference().load()
        // Fails early only if there is neither a refresh token nor an earlier authorization
        // response; a null saved state counts as having neither.
        if (authState?.refreshToken.isNullOrEmpty() && authState?.lastAuthorizationResponse == null) {
            return Result.Failure(exception = AppHttpRequestAccessTokenNull())
        }
        return when (val result = authRepository.refreshAccessToken()) {
            is Result.Success -> result
            is Result.Failure -> {
                // An exception that is not an AuthorizationException gives null here, reaches the
                // else branch and keeps the original failure.
                val error = result.exception as? AuthorizationException
                when {
                    error == AuthorizationException.TokenRequestErrors.INVALID_GRANT -> Result.Failure(exception = OAuth2AccessToken(expired = true))
                    error == AuthorizationException.TokenRequestErrors.INVALID_CLIENT -> Result.Failure(exception = OAuthNoClient())
                    // Any other general-error AuthorizationException, such as a network failure,
                    // is reported as service unavailable.
                    error?.type == AuthorizationException.TYPE_GENERAL_ERROR -> Result.Failure(exception = AppHttpRequestServiceUnavailable())
                    else -> result
                }
            }
        }
    }

    suspend fun userHasRequiredRole(): Result<Boolean, Unit> {
        // The user must have this exact role text in roleAsString; a failed fetch passes through
        // unchanged.
        return when (val result = userRepository.fetchUserInfo()) {
            is Result.Failure -> result
            is Result.Success -> Result.Success("extranet-LDT-User" in result.value.roleAsString)
        }
    }
}
