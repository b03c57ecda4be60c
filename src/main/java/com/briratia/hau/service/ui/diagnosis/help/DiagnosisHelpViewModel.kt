/*
 * Picks which help animation to show for the appliance in the current session. It uses the
 * appliance data and the connectivity module identifier, both fetched for the session's serial
 * number. The work runs once, from init on viewModelScope. State starts as LoadingState and is
 * then replaced by a single final state. A failed fetch or an unrecognised module identifier ends
 * in ErrorState. The fragment reads the result through state.
 */
package com.briratia.hau.service.ui.diagnosis.help

import androidx.lifecycle.viewModelScope
import com.briratia.hau.service.cloud.api.dto.isBasicDisplayType
import com.briratia.hau.service.data.appliance.dto.ProductIdentifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.IdentifyConnectivityModuleUseCase
import unnamed.AppliancePreferences
import unnamed.Result
import unnamed.SessionRepository
import unnamed.StateViewModel
import unnamed.ViewState

/**
 * ViewModel for the [DiagnosisHelpFragment].
 */
class DiagnosisHelpViewModel(
    private val sessionRepository: SessionRepository,
    private val applianceRepository: IdentifyConnectivityModuleUseCase,
    private val productRepository: AppliancePreferences
) : StateViewModel<DiagnosisHelpViewModel.DiagnosisHelpState>() {

    /**
     * Sealed, so the fragment's when over these states is exhaustive without an else branch.
     */
    sealed class DiagnosisHelpState : ViewState {
        object FindSapState : DiagnosisHelpState()
        object FindSapAdvancedState : DiagnosisHelpState()
        object FindSapCm006State : DiagnosisHelpState()
        object FindSapAdvancedCm006State : DiagnosisHelpState()
        object BpFindWifiState : DiagnosisHelpState()
        object BpAdvancedFindWifiState : DiagnosisHelpState()
        object BpDoorFindWifiState : DiagnosisHelpState()
        object LoadingState : DiagnosisHelpState()
        object ErrorState : DiagnosisHelpState()
    }

    /**
     * Starts as LoadingState so observers have a value before the fetches complete.
     */
    private val mutableState = MutableStateFlow<DiagnosisHelpState>(DiagnosisHelpState.LoadingState)

    override val state = mutableState

    init {
        viewModelScope.launch {
            // "LH_CS_123" becomes "123", and a serial without the prefix passes through unchanged.
            // A null serial becomes an empty string and is still passed to both fetches.
            val serialNumber = sessionRepository.getSerialNumber()?.removePrefix("LH_CS_") ?: ""

            // The identifier is requested only after the appliance data succeeds, so a failure
            // here skips the second call entirely.
            when (val applianceResult = productRepository.fetchApplianceData(serialNumber)) {
                is Result.Success -> {
                    val applianceData = applianceResult.value

                    // The use case is called directly through its invoke operator, with the same
                    // stripped serial.
                    when (val identifierResult = applianceRepository(serialNumber)) {
                        is Result.Success -> {
                            // CM001 and CM002 produce identical results: a basic display gives
                            // FindSapState, and any other display gives FindSapAdvancedState.
                            when (identifierResult.value) {
                                ProductIdentifier.CM001 -> {
                                    if (applianceData.isBasicDisplayType()) {
                                        mutableState.value = DiagnosisHelpState.FindSapState
                                    } else {
                                        mutableState.value =
                                            DiagnosisHelpState.FindSapAdvancedState
                                    }
                                }
                                ProductIdentifier.CM002 -> {
                                    if (applianceData.isBasicDisplayType()) {
                                        mutableState.value = DiagnosisHelpState.FindSapState
                                    } else {
                                        mutableState.value =
                                            DiagnosisHelpState.FindSapAdvancedState
                                    }
                                }
                                // CM006 uses its own pair of animations, again split by whether
                                // the display type is basic.
                                ProductIdentifier.CM006 -> {
                                    if (applianceData.isBasicDisplayType()) {
                                        mutableState.value = DiagnosisHelpState.FindSapCm006State
                                    } else {
                                        mutableState.value =
                                            DiagnosisHelpState.FindSapAdvancedCm006State
                                    }
                                }
                                ProductIdentifier.CM009 -> {
                                    // The display position is checked before the display type. An
                                    // IN_DOOR appliance therefore gets the door animation even
                                    // when its display is basic.
                                    if (applianceData.displayPosition == "IN_DOOR") {
                                        mutableState.value =
                                            DiagnosisHelpState.BpDoorFindWifiState
                                    } else if (applianceData.isBasicDisplayType()) {
                                        mutableState.value = DiagnosisHelpState.BpFindWifiState
                                    } else {
                                        mutableState.value =
                                            DiagnosisHelpState.BpAdvancedFindWifiState
                                    }
                                }
                                else -> {
                                    // Any identifier besides CM001, CM002, CM006 and CM009 has no
                                    // help animation and is reported as an error.
                                    mutableState.value = DiagnosisHelpState.ErrorState
                                }
                            }
                        }
                        is Result.Failure -> mutableState.value = DiagnosisHelpState.ErrorState
                    }
                }
                is Result.Failure -> mutableState.value = DiagnosisHelpState.ErrorState
            }
        }
    }
}
