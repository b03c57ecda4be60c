/*
 * Hilt view model for the connected-appliance screen that builds on `BaseDiagnosisViewModel`. It
 * adds a Disconnecting state handled by the fragment's `render` and three argument-free navigation
 * actions. It reacts to a dropped connection by emitting Idle.
 */
package com.briratia.hau.service.ui.diagnosis.connected

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.briratia.hau.service.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.BaseDiagnosisViewModel
import unnamed.ConnectionManager
import unnamed.DiagnosisRepository
import unnamed.DiagnosisSession
import unnamed.DisconnectAccessPointUseCase
import unnamed.NavigationEvent

@HiltViewModel
class DiagnosisConnectedViewModel @Inject constructor(
    connectionManager: ConnectionManager,
    session: DiagnosisSession,
    repository: DisconnectAccessPointUseCase,
    commandHandler: DiagnosisRepository
) : BaseDiagnosisViewModel(connectionManager, commandHandler, session, repository) {

    /**
     * Extends `State` so it can pass through `render(state: State)`; being an object, it matches
     * there by `==`.
     */
    sealed class ConnectedState : BaseDiagnosisViewModel.State() {
        object Disconnecting : ConnectedState()
    }

    sealed class Action(override val action: NavDirections) : NavigationEvent {
        object ToDevicePlate : Action(ActionOnlyNavDirections(R.id.action_homeToDevicePlate))

        object ToVersion : Action(ActionOnlyNavDirections(R.id.action_homeToVersion))

        object ToInitial : Action(ActionOnlyNavDirections(R.id.action_connectedToInitial))
    }

    /**
     * `emit` suspends, so it runs in `viewModelScope`, which is cancelled when the view model is
     * cleared.
     */
    override fun onConnectionDropped() {
        viewModelScope.launch { pendingEvents.emit(BaseDiagnosisViewModel.State.Idle) }
    }
}
