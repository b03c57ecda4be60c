/*
 * Keeps the search screen's state in a shared flow that replays its latest value, and turns user
 * actions into navigation events. Building the flow with replay 1 and emitting Idle right away
 * means any later collector gets Idle at once. Each resume re-emits Idle, and a search click
 * navigates to the connecting screen.
 */
package com.briratia.hau.service.ui.diagnosis.search

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.briratia.hau.service.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.IdentifyNetworkUseCase
import unnamed.NavigationEventBase
import unnamed.NavigationTracker
import unnamed.SearchService
import unnamed.SearchUseCase
import unnamed.StateViewModel
import unnamed.UiState

@HiltViewModel
internal class DiagnosisSearchViewModel @Inject constructor(
    private val searchService: SearchService,
    private val navigationTracker: NavigationTracker,
    private val settings: SearchUseCase,
    private val identifyNetworkUseCase: IdentifyNetworkUseCase
) : StateViewModel<DiagnosisSearchViewModel.State>() {

    /**
     * With replay 1 and no subscribers yet, tryEmit stores Idle in the replay cache, so state
     * never starts empty.
     */
    private val stateFlow = MutableSharedFlow<State>(replay = 1).apply { tryEmit(State.Idle) }

    override val state: Flow<State>
        get() = stateFlow

    suspend fun onResumeSearch() {
        // Overwrites the single replayed value, so a collector that subscribes later sees Idle.
        stateFlow.emit(State.Idle)
    }

    suspend fun onSearchClicked() {
        navigate(NavigationEvent.ToConnecting)
    }

    /**
     * Each event object carries a fixed action id, and navigation needs nothing from it beyond
     * that direction.
     */
    sealed class NavigationEvent(override val direction: NavDirections) : NavigationEventBase {
        object ToHelp : NavigationEvent(ActionOnlyNavDirections(R.id.action_homeToHelp))
        object ToConnecting : NavigationEvent(ActionOnlyNavDirections(R.id.action_searchToConnecting))
    }

    sealed class State : UiState {
        object Idle : State()
        object Reset : State()
    }
}
