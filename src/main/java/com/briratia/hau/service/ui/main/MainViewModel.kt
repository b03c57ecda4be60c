/*
 * Closes the current screen each time the mocks setting changes while this view model is alive.
 * The collection runs in viewModelScope, so it stops when the view model is cleared. The
 * repository is only held here so that MainActivity can use it.
 */
package com.briratia.hau.service.ui.main

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.NavigationHandler
import unnamed.MainRepository
import unnamed.MocksEnabledSetting

@HiltViewModel
class MainViewModel @Inject constructor(
    val mocksEnabled: MocksEnabledSetting,
    val repository: MainRepository
) : BaseViewModel() {
    init {
        viewModelScope.launch {
            // the current value is skipped, only later changes send the event
            mocksEnabled.flow.drop(1).collect {
                sendEvent(NavigationHandler.NavigationEvent.CloseScreen.INSTANCE)
            }
        }
    }
}
