/*
 * Drives the plate update screen. It loads the current plate from the appliance and, when one
 * exists, from the server, lets the user confirm new serial and service numbers, and writes them
 * back. Screen states go out on states, a replayed shared flow, mostly through emit; keystroke
 * validation goes to the separate validationState. requestPlateState must complete first, because
 * buildUpdateRequest takes name and index from pendingPlate. An update passes through a
 * confirmation dialog, diagnosis mode, the remote update, the local write and a report, and stops
 * with an alert or a Failure state at the first step that fails.
 */
package com.briratia.hau.service.ui.plate

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.briratia.hau.service.R
import com.briratia.hau.service.cloud.api.dto.ApplianceDataDto
import com.briratia.hau.service.data.appliance.dto.TypeShieldEntity
import unnamed.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The Context kept here is used for string lookups in showConfirmation, which is what this lint
 * check flags in a view model.
 */
@SuppressLint("StaticFieldLeak")
class PlateViewModel(
    private val plateRepository: PlateRepository,
    private val applianceRepository: DiagnosisStateStore,
    private val diagnosisRepository: DiagnosisRepository,
    private val serviceNumberValidator: InvalidateApplianceErrorLoggedUseCase,
    private val invalidTypeshieldEnabledPreference: BooleanPreference,
    private val context: Context,
    accessPointRepository: AccessPointRepository,
    navController: DiagnosisRepository,
    disconnectAccessPointUseCase: DisconnectAccessPointUseCase
) : AccessPointViewModel<PlateViewModel.ViewState>(
    accessPointRepository,
    navController,
    disconnectAccessPointUseCase
) {

    sealed class ViewState : UiState {
        object Idle : ViewState()
        object Updating : ViewState()
        class Failure(private val result: Result.Failure<Any>) : ViewState(), HasFailure {
            override fun failure() = result
        }

        object Rejected : ViewState()
        object SerialTagMissing : ViewState()
    }

    /** Serial/Service validation-overlay feedback, separate from the data/step lifecycle. */
    sealed class InputValidation : UiState {
        object Idle : InputValidation()
        object SerialValid : InputValidation()
        object SerialInvalid : InputValidation()
        object ServiceValid : InputValidation()
        object ServiceInvalid : InputValidation()
    }

    // Plate data loaded for the update form; exposed by requestPlateState().
    private val pendingPlate = MutableStateFlow<PlateState?>(null)
    /**
     * replay = 1 keeps the latest state for late collectors. It also lets the tryEmit calls in
     * init and onAccessPointReady succeed with no collector attached.
     */
    val states = MutableSharedFlow<ViewState>(replay = 1)
    override val state get() = states

    /** Serial/Service input-validation overlay state; emitted at keystroke rate, collected directly. */
    val validationState = MutableStateFlow<InputValidation>(InputValidation.Idle)

    init {
        // Open at Idle.
        states.tryEmit(ViewState.Idle)
    }

    override fun onAccessPointReady() {
        // Uses tryEmit directly, so Idle is delivered without going through emit's IO coroutine.
        states.tryEmit(ViewState.Idle)
    }

    /** Builds the update request from the entered numbers and the loaded name and index. */
    private fun buildUpdateRequest(serviceNumber: String, serialNumber: String) = PlateData(
        serialNumber = serialNumber,
        serviceNumber = serviceNumber,
        name = pendingPlate.value?.updated?.name.orEmpty(),
        index = pendingPlate.value?.updated?.index.orEmpty(),
    )

    /**
     * Fire-and-forget: each call launches its own IO coroutine and returns before the state is
     * delivered.
     */
    fun emit(viewState: ViewState) {
        viewModelScope.launch(Dispatchers.IO) { states.emit(viewState) }
    }

    /**
     * Returns the pendingPlate flow at once, still null on first use, and starts a background load
     * that fills it. Each call starts another load.
     */
    fun requestPlateState() = pendingPlate.also { viewModelScope.launch(Dispatchers.IO) { loadPlateState() } }

    private suspend fun loadPlateState() {
        val serialNumberResult = plateRepository.getSerialNumber()
        // When handle returns false, loading stops; the lambda passed to it emits Failure and
        // shows a dialog for the failure it receives.
        if (!serialNumberResult.handle { emit(ViewState.Failure(it)); showDialog(it) }) return
        // A success that carries no value counts as a missing serial tag, not a failure.
        val serialNumber = serialNumberResult.map { it.value }.raw()
            ?: run { emit(ViewState.SerialTagMissing); return }

        // Diagnosis mode is assured before the read. An exception from either call becomes a
        // Failure state and ends the load.
        Result.catching {
            diagnosisRepository.assureDiagnosisModeStarted()
            applianceRepository.readLhData()
        }.out { emit(ViewState.Failure(Failure(it))); return }

        val invalidTypeshieldEnabled = invalidTypeshieldEnabledPreference.get()
        // The preference is read again on every load and passed to getTypeshield.
        val localPlate = plateRepository.getTypeshield(invalidTypeshieldEnabled).raw()
            ?: run { emit(ViewState.SerialTagMissing); return }
        // A missing server record falls back to the local plate data.
        val serverPlate = plateRepository.findApplianceDataDtoBySerialNumber(serialNumber).raw()
        // Reached only when every earlier step succeeds, so a failed load leaves the previous
        // value (or null) in place. initial always uses local data, while each updated field falls
        // back on its own. For example, a server record with a deviceId but a null serviceNumber
        // yields the server serial and the local service number.
        pendingPlate.value = buildPlateState(
            entity = localPlate,
            dto = serverPlate,
            hasDto = serverPlate != null,
        )
        emit(ViewState.Idle)
    }

    /**
     * isValid comes from the caller, and the numbers are not re-validated here. Invalid input
     * emits Rejected and opens no dialog.
     */
    fun submit(isValid: Boolean, serviceNumber: String, serialNumber: String) {
        if (isValid) {
            return showConfirmation(buildUpdateRequest(serviceNumber, serialNumber))
        }
        emit(ViewState.Rejected)
    }

    private fun showConfirmation(update: PlateData) {
        val title = context.getString(R.string.plate_confirmation_dialog_title)
        val message = context.getString(
            R.string.plate_confirmation_dialog_message,
            update.serialNumber,
            update.serviceNumber
        )
        // Confirm runs the update on an IO coroutine; cancel only returns to Idle, so nothing is
        // written.
        showDialog(
            ConfirmationDialogParams(
                title = title,
                message = message,
                onConfirm = {
                    viewModelScope.launch(Dispatchers.IO) { updatePlate(update) }
                },
                onCancel = {
                    emit(ViewState.Idle)
                }
            )
        )
    }

    private suspend fun updatePlate(update: PlateData) {
        // Updating is emitted before any repository call, so the form stays locked for the whole
        // sequence.
        emit(ViewState.Updating)
        diagnosisRepository.startDiagnosisMode(autoStop = true)
        // A failed remote update shows an alert whose positive action returns to Idle. The return
        // skips the local write and the report.
        plateRepository.updatePlate(update).out {
            showAlert(
                alertStrings(
                    messageRes = R.string.plate_update_failure_message,
                    onPositive = { emit(ViewState.Idle) },
                )
            )
            return
        }
        // A null result from writePlate ends with Failure(Unknown) and skips the report.
        plateRepository.writePlate(update).raw() ?: return emit(ViewState.Failure(Unknown))
        // The report gets the serial length after trimming, so " AB12 " gives 4. A report failure
        // shows a dialog, but the update still ends in Idle.
        plateRepository.reportAfterUpdate(update.serialNumber.trim().length).failure?.let(::showDialog)
        emit(ViewState.Idle)
    }

    /**
     * Only kind 2 from SerialInfo counts as valid; every other kind sets SerialInvalid. Both
     * outcomes overwrite the validationState shared with the service field.
     */
    fun validateSerialNumber(input: String): Boolean =
        when (SerialInfo(input).kind()) {
            2 -> {
                validationState.value = InputValidation.SerialValid
                true
            }

            else -> {
                validationState.value = InputValidation.SerialInvalid
                false
            }
        }

    /**
     * Defers the check to ServiceNumberValidator.isValid and writes the outcome into the same
     * shared validationState.
     */
    fun validateServiceNumber(input: String): Boolean =
        if (ServiceNumberValidator.isValid(input))
            true.also { validationState.value = InputValidation.ServiceValid }
        else
            false.also { validationState.value = InputValidation.ServiceInvalid }

    /** Merges the local plate data with the server's appliance data for the update form. */
    private fun buildPlateState(
        entity: TypeShieldEntity,
        dto: ApplianceDataDto?,
        hasDto: Boolean,
    ) = PlateState(
        initial = PlateData(
            serialNumber = SerialNumbers.normalize(entity.lhSerialNumber),
            serviceNumber = entity.lhServiceNumber,
            name = entity.lhName,
            index = entity.index
        ),
        updated = PlateData(
            serialNumber = dto?.deviceId ?: SerialNumbers.normalize(entity.lhSerialNumber),
            serviceNumber = dto?.serviceNumber ?: entity.lhServiceNumber,
            name = dto?.modelDescription ?: entity.lhName,
            index = dto?.index ?: entity.index
        ),
        hasRemoteApplianceData = hasDto
    )
}
