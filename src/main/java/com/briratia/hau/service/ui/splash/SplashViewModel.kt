/*
 * Holds the splash screen's idle state and decides where the app goes after the splash. Collecting
 * state starts SplashInitCoroutine with this view model on a background dispatcher inside
 * viewModelScope, so the work is cancelled with the view model. resolveStartDestination asks the
 * login use case whether the session is authorized and sends a Home or Login navigation event from
 * the result.
 */
package com.briratia.hau.service.ui.splash

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.briratia.hau.service.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import unnamed.InitializeAppUseCase
import unnamed.LoginUseCase
import unnamed.NavigationEvent
import unnamed.Result
import unnamed.SessionStore
import unnamed.SettingsRepository
import unnamed.SplashInitCoroutine
import unnamed.StateViewModel
import unnamed.UiState
import unnamed.UpdateLatestConfigUseCase

@SuppressLint("StaticFieldLeak")
@HiltViewModel
class SplashViewModel @Inject constructor(
        private val sessionChecker: LoginUseCase,
        internal val sessionStore: SessionStore,
        internal val settings: SettingsRepository,
        private val latestConfig: UpdateLatestConfigUseCase,
        internal val workManagerInitializer: InitializeAppUseCase

) : StateViewModel<SplashViewModel.ViewState>() {

    private val mutableViewState: MutableStateFlow<ViewState> =
            MutableStateFlow(ViewState.IdleState)
    /**
     * onStart runs each time a collector starts, so every new collection launches another
     * initialization coroutine on Dispatchers.Default, without waiting for it, before the idle
     * value is emitted.
     */
    override val state: Flow<ViewState> =
            mutableViewState.onStart {
                viewModelScope.launch(Dispatchers.Default) {
                    SplashInitCoroutine(this@SplashViewModel)()
                }
            }

    /**
     * Each object wraps an action-only direction that carries just the action id and no arguments.
     */
    sealed class NavigationAction(override val action: NavDirections) : NavigationEvent {
        object LoginNavigation : NavigationAction(ActionOnlyNavDirections(R.id.action_splashToLogin))
        object HomeNavigation : NavigationAction(ActionOnlyNavDirections(R.id.action_splashToHome))
        object TermsOfUseNavigation : NavigationAction(ActionOnlyNavDirections(R.id.action_splashToTermsOfUse))
        object PermissionNavigation : NavigationAction(ActionOnlyNavDirections(R.id.action_splashToPermission))
    }

    /**
     * A successful true result sends Home, while a successful false result or a failure sends
     * Login. A result that is neither sends nothing.
     */
    internal suspend fun resolveStartDestination() {
        val result = sessionChecker.isAuthorized()
        //authorization check succeeded
        if (result is Result.Success) {
            if (result.value) {
                send(NavigationAction.HomeNavigation)
            } else {
                send(NavigationAction.LoginNavigation)
            }
        }
        //authorization check failed
        if (result is Result.Failure) {
            send(NavigationAction.LoginNavigation)
        }
    }

    /**
     * Idle is the only state, and the private mutable flow is never reassigned here, so the state
     * flow keeps this one value.
     */
    sealed class ViewState : UiState {
        object IdleState : ViewState()
    }
}
