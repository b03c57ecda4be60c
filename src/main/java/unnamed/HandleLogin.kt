package unnamed

import android.content.ActivityNotFoundException
import com.briratia.hau.service.R
import com.briratia.hau.service.login.ui.LoginViewModel
import timber.log.Timber

/**
 * Loading is emitted first. Without an auth request, only the failure dialog follows and no auth
 * event is sent.
 */
private suspend fun performLogin(model: LoginViewModel) {
    model.stateFlow.emit(LoginViewModel.LoginEvent.Loading)

    // Without an authorization request the login cannot start
    val authRequest = model.loginRepository.authClient.fetchAuthIntent()
    if (authRequest == null) {
        model.showLoginFailedDialog()
        return
    }
    try {
        model.stateFlow.emit(LoginViewModel.LoginEvent.OAuthRequest(authRequest))
        // WaitingForAuth is only sent if emitting the request did not throw.
        model.stateFlow.emit(LoginViewModel.LoginEvent.WaitingForAuth)
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
        model.analytics.logEvent(AnalyticsEvent("browser_not_available"))
        model.showDialog(
            DialogData(
                titleRes = R.string.login_fail_dialog_missing_browser_title,
                messageRes = R.string.login_fail_dialog_missing_browser_message
            )
        )
        model.stateFlow.tryEmit(LoginViewModel.LoginEvent.BrowserMissing)
        model.stateFlow.emit(LoginViewModel.LoginEvent.BrowserMissing)
    }
}
