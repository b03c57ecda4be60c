/*
 * Base view model that sends one-off UI events through a buffered channel exposed as a flow, where
 * each event reaches one collector. The methods send, sendEvent, navigate and showDialog all take
 * this same path.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.briratia.hau.service.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    /**
     * Must be assigned before analytics is read, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sendAnalyticsEventUseCase: SendAnalyticsEventUseCase

    private val eventChannel = Channel<BaseEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    fun send(event: BaseEvent) {
        viewModelScope.launch { eventChannel.send(event) }
    }

    fun sendEvent(event: BaseEvent) = send(event)

    fun navigate(event: BaseEvent) = send(event)

    fun showDialog(event: BaseEvent) = send(event)

    val analytics: SendAnalyticsEventUseCase get() = sendAnalyticsEventUseCase

    abstract class NavigationCommandAction(override val destination: NavDirections) : NavigationCommand {
        object HomeToLoginAction : NavigationCommandAction(ActionOnlyNavDirections(R.id.action_homeToLogin))
    }

}
