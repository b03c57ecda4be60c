/*
 * Gives fragments view-scoped values, a marker for tracked screens, and a stateful base whose
 * state holder and state handling come from the subclass's viewModel and isStateHandled.
 */
package com.briratia.hau.service.ui.base.fragment

import androidx.fragment.app.Fragment
import unnamed.StatefulViewModel
import unnamed.ViewState

/** A value of the fragment's view, cleared when the view is destroyed. */
fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)

/**
 * Without this name, both functions would compile to a static autoCleared(Fragment) and clash on
 * the JVM.
 */
@JvmName("autoClearedOf")
fun <T : Any> autoCleared(fragment: Fragment) = AutoClearedValue<T>(fragment)

/** A screen that is reported in the screen-view analytics. */
interface ScreenTracked

/** A stateful screen that names its view model [viewModel] and handles states in [isStateHandled]. */
abstract class ViewModelStatefulFragment<S : ViewState> : BaseStatefulFragment<S>() {
    abstract val viewModel: StatefulViewModel<S>

    abstract fun isStateHandled(state: S): Boolean

    override val stateHolder: StatefulViewModel<S> get() = viewModel

    override fun shouldHandleState(state: S): Boolean = isStateHandled(state)
}
