/*
 * Holds the dashboard state as state flows: the entry list, the current selection and its detail,
 * and flags for initialization, service-mode activation and an update in progress. A collector on
 * the service-mode flow hands each value to onServiceModeActivatedChanged. That handler sets the
 * updating flag, waits two seconds, then writes the activation onto every SensorItem. Init starts
 * the state loader and the dashboard data load in viewModelScope.
 */
package com.briratia.hau.service.ui.diagnosis.dashboard

import androidx.lifecycle.viewModelScope
import unnamed.BaseViewModel
import unnamed.Logger
import unnamed.ServiceModeStateLoader
import unnamed.loadDashboardData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DiagnosisDashboardViewModel : BaseViewModel() {

    private val _serviceModeUpdatingState = MutableStateFlow(false)
    val serviceModeUpdatingState: StateFlow<Boolean> = _serviceModeUpdatingState.asStateFlow()

    private val _initializedState = MutableStateFlow(false)
    val initializedState: StateFlow<Boolean> = _initializedState.asStateFlow()

    private val _itemsState = MutableStateFlow(emptyList<DashboardEntry>())
    val itemsState: StateFlow<List<DashboardEntry>> = _itemsState.asStateFlow()

    /**
     * Public and mutable so the fragment's click listener can write the selection directly.
     */
    val selectedItem = MutableStateFlow<SensorItem?>(null)
    val selectedItemState: StateFlow<SensorItem?> = selectedItem.asStateFlow()

    val selectedDetail = MutableStateFlow<DashboardDetail?>(null)
    val selectedDetailState: StateFlow<DashboardDetail?> = selectedDetail.asStateFlow()

    /**
     * Return the backing mutable flows, so internal callers can write state that the public
     * properties only let others read.
     */
    internal val items get() = _itemsState
    internal val initialized get() = _initializedState
    val serviceModeActivated get() = _serviceModeActivatedState
    internal val serviceModeUpdating get() = _serviceModeUpdatingState

    /**
     * The collector starts as soon as this property is created, which is before the init block
     * runs.
     */
    private val _serviceModeActivatedState = MutableStateFlow(false).apply {
        viewModelScope.launch {
            collect(::onServiceModeActivatedChanged)
        }
    }

    private suspend fun onServiceModeActivatedChanged(value: Boolean) {
        // A value that arrives while an update is in progress is dropped, not queued.
        if (_serviceModeUpdatingState.value) return
        _serviceModeUpdatingState.value = true

        Logger.d("---- setting service mode activated state to $value")
        delay(2000)

        // Writing the value the flow already holds emits nothing, so this does not trigger the
        // collector again.
        _serviceModeActivatedState.value = value
        // For example, with value true, a SensorItem whose activated is false becomes a copy with
        // activated true, and all other entries stay the same.
        _itemsState.value = _itemsState.value.map {
            when (it) {
                is SensorItem -> it.copy(activated = _serviceModeActivatedState.value)
                else -> it
            }
        }

        _serviceModeUpdatingState.value = false
    }

    init {
        // Marks an update as in progress before the state loader starts.
        _serviceModeUpdatingState.value = true
        viewModelScope.launch {
            ServiceModeStateLoader(this@DiagnosisDashboardViewModel).load()
        }

        _initializedState.value = true
        viewModelScope.launch {
            loadDashboardData()
        }
    }
}
