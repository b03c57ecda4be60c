package com.briratia.hau.service.ui.firmware

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.briratia.hau.service.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.AlwaysFlashEnabledPreference
import unnamed.AppliancePreferences
import unnamed.StatefulViewModel
import unnamed.CheckUpdateUseCase
import unnamed.DeviceSettings
import unnamed.ErrorDialogData
import unnamed.FailureHolder
import unnamed.FirmwareService
import unnamed.GetLatestConnectivityModuleFirmwareVersion
import unnamed.Logger
import unnamed.NavigationEventBase
import unnamed.Result
import unnamed.SettingsStore
import unnamed.UpdateEventSource
import unnamed.UpdateRequest
import unnamed.ViewState
import unnamed.of
import unnamed.restartDownload

/**
 * Contains logic for firmware-update use-cases.
 * @property applianceRepository A repo for appliance data.
 * @property checkUpdateUseCase A use-case to check for updates.
 */
@HiltViewModel
class FirmwareCheckUpdateViewModel @Inject constructor(
    private val applianceRepository: AppliancePreferences,
    internal val firmwareService: FirmwareService,
    private val latestVersionSource: GetLatestConnectivityModuleFirmwareVersion,
    private val checkUpdateUseCase: CheckUpdateUseCase,
    private val updateEventSource: UpdateEventSource,
    private val settingsStore: SettingsStore,
    private val deviceSettings: DeviceSettings,
    private val alwaysFlashEnabledPreference: AlwaysFlashEnabledPreference,
) : StatefulViewModel<FirmwareCheckUpdateViewModel.State>() {

    /**
     * Possible states for which the view can display a corresponding content.
     */
    sealed class State : ViewState {
        /** Initial state while waiting. */
        object Waiting : State()

        /** State when there is an update in progress. */
        object Progress : State()

        /** State of finished useCase. */
        object Finished : State()

        /** State if there was an error. */
        class Error(override val cause: Result.Failure<Any>) : State(), FailureHolder
    }

    /** Possible navigation actions for current Fragment. */
    sealed class NavigationAction(override val direction: NavDirections) : NavigationEventBase {

        object ToHome : NavigationAction(ActionOnlyNavDirections(R.id.action_toHome))
	}

    /**
     * With replay = 1, every new collector first receives the latest state. The initial Waiting
     * means a screen that has not run a check yet renders the waiting view.
     */
    val mutableState: MutableSharedFlow<State> = MutableSharedFlow<State>(replay = 1).also { it.tryEmit(State.Waiting) }
    override val state: Flow<State> = mutableState

    init {
        // The check runs once when the screen opens; restart runs it again.
        viewModelScope.launch(Dispatchers.IO) { restartDownload(this@FirmwareCheckUpdateViewModel) }
    }

    /** Runs the update check and emits [State.Finished] on success. */
    suspend fun restartDownload() {
        // A failure does not emit State.Error here; showError emits it only when the user confirms
        // the dialog.
        checkUpdateUseCase.execute().also { it ->
            when (it) {
                is Result.Failure -> showError(it)
                is Result.Success -> mutableState.emit(State.Finished)
            }
        }
    }

    /** Loads appliance-data from cloud. */
    suspend fun loadApplianceData(deviceId: String) =
        applianceRepository.fetchApplianceData(deviceId).let { result ->
            when (result) {
                is Result.Success -> of(result.result, null)
                is Result.Failure -> {
                    // After the error dialog is requested, callers get a result holding only
                    // nulls, never an exception.
                    showError(result)
                    of(null, null)
                }
            }
        }

    /** Fetches the latest firmware version and sends an update request for it. */
    suspend fun checkFirmwareUpdate(eventSender: MutableSharedFlow<UpdateRequest>, deviceId: String) {
        when (val result = latestVersionSource(deviceId)) {
            is Result.Success -> {
                val newVersion = result.result
                // The UpdateRequest is built from the fetched version plus fixed arguments.
                // Progress is emitted only after eventSender.emit has returned.
                eventSender.emit(
                    UpdateRequest("", true, newVersion, "", true, "", true, true, false)
                ).also {
                    mutableState.emit(State.Progress)
                }
            }
            is Result.Failure -> {
                // The failure's string form is logged before the dialog is shown.
                val message = "Could not successfully load latest firmware version from cloud because of: $result"
                Logger.log(null, message)
                showError(result)
            }
        }
    }

    /** Display the error-dialog in App in case of invalid data or failing requests. */
    private fun showError(cause: Result.Failure<Any>) {
        // The screen keeps its current state while the dialog is open. Confirming it logs the
        // cause and switches to State.Error, which enables the restart button.
        showDialog(
            ErrorDialogData(
                title = R.string.firmware_label_invalid_data_title,
                message = R.string.firmware_label_invalid_data_message,
                onConfirm = {
                    val message = "Firmware binary update failed due to:\n $cause"
                    Logger.log(null, message)
                    mutableState.tryEmit(State.Error(cause))
                }
            )
        )
    }
}
