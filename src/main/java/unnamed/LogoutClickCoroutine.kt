/*
 * Handles a logout tap. With internet, it logs out through the service and the view model, waits
 * half a second, then sends navigation to login; otherwise it shows a missing-internet error.
 */
package unnamed

import com.briratia.hau.service.R
import com.briratia.hau.service.ui.profile.ProfileViewModel
import kotlinx.coroutines.delay

class LogoutClickCoroutine(private val viewModel: ProfileViewModel) {

    suspend fun run() {
        if (viewModel.bugReport.connectivity.isInternetAvailable) {
            viewModel.logoutService.logout()
            viewModel.logout()
            delay(500)
            viewModel.send(ProfileViewModel.NavigationEvent.NavigateToLogin)
        } else {
            viewModel.showMissingInternetError(R.string.profile_label_missing_internet_message)
        }
    }

}
