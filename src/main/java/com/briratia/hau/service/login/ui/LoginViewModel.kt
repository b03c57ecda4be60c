/*
 * Holds the login screen's state and sends its one-time events for LoginFragment. State is a
 * shared flow that replays one value and starts at Idle, so a view that starts collecting gets the
 * latest state; new states are set through perform, and navigation and dialogs go through
 * sendEvent. initialLoad loads the stored token, then either checks authentication or sorts the
 * failure into login, logout or reset. performLogin turns the authentication check into home
 * navigation, the missing-role dialog or the failure dialog. Logout either ends the session
 * locally or hands an end-session intent to the view, whose result comes back through
 * handleLogoutResult.
 */
package com.briratia.hau.service.login.ui

import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.briratia.hau.service.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationRequest
import unnamed.EventSource
import unnamed.Logger
import unnamed.LoginUseCase
import unnamed.LogoutUseCase
import unnamed.Result
import unnamed.ShowDialog
import unnamed.StatefulViewModel
import unnamed.ViewState
import unnamed.performLogin

@HiltViewModel
class LoginViewModel @Inject constructor(
    internal val loginRepository: LoginUseCase,
    private val logoutUseCase: LogoutUseCase,
) : StatefulViewModel<LoginViewModel.UiState>() {

    /**
     * With no collectors yet, tryEmit still stores Idle in the replay buffer of one, so the first
     * collector sees Idle.
     */
    override val state: Flow<UiState> =
        MutableSharedFlow<UiState>(replay = 1).apply { tryEmit(UiState.Idle) }

    internal suspend fun performLogin() {

        val result = loginRepository.isAuthenticated()

        // A Success holding false means the user lacks the service role.
        if (result is Result.Success && result.value) {
            sendEvent(UiEvent.NavigateToHome)
        }

        if (result is Result.Success && !result.value) {
            showMissingRoleDialog()
        }

        // Only a failure sets the screen back to Idle here; the two Success branches leave the
        // state as it was.
        if (result is Result.Failure) {
            showLoginFailedDialog()
            perform(UiState.Idle)
        }
    }

    fun isOAuthAuthorized(data: Intent?): Result<Boolean, Unit> = loginRepository.isOAuthAuthorized(data)

    /**
     * Confirming this dialog starts a logout.
     */
    internal fun showMissingRoleDialog() {
        sendEvent(
            ShowDialog(
                titleRes = R.string.login_fail_dialog_missing_role_title,
                messageRes = R.string.login_fail_dialog_missing_role_description,
                onConfirm = { logout() }
            )
        )
    }

    internal fun showLoginFailedDialog() {
        sendEvent(
            ShowDialog(
                titleRes = R.string.login_dialog_fail_title,
                messageRes = R.string.login_dialog_fail_common_message
            )
        )
    }

    /**
     * Returns the Job so that a caller can wait until the logout has finished.
     */
    fun logout() = viewModelScope.launch {
            val req = logoutUseCase.createLogoutIntent()
            // Without an end-session request only the local session is ended.
            if (req == null) {
                logoutUseCase.logout()
                reset()
            } else {
                perform(UiState.LogoutRequest(req))
            }
    }

    suspend fun handleLogoutResult() {
        // The local session is ended if either the logout flow or the Firebase authentication
        // check succeeds; if both fail, nothing changes.
        if (logoutUseCase.handleLogoutFlowResult() is Result.Success || logoutUseCase.isFirebaseAuthenticated() is Result.Success) {
            logoutUseCase.logout()
            reset()
        }
    }

    suspend fun handleOAuthResult(isAuthorized: Boolean) {
        if (isAuthorized) performLogin()
        else {
            // An expired-token error triggers a logout, which ends before login is tried again; any
            // other failure shows the generic dialog.
            if (OAuth2AccessToken.SDKCoreErrorExpired.check()) {
                logout().join()
                performLogin()
            } else showLoginFailedDialog()
        }
    }

    fun reset() {
        loginRepository.resetState()

        // reset doesn't suspend, so Idle is set in a new coroutine and may be set only after reset
        // has returned.
        viewModelScope.launch { perform(UiState.Idle) }
    }

    /** The login button's flow, in HandleLogin.kt. */
    suspend fun login() = performLogin(this)

    /**
     * Loading is shown first; one of the two branches below then replaces it with a state of its
     * own.
     */
    suspend fun initialLoad() {
        perform(UiState.Loading)
        val useCaseresponse = loginRepository.loadToken()

        // The token loaded, so the view waits for authorization while authentication is checked.
        if (useCaseresponse is Result.Success) {
            perform(UiState.WaitingForAuth)
            performLogin()
        }

        if (useCaseresponse is Result.Failure) {

            // catch passes the failure's exception, which picks one branch below.
            useCaseresponse.catch { ee ->
                when (ee) {
                    // Go on with login.
                    is AppHttpRequestAccessTokenNull -> {
                        Logger.i("AccessToken is null, starting login..")
                        login()
                    }

                    is AppHttpRequestForbidden -> {
                        Logger.e("AppHttpRequestForbidden while loading token: $ee")
                        login()
                    }

                    // Logout on startup.
                    is OAuth2AccessToken -> {
                        // Only when check() is true does this branch log out, reset and start a
                        // new login; otherwise the login is ready to be started again.
                        if (ee.check()) {

                            Logger.w("${ee.javaClass.simpleName} on startup, logout and recursive call initialLoad())...")

                            logoutUseCase.logout()
                            reset()

                            login()
                        } else reset()
                    }

                    is OAuthNoClient -> {
                        Logger.w("OAuthNoClient on startup, recreate client...")
                        logoutUseCase.logout()
                        reset()
                    }

                    else -> {
                        // Unexpected exceptions..

                        Logger.w("${ee.javaClass.simpleName} on startup, logout...")
                        // Every other failure logs out and resets to Idle; only an unavailable
                        // service also shows a dialog.
                        logoutUseCase.logout()

                        if (ee is AppHttpRequestServiceUnavailable) {
                            Logger.e("App service is unavailable")
                            sendDialogEvent(this.javaClass.simpleName, "AppHttpRequestServiceUnavailable")

                        }
                        reset()
                    }

                }
            }
        }
    }

    /**
     * OAuthRequest and LogoutRequest carry the request or intent that the fragment launches; the
     * object states only change the view.
     */
    sealed class UiState : ViewState {
        object Idle : UiState()
        object Loading : UiState()
        object WaitingForAuth : UiState()
        class OAuthRequest(val oAuthIntentRequest: AuthorizationRequest) : UiState()
        class LogoutRequest(val logoutIntent: Intent) : UiState()
    }

    /**
     * Each event carries the navigation directions the view follows; NavigateToHome uses
     * action_loginToHome.
     */
    sealed class UiEvent(override val event: NavDirections) : EventSource {
        object NavigateToHome : UiEvent(ActionOnlyNavDirections(R.id.action_loginToHome))
    }
}
