/*
 * Builds the appliance diagnosis item for one serial and reports screen state through a replaying
 * state flow. bind checks connectivity first. When online, handleOnlineState fetches appliance
 * data and passes it to processApplianceData, which looks up module data and emits a mapped item
 * to a flow created for that call; it then queries firmware and emits one of two firmware states.
 * When offline, bind emits Loading and a placeholder item built from the serial alone. Failures
 * show up as ErrorState emissions or as dialogs from showApplianceDataError, and every call shares
 * the same state flow.
 */
package com.briratia.hau.service.ui.diagnosis.appliance

import androidx.annotation.VisibleForTesting
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.briratia.hau.service.R
import com.briratia.hau.service.cloud.api.dto.ApplianceDataDto
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import unnamed.AppliancePreferences
import unnamed.ApplianceDiagnosisItem
import unnamed.ApplianceDiagnosisMapper
import unnamed.StatefulViewModel
import unnamed.DialogData
import unnamed.FailureAction
import unnamed.FirmwareRepository
import unnamed.IdentifyConnectivityModuleUseCase
import unnamed.LoadingIndicator
import unnamed.NavigationEvent
import unnamed.IdentifyAccessPointUseCase
import unnamed.findOutdatedFirmwareCatching
import unnamed.Result
import unnamed.ViewState

/**
 * ViewModel for the appliance diagnosis section.
 * DiagnosisApplianceViewModel handles retrieval of [ApplianceDiagnosisItem]s which will be used to populate the UI.
 */

class DiagnosisApplianceViewModel @Inject constructor(
    private val applianceDataRepository: AppliancePreferences,
    private val networkMonitor: IdentifyAccessPointUseCase,
    private val productRepository: IdentifyConnectivityModuleUseCase,
    private val firmwareRepository: FirmwareRepository,
    val loadingIndicator: LoadingIndicator,
) : StatefulViewModel<DiagnosisApplianceViewModel.UiState>() {

    /**
     * Each action wraps a fixed navigation action ID with no arguments, so these destinations
     * receive nothing from this screen.
     */
    sealed class NavigationAction(override val action: NavDirections) : NavigationEvent {
        object ToApplianceSearch : NavigationAction(ActionOnlyNavDirections(R.id.action_applianceToSearch))
        object ToSerialInput : NavigationAction(ActionOnlyNavDirections(R.id.action_applianceToSerial))
        object ToFirmwareLoad : NavigationAction(ActionOnlyNavDirections(R.id.action_homeToFirmwareLoad))
    }

    /**
     * With a replay of one, new collectors get the latest state; tryEmit seeds Idle at
     * construction, so Idle is seen before any bind call.
     */
    override val state = MutableSharedFlow<UiState>(replay = 1).apply { tryEmit(UiState.Idle) }

    sealed class UiState : ViewState {
        object Idle : UiState()
        object Loading : UiState()
        /**
         * Carries the failure so that FailureAction handling elsewhere can act on it.
         */
        class ErrorState(override val action: Result.Failure<Any>) : UiState(), FailureAction
        object FirmwareUpdateAvailable : UiState()
        object NoFirmwareUpdate : UiState()
    }

    /**
     * bind method is used to populate the [ApplianceDiagnosisItem] using an ApplianceSerial.
     * Depending on whether network connectivity is available, the flow emits either a
     * complete [ApplianceDiagnosisItem] or a placeholder [ApplianceDiagnosisItem].
     *
     * @param serial the serial number used to fetch the appliance data.
     * @return a flow of [ApplianceDiagnosisItem].
     */
    @Suppress("ReturnCount")
    suspend fun bind(
        serial: String
    ): SharedFlow<ApplianceDiagnosisItem> = MutableSharedFlow<ApplianceDiagnosisItem>(replay = 1).also { channel ->
        if (networkMonitor.connectivity.isOnline()) {
            // The online work runs to completion here, so anything it emits is already in the
            // replay buffer when the caller receives the channel.
            handleOnlineState(serial, channel)
            // Returning early skips the Loading emission and the placeholder used for the offline
            // case.
            return channel
        }
        state.emit(UiState.Loading)

        // Nobody collects yet, but the replay of one keeps this placeholder for the caller's first
        // collector.
        channel.emit(createPlaceholderApplianceDiagnosisItem(serial))
    }

    /**
     * Every field except the serial is a dash marker or empty, so the UI can show the serial while
     * the other values stay unknown.
     */
    private fun createPlaceholderApplianceDiagnosisItem(serial: String) =
        ApplianceDiagnosisItem("- - -", serial, "- - -", "- - -", "", null)

    private suspend fun handleOnlineState(
        serial: String,
        channel: MutableSharedFlow<ApplianceDiagnosisItem>
    ) {
        // Finishes before the firmware check, so any appliance error or item is emitted before the
        // firmware state.
        emitApplianceData(serial, channel)

        // The value is a Result, and any value that is not Success takes the else branch.
        val outdatedFirmware = firmwareRepository.findOutdatedFirmwareCatching()
        if (outdatedFirmware is Result.Success && outdatedFirmware.value.isEmpty()) {
            state.emit(UiState.FirmwareUpdateAvailable)
        } else {
            state.emit(UiState.NoFirmwareUpdate)
        }
    }

    @VisibleForTesting
    suspend fun emitApplianceData(
        serial: String,
        channel: MutableSharedFlow<ApplianceDiagnosisItem>
    ) {
        // On failure nothing reaches the channel, so the returned flow has no item.
        applianceDataRepository.fetchApplianceData(serial)
            .onSuccess { applianceData ->
                processApplianceData(applianceData, serial, channel)
            }
            .onFailure { failure ->
                state.emit(UiState.ErrorState(failure))
                loadingIndicator.hide()
            }
    }

    @VisibleForTesting
    suspend fun processApplianceData(
        applianceData: ApplianceDataDto,
        serial: String,
        channel: MutableSharedFlow<ApplianceDiagnosisItem>
    ) {
        // A missing index or model description shows the dialog and emits ErrorState, yet
        // execution continues to the module lookup below.
        if (applianceData.index.isNullOrEmpty() || applianceData.modelDescription.isNullOrEmpty()) {
            showApplianceDataError()
            state.emit(
                UiState.ErrorState(
                    Result.Failure("Appliance data is incomplete. Index and/or modelDescription is empty.")
                )
            )
        }
        // productRepository is invoked as a function with the serial, and only its success puts a
        // mapped item on the channel.
        productRepository(serial)
            .onSuccess { moduleData ->
                val applianceDiagnosisItem = ApplianceDiagnosisMapper.map(applianceData, moduleData)
                channel.emit(applianceDiagnosisItem)
            }
            .onFailure {
                // A failed module lookup shows the dialog but emits neither an ErrorState nor an
                // item.
                showApplianceDataError()
            }
    }

    @VisibleForTesting
    fun showApplianceDataError() {
        // The dialog uses fixed string resources, so incomplete appliance data and a failed module
        // lookup show the same dialog.
        showDialog(
            DialogData(
                title = R.string.diagnosis_label_appliance_data_failure_title,
                message = R.string.diagnosis_label_appliance_data_failure_message
            )
        )
    }

}
