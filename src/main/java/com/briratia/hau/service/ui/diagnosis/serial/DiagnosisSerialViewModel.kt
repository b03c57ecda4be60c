/*
 * Drives a diagnosis screen where the user enters an appliance serial. When the state flow is
 * first collected, it loads a stored serial, strips the "LH_CS_" prefix and the dots, and
 * publishes it as Loaded. A background check then navigates to the Wi-Fi-connected screen if the
 * device is connected. checkSerial accepts a submitted serial and saves it with the prefix.
 * verifySerial then looks that serial up and turns the result into a navigation, a dialog or an
 * ErrorResult state.
 */
package com.briratia.hau.service.ui.diagnosis.serial

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.briratia.hau.service.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import unnamed.ErrorProvider
import unnamed.ErrorResponse
import unnamed.NavigationAction
import unnamed.Connectivity
import unnamed.DialogMessage
import unnamed.Result
import unnamed.SerialArgs
import unnamed.SerialInfo
import unnamed.AppliancePreferences
import unnamed.SerialStore
import unnamed.StateViewModel
import unnamed.UiState

class DiagnosisSerialViewModel(
    private val serialRepository: AppliancePreferences,
    private val serialStore: SerialStore,
    private val connectivity: Connectivity,
) :
    StateViewModel<DiagnosisSerialViewModel.ViewState>() {

    /**
     * ErrorResult is the only state that carries a failure, and it exposes that failure through
     * ErrorProvider's result.
     */
    sealed class ViewState : UiState {
        class Loaded(val serial: String?) : ViewState()
        object Invalid : ViewState()
        object Checking : ViewState()
        class ErrorResult(
            override val result: Result.Failure<ErrorResponse>,
        ) : ViewState(), unnamed.ErrorProvider
    }

    abstract class SerialNavigation(override val action: NavDirections) : NavigationAction {
        object ToWifiConnected :
            SerialNavigation(ActionOnlyNavDirections(R.id.action_serialToWifiConnected))

        /**
         * The serial reaches the destination through SerialArgs.
         */
        class ToSerialError(serialNumber: String) :
            SerialNavigation(SerialArgs(serialNumber))
    }

    abstract class ScanNavigation(override val action: NavDirections) : NavigationAction {
        object ToSerialScan : ScanNavigation(ActionOnlyNavDirections(R.id.action_homeToSerialScan))
    }

    /**
     * The state starts as Loaded(null) until onStart replaces it with the stored serial.
     */
    private val mutableState = MutableStateFlow<ViewState>(ViewState.Loaded(null))
    override val state = mutableState
        .onStart {
            // Example: a stored "LH_CS_12.34" becomes "1234", and a missing value gives
            // Loaded(null).
            val serial = serialStore.load()?.removePrefix("LH_CS_")?.replace(".", "")
            mutableState.value = ViewState.Loaded(serial)
            // checked in the background
            viewModelScope.launch(Dispatchers.Default) {
                if (connectivity.monitor.isConnected()) {
                    navigate(SerialNavigation.ToWifiConnected)
                }
            }
        }

    /**
     * A Success result and the CORRUPTED and TIMEOUT codes all navigate to ToSerialError. UNKNOWN
     * keeps the user here with an ErrorResult state, and any other failure shows the not-found
     * dialog.
     */
    private suspend fun verifySerial(serial: String) {
        val result = serialRepository.fetchApplianceData(serial)
        when {
            result is Result.Success -> navigate(
                SerialNavigation.ToSerialError(serial)
            )
            result.failureOrNull()?.code == ErrorResponse.CORRUPTED ->
                navigate(SerialNavigation.ToSerialError(serial))
            result.failureOrNull()?.code == ErrorResponse.TIMEOUT ->
                navigate(SerialNavigation.ToSerialError(serial))
            result.failureOrNull()?.code == ErrorResponse.UNKNOWN ->
                mutableState.value = ViewState.ErrorResult(result as Result.Failure<ErrorResponse>)
            else -> navigate(
                DialogMessage(
                    title = R.string.diagnosis_label_serial_not_found_title,
                    message = R.string.diagnosis_label_serial_not_found_message,
                )
            )
        }
    }

    fun checkSerial(serial: String) {
        viewModelScope.launch {
            // While connected, the coroutine returns without changing the state.
            if (connectivity.monitor.isConnected()) {
                // do nothing if connected
                return@launch
            }
            val info = SerialInfo(serial)
            // Only kind 2 is accepted. The raw serial is stored with the prefix, but the lookup
            // uses info.serial as SerialInfo yields it.
            if (info.kind() == 2) {
                mutableState.value = ViewState.Checking
                // store the serial with its prefix
                serialStore.store.save("LH_CS_%s".format(serial))
                verifySerial(info.serial)
            } else {
                // scanned serial is invalid
                mutableState.value = ViewState.Invalid
            }
        }
    }
}
