package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse

typealias AuthRequest = AuthorizationRequest
typealias AuthorizationRequest = net.openid.appauth.AuthorizationRequest
typealias ClientSecretAuthentication = ClientSecretBasic
typealias AuthManager = AuthRepository
typealias AuthPreferencesHolder = AuthRepository
typealias AuthStore = AuthStatePreference

/** Builds the app's authorization request (code flow with PKCE) for the issuer's configuration. */
class AuthRequestBuilder(private val configuration: AuthorizationServiceConfiguration) {
    fun buildAuthRequest(): AuthRequest = net.openid.appauth.AuthorizationRequest.Builder(
        configuration,
        BuildEnvironment.ACTIVE.clientId,
        ResponseTypeValues.CODE,
        BuildEnvironment.ACTIVE.redirectUri,
    ).setScope(SCOPE).build()

    companion object {
        const val SCOPE = "openid profile email offline_access"
    }
}

/** Stores the outcome of a token request and resumes the waiting refresh with it. */
class TokenCallback(
    private val repository: AuthRepository,
    private val continuation: Continuation<Result<Unit, Unit>>,
) : AuthorizationService.TokenResponseCallback {
    override fun onTokenRequestCompleted(response: TokenResponse?, ex: AuthorizationException?) {
        repository.updateAuthState(response, ex)
        continuation.resume(
            if (response != null && ex == null) {
                Result.Success(Unit)
            } else {
                "Token request failed: $ex".logError()
                Result.Failure(message = "Token request failed.", exception = ex)
            }
        )
    }
}
