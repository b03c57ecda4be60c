/*
 * Specialises BaseFragment for screens backed by a StatefulViewModel. The state holder also serves
 * as the tracker and is handed to the injected FailureHandler in onCreate. After the view is
 * created, its state flow goes to an ObserveStateCollector, started in a coroutine scoped to the
 * view lifecycle.
 */
package com.briratia.hau.service.ui.base.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.coroutineScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.FailureHandler
import unnamed.ObserveStateCollector
import unnamed.StatefulViewModel
import unnamed.ViewState

abstract class BaseStatefulFragment<T : ViewState> : BaseFragment() {

    abstract val stateHolder: StatefulViewModel<T>

    override val tracker: BaseViewModel get() = stateHolder

    @Inject
    lateinit var failureHandler: FailureHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both failureHandler and stateHolder must be usable by the time onCreate runs, otherwise
        // the lateinit access throws.
        failureHandler.viewModel = stateHolder
    }

    abstract fun shouldHandleState(state: T): Boolean

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val liveData = stateHolder.stateFlow()
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            ObserveStateCollector(liveData, viewLifecycleOwner.lifecycle, this@BaseStatefulFragment)
        }
    }

}
