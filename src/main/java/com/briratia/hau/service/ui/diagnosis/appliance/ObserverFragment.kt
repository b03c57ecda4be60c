/*
 * Adapts BaseStatefulFragment for screens that expose a view-model contract. The state holder is
 * that contract cast to StatefulViewModel<ViewState>, and renderState's result answers
 * shouldHandleState.
 */
package com.briratia.hau.service.ui.diagnosis.appliance

import com.briratia.hau.service.ui.base.fragment.BaseStatefulFragment
import unnamed.StatefulViewModel
import unnamed.ViewModelContract
import unnamed.ViewState

/** A screen that observes the states of [viewModel] and renders them in [renderState]. */
abstract class ObserverFragment : BaseStatefulFragment<ViewState>() {
    abstract val viewModel: StatefulViewModel<*>

    abstract fun getViewModelContract(): ViewModelContract

    abstract fun renderState(viewState: ViewState): Boolean

    /**
     * The cast is unchecked: getViewModelContract must return a StatefulViewModel, or reading
     * stateHolder throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override val stateHolder: StatefulViewModel<ViewState>
        get() = getViewModelContract() as StatefulViewModel<ViewState>

    override fun shouldHandleState(state: ViewState): Boolean = renderState(state)
}
