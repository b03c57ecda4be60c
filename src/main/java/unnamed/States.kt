/*
 * Connects screens to view models through a Flow of states. StatefulViewModel exposes state, and
 * perform emits into it by casting it to MutableSharedFlow. StateHolder wraps a MutableStateFlow,
 * so its latest value can be read and set directly while collectors see each change.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** State of a screen, rendered by its BaseStatefulFragment. */
interface ViewState

typealias UiState = ViewState

/** A view model whose screen renders the states of [state]. */
abstract class StatefulViewModel<S : ViewState> : BaseViewModel() {
    /**
     * A StateHolder is a Flow but not a MutableSharedFlow, so using one here would make perform's
     * cast throw ClassCastException.
     */
    abstract val state: Flow<S>

    fun stateFlow(): Flow<S> = state

    /** Emits [state]; it must then be a MutableSharedFlow. */
    @Suppress("UNCHECKED_CAST")
    suspend fun perform(state: S) = (this.state as MutableSharedFlow<S>).emit(state)

    fun sendDialogEvent(title: String, message: String) = send(ErrorEvent(title = title, text = message))
}

typealias StateViewModel<S> = StatefulViewModel<S>
typealias BaseStatefulViewModel<S> = StatefulViewModel<S>

/** Holds a state value that a screen observes. */
class StateHolder<T>(initial: T) : Flow<T> {
    private val flow = MutableStateFlow(initial)

    var value: T
        get() = flow.value
        set(value) {
            // MutableStateFlow ignores a value equal to the current one, so setting the same value
            // again does not notify collectors.
            flow.value = value
        }

    override suspend fun collect(collector: FlowCollector<T>) = flow.collect(collector)
}
