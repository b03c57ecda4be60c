/*
 * Loads appliance version data, compares it with the latest connectivity-module firmware, and
 * exposes the result as a replayed VersionState stream. Navigation and UI status events go out
 * alongside it. fetchVersionData drives the flow: it asks the version repository, emits progress
 * through uiEvents, and builds the state in buildVersionState. trackFlashResult reads that same
 * stream, so it can only report once a state has been emitted.
 */
package com.briratia.hau.service.ui.diagnosis.version

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.briratia.hau.service.R
import com.briratia.hau.service.data.appliance.dto.ProductIdentifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.AlwaysFlashEnabledPreference
import unnamed.AnalyticsEvent
import unnamed.ApplianceVersions
import unnamed.BaseDiagnosisViewModel
import unnamed.DiagnosisRepository
import unnamed.DisconnectAccessPointUseCase
import unnamed.FlashFirmwareUseCase
import unnamed.GetApplianceUseCase
import unnamed.GetLatestConnectivityModuleFirmwareVersion
import unnamed.NavigationCommand
import unnamed.NetworkMonitor
import unnamed.Result
import unnamed.SerialProvider
import unnamed.VersionRepository
import unnamed.VersionState

class DiagnosisVersionViewModel(
    savedStateHandle: GetApplianceUseCase,
    private val versionRepository: VersionRepository,
    internal val flashFirmwareUseCase: FlashFirmwareUseCase,
    private val getLatestConnectivityModuleFirmwareVersion: GetLatestConnectivityModuleFirmwareVersion,
    private val serialProvider: SerialProvider,
    private val alwaysFlashEnabledPreference: AlwaysFlashEnabledPreference,
    networkMonitor: NetworkMonitor,
    wifiConnector: DiagnosisRepository,
    disconnectAccessPointUseCase: DisconnectAccessPointUseCase
) : BaseDiagnosisViewModel(networkMonitor, wifiConnector, savedStateHandle, disconnectAccessPointUseCase) {

    /**
     * With replay of one, a collector that subscribes after fetchVersionData finishes still gets
     * the last state, and events.first() returns it without waiting.
     */
    val events = MutableSharedFlow<VersionState>(replay = 1)

    /** Whether a flash runs; cleared when it succeeded. */
    internal var isFlashing = false

    sealed class UiEvent : BaseUiEvent() {
        object Loading : UiEvent()
        object Fetched : UiEvent()
        object Failed : UiEvent()
        object Flashing : UiEvent()
        object Idle : UiEvent()
        object Dismissed : UiEvent()
    }

    sealed class NavigationEvent(override val destination: NavDirections) : NavigationCommand {
        object ToHome : NavigationEvent(
            ActionOnlyNavDirections(R.id.action_toHome)
        )

        object HomeToFirmwareLoad :
            NavigationEvent(ActionOnlyNavDirections(R.id.action_homeToFirmwareLoad))
    }

    private suspend fun buildVersionState(data: ApplianceVersions): VersionState {
        val appliance = data.productInfo
        val serial = serialProvider.getSerial()
        // A null serial becomes an empty string, and a leading "LH_CS_" is stripped, so
        // "LH_CS_ABC" is looked up as "ABC". A failed lookup leaves latestModuleVersion null.
        val latestModuleVersion =
            when (val latestVersionResult =
                getLatestConnectivityModuleFirmwareVersion(serial?.removePrefix("LH_CS_").orEmpty())) {
                is Result.Failure -> null
                is Result.Success -> latestVersionResult.value
            }
        val productVersion = appliance?.version
        val productId = appliance?.identifier

        return VersionState(
            cmVersion = productVersion ?: "",
            isFlashEnabled = productVersion != latestModuleVersion,
            latestModuleVersion = latestModuleVersion ?: "",
            moduleVersion = data.moduleInfo?.version ?: "",
            firmwareAvailable = true,
            aiVersion = data.firmwareInfo?.version ?: "",
            aiAvailable = true,
            isUpToDate = productVersion == latestModuleVersion && !alwaysFlashEnabledPreference.readValue(),
            isSupportedProductVersion = productId != null
                    && productId in supportedProducts
                    && productVersion != null
                    && productVersion in supportedVersions,
        )

    }

    // Reports the flash outcome together with the versions of the current state.
    internal suspend fun trackFlashResult(success: Boolean) {
        // This suspends until a state has been emitted, then uses the most recent one.
        val state = events.first()
        val tracker = analytics
        val flashVersion = state.latestModuleVersion
        val cmVersion = state.cmVersion
        val event = AnalyticsEvent("firmware_flash")
        event.put("param_success", success)
        event.put("param_cm_flash_version", flashVersion)
        event.put("param_cm_version", cmVersion)
        tracker.logEvent(event)
    }

    /**
     * Returns the stream at once while loading continues in the background. Calling this again
     * starts another fetch, and each success replaces the replayed state.
     */
    fun fetchVersionData(): Flow<VersionState> {
        viewModelScope.launch(Dispatchers.IO) {
            uiEvents.emit(UiEvent.Loading)
            val remote = versionRepository.getVersions()
            // Fetched is emitted before the new state, so UI reacting to it may still see the
            // previous replayed value. On failure, no state is emitted and any earlier one stays.
            if (remote is Result.Success) {
                uiEvents.emit(UiEvent.Fetched)
                events.emit(buildVersionState(remote.value))
            }
            if (remote is Result.Failure) {
                uiEvents.emit(UiEvent.Failed)
            }
        }

        return events
    }


    companion object {
        private val supportedVersions = listOf("1.2.0.0", "1.2.0.1")
        private val supportedProducts = listOf(ProductIdentifier.CM001, ProductIdentifier.CM002)
    }

    /**
     * The emit is suspending, so it runs in a coroutine on viewModelScope. It sends the base
     * class's Dismissed event, not UiEvent.Dismissed.
     */
    override fun onConnectionDropped() {
        viewModelScope.launch {
            uiEvents.emit(BaseUiEvent.Dismissed)
        }
    }
}
