package unnamed

import android.content.ActivityNotFoundException
import androidx.lifecycle.viewModelScope
import com.briratia.hau.service.R
import com.briratia.hau.service.login.ui.LoginViewModel
import kotlinx.coroutines.launch

/**
 * Loading is emitted first. Without an auth request, the failure dialog follows, the state returns
 * to Idle and no auth event is sent.
 */
internal suspend fun performLogin(model: LoginViewModel) {
    model.perform(LoginViewModel.UiState.Loading)

    // Without an authorization request the login cannot start
    val authRequest = model.loginRepository.createAuthorizationIntentRequest()
    if (authRequest == null) {
        model.showLoginFailedDialog()
        model.perform(LoginViewModel.UiState.Idle)
        return
    }
    // The login screen opens the login page for the request; when no browser can, it hands the
    // ActivityNotFoundException to onBrowserMissing.
    model.perform(LoginViewModel.UiState.OAuthRequest(authRequest))
    model.perform(LoginViewModel.UiState.WaitingForAuth)
}

/** No browser can open the login page: the user is told so, and the button is ready again. */
internal fun onBrowserMissing(model: LoginViewModel, e: ActivityNotFoundException) {
    Logger.error(e, "No browser for the login page")
    model.analytics.logEvent(AnalyticsEvent("browser_not_available"))
    model.showDialog(
        DialogData(
            title = R.string.login_fail_dialog_missing_browser_title,
            message = R.string.login_fail_dialog_missing_browser_message
        )
    )
    model.viewModelScope.launch { model.perform(LoginViewModel.UiState.Idle) }
}
