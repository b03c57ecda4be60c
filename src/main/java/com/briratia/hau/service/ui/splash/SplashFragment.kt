/*
 * Shows the splash layout and connects the fragment to SplashViewModel, which serves as both its
 * tracker and its state holder.
 */
package com.briratia.hau.service.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.FragmentSplashBinding
import unnamed.StateViewModel

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    override val tracker: BaseViewModel
        get() = splashViewModel

    override val stateHolder: StateViewModel<SplashViewModel.ViewState>
        get() = splashViewModel

    /**
     * Scoped to this fragment by viewModels(), so both overrides above return the same instance.
     */
    private val splashViewModel: SplashViewModel by viewModels()

    /**
     * Reports every state as handled by returning true.
     */
    override fun shouldHandleState(state: SplashViewModel.ViewState): Boolean {
        when (state) {
            SplashViewModel.ViewState.IdleState -> CoroutineScope(Dispatchers.Default).launch {
            }
        }
        return true
    }

    /**
     * Inflates without attaching to the container and returns the binding's root view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentSplashBinding.inflate(inflater, container, false).root

}
