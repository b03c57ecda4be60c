/*
 * Watches the repository's connection state from creation onward and shows a connection-lost
 * dialog, whose action receives this view model, each time a Disconnected state arrives while
 * isResumed is true. Subclasses implement onAccessPointReady, and the nested holder wraps
 * navigation directions as events.
 */
package unnamed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.briratia.hau.service.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

abstract class AccessPointAwareViewModel<T : UiState>(
    val repository: AccessPointRepository,
    val navController: DiagnosisRepository,
    val eventBus: DisconnectAccessPointUseCase,
) : StatefulViewModel<T>() {

    /**
     * Read at each emission, not at subscription; while false, disconnects are dropped, not queued
     * for later.
     */
    var isResumed = true

    init {
        viewModelScope.launch {
            repository.connectionState.collect {
                if (it is NetworkMonitor.ConnectionState.Disconnected && isResumed) {
                    showDialog(
                        DialogConfig(
                            titleReferenceId = R.string.diagnosis_label_connection_lost_dialog_title,
                            messageReferenceId = R.string.diagnosis_label_connection_lost_dialog_message,
                            action = ConnectionLostAction(this@AccessPointAwareViewModel)
                        )
                    )
                }
            }
        }
    }

    abstract fun onAccessPointReady()

    abstract class ActionHolder(final override val action: NavDirections) : NavigationEvent {
        object HomeNavAction : ActionHolder(ActionOnlyNavDirections(R.id.action_toHome))
    }
}
