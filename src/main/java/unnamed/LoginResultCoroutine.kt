package unnamed

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.briratia.hau.service.login.ui.LoginViewModel
import kotlinx.coroutines.launch

/**
 * Handles the result of the login flow and resets the state to idle.
 */
internal suspend fun LoginViewModel.onLoginResult(intent: Intent?) {
    // A null intent skips handling, but the state is still reset to Idle.
    if (intent != null) {
        when (val result = loginRepository.handleAuthResult(intent)) {
            is Result.Success -> {
                // Runs in its own coroutine, so Idle is emitted without waiting for the
                // entitlements.
                viewModelScope.launch { performLogin() }
            }
            is Result.Failure -> {
                showMissingRoleDialog()
            }
        }
    }
    perform(LoginViewModel.UiState.Idle)
}
