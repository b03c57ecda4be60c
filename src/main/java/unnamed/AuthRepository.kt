/*
 * Wraps an AppAuth AuthorizationService and a persisted auth state to support sign-in, sign-out
 * and token refresh. Each request-building path first suspends on fetchServerConfig, which turns
 * the callback-based discovery fetch into a nullable result, and then builds the request from that
 * configuration. The logout path reuses a full authorization request to fill the end-session query
 * parameters. Authorization and token results are merged into the stored AuthState by load, update
 * and save, starting from an empty AuthState when nothing is stored.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.TokenResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration

class AuthRepository(
    private val authStatePreference: AuthStatePreference,
    private val authService: AuthorizationService
) {
    /**
     * Returns null instead of throwing when discovery fails, so callers must treat null as meaning
     * login could not start.
     */
    suspend fun createAuthRequest(): AuthorizationRequest? {
        val serverConfig = fetchServerConfig()
        if (serverConfig == null) {
            "AuthRequest creation failed. Could not fetch server config.".logError()
            return null
        }
        return AuthRequestBuilder(serverConfig).buildAuthRequest()
    }

    suspend fun createLogoutRequest(): Intent? {
        val serverConfig = fetchServerConfig()
        if (serverConfig == null) {
            "AuthRequest creation failed. Could not fetch server config.".logError()
            return null
        }
        // A full authorization request is built only to supply its configuration, redirect URI,
        // client id, state, scope, PKCE values and extra parameters for the end-session URL.
        return logoutRequestIntent(AuthRequestBuilder(serverConfig).buildAuthRequest())
    }

    suspend fun refreshAccessToken(): Result<Unit, Unit> {
        "refresh access token".logInfo()
        val authState = authStatePreference.load()
        // Without a refresh token the last authorization code is exchanged instead
        val tokenRequest = if (authState?.refreshToken.isNullOrEmpty()) {
            authState?.lastAuthorizationResponse?.createTokenExchangeRequest()
        } else {
            authState?.createTokenRefreshRequest()
        }
        // This is null when no state is stored, or when the state has neither a refresh token nor
        // a previous authorization response.
        if (tokenRequest == null) {
            return Result.Failure("AccessToken refresh failed. Could not create TokenRequest.")
        }
        // The client secret is kept reversed
        val clientAuthentication = ClientSecretBasic("CLIENT_SECRET_PLACEHOLDER".reversed())
        // Suspends until TokenCallback resumes cont, so the returned Result is whatever that
        // callback resumes with.
        return suspendCoroutine { cont ->
            val callback = TokenCallback(this, cont)
            authService.performTokenRequest(tokenRequest, clientAuthentication, callback)
        }
    }

    private suspend fun fetchServerConfig(): AuthorizationServiceConfiguration? {
        // Bridges the callback-based discovery fetch to a suspend call; ServerConfigCallback turns
        // any fetch error into a null result rather than an exception.
        return suspendCoroutine { cont ->
            val uri = Uri.parse(AuthServerConfig.authServerBaseUrl)
            AuthorizationServiceConfiguration.fetchFromIssuer(uri, ServerConfigCallback(cont), BuildEnvironment.ACTIVE.connectionBuilder)
        }
    }

    fun getAuthStatePreference() = authStatePreference

    /**
     * True when the stored auth state holds a valid authorization.
     */
    fun checkAuthState(): Boolean = authStatePreference.load()?.isAuthorized == true

    /**
     * Records the result of an authorization request in the stored auth state.
     */
    fun updateAuthState(response: AuthorizationResponse?, exception: AuthorizationException?) {
        // Falling back to a new AuthState lets the first response be recorded when nothing is
        // stored yet; save must follow update or the merged state is lost.
        val authState = authStatePreference.load() ?: AuthState()
        authState.update(response, exception)
        authStatePreference.save(authState)
    }

    /**
     * Records the result of a token request in the stored auth state.
     */
    fun updateAuthState(response: TokenResponse?, exception: AuthorizationException?) {
        // Uses the same load, update and save order as the authorization overload, but merges a
        // token response.
        val authState = authStatePreference.load() ?: AuthState()
        authState.update(response, exception)
        authStatePreference.save(authState)
    }

    fun getAccessToken(): String {
        // Returns an empty string, not null, when no state is stored or the state holds no access
        // token.
        return authStatePreference.load()?.accessToken.orEmpty()
    }

    /**
     * Skips null values so that optional fields add no parameter, and returns the same builder so
     * calls can be chained.
     */
    private fun Uri.Builder.appendParam(param: String, value: String?): Uri.Builder {
        if (value != null) {
            appendQueryParameter(param, value)
        }
        return this
    }

    private fun logoutRequestIntent(authRequest: AuthorizationRequest): Intent? {
        val customTabsIntent = authService.createCustomTabsIntentBuilder().build()
        val browserDescriptor = authService.browserDescriptor
        if (browserDescriptor == null) {
            "Creation of logout intent failed. BrowserDescriptor is null".logError()
            return null
        }
        // The end_session_endpoint is read from the raw discovery JSON, and getString throws a
        // JSONException if that key is absent.
        val discoveryDocument = authRequest.configuration.toJson().getJSONObject("discoveryDoc")
        val endSessionEndpoint = discoveryDocument.getString("end_session_endpoint")
        val uri = Uri.parse(endSessionEndpoint).buildUpon()
            .appendQueryParameter("redirect_uri", authRequest.redirectUri.toString())
            .appendQueryParameter("client_id", authRequest.clientId)
            .appendQueryParameter("response_type", authRequest.responseType)
        // appendParam changes the builder in place, so its return value can be ignored here.
        uri.appendParam("state", authRequest.state)
        uri.appendParam("scope", authRequest.scope)

        // The PKCE challenge and its method are sent only when the request carries a code
        // verifier.
        if (authRequest.codeVerifier != null) {
            uri.appendQueryParameter("code_challenge", authRequest.codeVerifierChallenge)
                .appendQueryParameter("code_challenge_method", authRequest.codeVerifierChallengeMethod)
        }

        val additionalParams = authRequest.additionalParameters
        for ((key, value) in additionalParams) {
            uri.appendQueryParameter(key, value)
        }
        val loginUri = uri.build()
        // Uses the custom tab intent when the chosen browser supports it, otherwise a plain view
        // intent; setPackage then pins either one to that browser.
        val intent = when {
            browserDescriptor.useCustomTab -> customTabsIntent.intent
            else -> Intent(Intent.ACTION_VIEW)
        }
        intent.setPackage(browserDescriptor.packageName)
        intent.data = loginUri
        return intent
    }

    private class ServerConfigCallback(
        private val continuation: Continuation<AuthorizationServiceConfiguration?>
    ) : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {

        override fun onFetchConfigurationCompleted(
            configuration: AuthorizationServiceConfiguration?,
            ex: AuthorizationException?
        ) {
            // Resumes the continuation once per callback; an error takes precedence over any
            // configuration passed with it.
            if (ex != null) {
                "Could not retrieve server configuration: $ex".logError()
                continuation.resume(null)
            } else {
                continuation.resume(configuration)
            }
        }
    }
}
