/*
 * Holds the profile screen's state, its name flow and its logout flow. The fragment has to assign
 * logoutLauncher in onCreate before logout runs. logout asks the use case for an intent and then
 * either launches it or sends a missing-internet UiError. The activity result is only logged.
 * profileName starts as ProfileName(null), so the default label shows until loadProfileName
 * replaces the value. Navigation events wrap action-only directions that the fragment passes to
 * send.
 */
package com.briratia.hau.service.ui.profile

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.briratia.hau.service.R
import com.briratia.hau.service.data.BugReportHolder
import com.briratia.hau.service.model.ProfileName
import unnamed.ActionHolder
import unnamed.Logger
import unnamed.LogoutUseCase
import unnamed.NavigationCommand
import unnamed.Result
import unnamed.StateViewModel
import unnamed.UiError
import unnamed.ViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class ProfileViewModel @Inject constructor(
    val bugReport: BugReportHolder,
    val logoutService: LogoutUseCase,
) : StateViewModel<ProfileViewModel.UiState>(), ActivityResultCallback<Intent?> {

    /**
     * All internal UI states for the profile related UI elements.
     */
    sealed class UiState : ViewState {
        object Idle : UiState()
        class ActionState(override val action: Result.Failure<Unit>) : UiState(), ActionHolder
    }

    sealed class NavigationEvent(override val destination: NavDirections) : NavigationCommand {
        object NavigateToLogin :
            NavigationEvent(ActionOnlyNavDirections(R.id.action_homeToLogin))

        object NavigateToLegal :
            NavigationEvent(ActionOnlyNavDirections(R.id.action_overviewToLegal))

        object NavigateToDeveloper :
            NavigationEvent(ActionOnlyNavDirections(R.id.action_homeToDeveloper))
    }

    /**
     * Reading this before the fragment's onCreate has run throws. Each newly created fragment
     * replaces it with a launcher from its own registry.
     */
    lateinit var logoutLauncher: ActivityResultLauncher<Intent>

    /**
     * Kept private and exposed only as a read-only Flow, so only this class can change the state.
     * It starts Idle.
     */
    private val mutableState = MutableStateFlow<UiState>(UiState.Idle)
    override val state: Flow<UiState>
        get() = mutableState

    /**
     * The null name gives collectors an immediate value, which ProfileNameCollector shows as the
     * default label.
     */
    val profileName = MutableStateFlow(ProfileName(null))

    /** Shows the signed-in user's name from the cached user info. */
    suspend fun loadProfileName() {
        // If getProfileName returns null, the default label stays.
        profileName.value = ProfileName(bugReport.getProfileName())
    }

    suspend fun logout() {
        val intent = logoutService.createLogoutIntent()
        // A null intent is reported as missing connectivity, with a logout-specific message.
        if (intent == null) {
            showMissingInternetError(R.string.profile_label_logout_not_possible_message)
        } else {
            logoutLauncher.launch(intent)
        }
    }

    /**
     * Only logging happens here; the state stays the same and no navigation follows.
     */
    override fun onActivityResult(result: Intent?) {
        Logger.log(null, "Logout: onActivityResult:..: $result")
    }

    /**
     * The title is always the missing-internet one; only the message changes between callers.
     */
    internal fun showMissingInternetError(@StringRes message: Int) {
        val uiError = UiError(
            title = R.string.profile_label_missing_internet_title,
            message = message,
        )
        send(uiError)
    }
}
