/*
 * Support for logging in and out with AppAuth. AuthRequestBuilder builds the authorization request
 * from the active environment's client id and redirect URI. OAuthContract turns that request into
 * the browser intent and hands back the result intent, which OAuthResultHandler passes to the
 * login view model. LogoutContract and LogoutResultHandler do the same for the end-session page.
 * TokenCallback connects AppAuth's token callback to a suspended coroutine: it stores the outcome
 * in AuthRepository, then resumes the coroutine with success or failure.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.viewModelScope
import com.briratia.hau.service.login.ui.LoginFragment
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse

/**
 * These are other names for existing types, not separate classes.
 */
typealias AuthManager = AuthRepository
typealias AuthPreferencesHolder = AuthRepository
typealias AuthStore = AuthStatePreference

/** Builds the app's authorization request (code flow with PKCE) for the issuer's configuration. */
class AuthRequestBuilder(private val configuration: AuthorizationServiceConfiguration) {
    fun buildAuthRequest(): AuthorizationRequest = AuthorizationRequest.Builder(
        configuration,
        BuildEnvironment.ACTIVE.clientId,
        ResponseTypeValues.CODE,
        BuildEnvironment.ACTIVE.redirectUri,
    ).setScope(SCOPE).build()

    companion object {
        // Under the OpenID Connect standard, offline_access asks the server for a refresh token.
        const val SCOPE = "openid profile email offline_access"
    }
}

/** Stores the outcome of a token request and resumes the waiting refresh with it. */
class TokenCallback(
    private val repository: AuthRepository,
    private val continuation: Continuation<Result<Unit, Unit>>,
) : AuthorizationService.TokenResponseCallback {
    override fun onTokenRequestCompleted(response: TokenResponse?, ex: AuthorizationException?) {
        // The state is stored before resuming, so the resumed coroutine already sees the new
        // tokens or the error.
        repository.updateAuthState(response, ex)
        // A Continuation can be resumed only once, so a second callback on the same instance would
        // throw IllegalStateException.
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

/** A screen that renders each state of its view model; true when the state was handled. */
interface StatefulView<S> {
    fun render(state: S): Boolean
}

/**
 * Opens the identity server's login page for an authorization request and returns the result
 * intent (AppAuth's response or error). Throws ActivityNotFoundException when no browser is found.
 */
class OAuthContract @Inject constructor() : ActivityResultContract<AuthorizationRequest, Intent?>() {
    override fun createIntent(context: Context, input: AuthorizationRequest): Intent {
        // A new service is created for each intent and disposed in finally, so it is released even
        // if building the intent throws.
        val service = AuthorizationService(context, BuildEnvironment.ACTIVE.appAuthConfiguration)
        try {
            return service.getAuthorizationRequestIntent(input)
        } finally {
            service.dispose()
        }
    }

    /**
     * resultCode is ignored, so a cancelled login still hands its intent, which may be null, to
     * the handler.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Intent? = intent
}

/** Hands the login page's result to the login screen's view model. */
class OAuthResultHandler(private val fragment: LoginFragment) : ActivityResultCallback<Intent?> {
    override fun onActivityResult(result: Intent?) {
        val viewModel = fragment.stateHolder
        // Runs in the view model's scope, so the work continues after the fragment stops and is
        // cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch { viewModel.onLoginResult(result) }
    }
}

/** Opens the identity server's end-session page (the intent AuthRepository builds). */
class LogoutContract @Inject constructor() : ActivityResultContract<Intent, Intent?>() {
    /**
     * The end-session intent is passed through unchanged.
     */
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Intent? = intent
}

/** Back from the end-session page: the login screen ends the local session too. */
class LogoutResultHandler(private val fragment: LoginFragment) : ActivityResultCallback<Intent?> {
    override fun onActivityResult(result: Intent?) {
        val viewModel = fragment.stateHolder
        viewModel.viewModelScope.launch { viewModel.handleLogoutResult() }
    }
}
