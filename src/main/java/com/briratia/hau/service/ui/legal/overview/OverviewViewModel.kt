/*
 * Holds the legal overview's navigation targets and exposes the toggle setting to the fragment as
 * a flow of ToggleState. Each OverviewAction carries the NavDirections to follow. ToggleStateFlow
 * wraps the settings' boolean state holder and maps each value as it is collected.
 */
package com.briratia.hau.service.ui.legal.overview

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.briratia.hau.service.R
import unnamed.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import unnamed.NavigationAction
import unnamed.ShowDialogDirection
import unnamed.ToggleSettings
import unnamed.ToggleState

@HiltViewModel
class OverviewViewModel @Inject constructor(
    val settings: ToggleSettings
) : BaseViewModel() {

    val toggleFlow = ToggleStateFlow(settings.stateHolder)

    sealed class OverviewAction(override val action: NavDirections) : NavigationAction {
        object TermsOfUseAction: OverviewAction(ActionOnlyNavDirections(R.id.action_homeToTermsOfUse))
        class ShowDialogAction: OverviewAction(ShowDialogDirection(true))
        object PrivacyAction: OverviewAction(ActionOnlyNavDirections(R.id.action_homeToPrivacy))
        object ImprintAction: OverviewAction(ActionOnlyNavDirections(R.id.action_homeToImprint))
    }

    /**
     * Cold adapter: nothing subscribes until collect is called, and each collector gets its own
     * subscription to the StateFlow. A StateFlow never completes, so collect suspends until the
     * collecting coroutine is cancelled.
     */
    class ToggleStateFlow(private val flow:StateFlow<Boolean>): Flow<ToggleState> {
        override suspend fun collect(collector: FlowCollector<ToggleState>) {
            flow.collect(
                ToggleStateMapper(collector)
            )
        }

        class ToggleStateMapper(
            private val collector: FlowCollector<ToggleState>
        ) : FlowCollector<Boolean> {
            override suspend fun emit(enabled: Boolean) {
                collector.emit(ToggleState(enabled))
            }
        }
    }
}
