/*
 * Shares the logic of screens connected to an appliance through a base view model. It reads the
 * appliance info when created and again whenever the access point becomes ready, emits Loading
 * followed by a result state, and derives the type-shield data shown on screen. State goes through
 * one replaying SharedFlow that serves at once as state, UI events and pending events. Data
 * classes carry the shield data, module versions and version screen rows. Use cases read the
 * connectivity module's versions and clear downloaded firmware metadata.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.briratia.hau.service.data.appliance.dto.ProductIdentifier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Base of the screens shown while connected to an appliance: reads the appliance's type-shield
 * data, reports a lost connection and ends the session (service mode, access point) on request.
 */
abstract class BaseDiagnosisViewModel(
    connectionManager: NetworkMonitor,
    commandHandler: DiagnosisRepository,
    private val session: GetApplianceUseCase,
    disconnectAccessPointUseCase: DisconnectAccessPointUseCase,
) : AccessPointAwareViewModel<BaseDiagnosisViewModel.State>(connectionManager, commandHandler, disconnectAccessPointUseCase) {

    /**
     * The states are singleton objects, so they compare by identity and carry no data.
     */
    abstract class State : ViewState {
        object Idle : State()
        object Loading : State()
        object Loaded : State()
        object SerialTagMissing : State()
    }

    /** Events of an operation running on the appliance (firmware update). */
    abstract class BaseUiEvent : State() {
        /**
         * BaseUiEvent extends State, so event objects travel through the same flow as screen
         * states.
         */
        object Dismissed : BaseUiEvent()
    }

    /**
     * replay = 1 gives a collector that subscribes late, e.g. after the view is recreated, the
     * latest state.
     */
    val pendingEvents = MutableSharedFlow<State>(replay = 1)
    val uiEvents: MutableSharedFlow<State> get() = pendingEvents
    /**
     * state, uiEvents and pendingEvents are one flow, so an emission reaches collectors of all
     * three.
     */
    override val state get() = pendingEvents

    /**
     * Stays null until the first successful read; a later failure does not clear it.
     */
    private val mutableApplianceInfo = MutableStateFlow<ApplianceInfo?>(null)

    /** What the connected appliance reports of itself; null until read. */
    val applianceInfo: StateFlow<ApplianceInfo?> = mutableApplianceInfo

    /** The connected appliance's type-shield data; null until read. */
    val applianceData: StateFlow<TypeShieldData?> =
        applianceInfo.map { it?.let(TypeShieldData::of) }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * This must stay below pendingEvents and mutableApplianceInfo, because init blocks run in
     * declaration order and launchRetry uses both.
     */
    init {
        launchRetry()
    }

    /** Reads the appliance's data (again). */
    fun launchRetry() {
        viewModelScope.launch {
            // Loading is emitted first, so each retry shows loading again before its result.
            pendingEvents.emit(State.Loading)
            // session() fetches fresh info through GetApplianceUseCase on every call.
            when (val result = session()) {
                is Result.Success -> {
                    val info = result.value
                    // applianceInfo is set before the state is emitted, so applianceData starts
                    // updating before Loaded arrives.
                    mutableApplianceInfo.value = info
                    // An empty serial counts as a missing tag although the read succeeded, e.g.
                    // serialNo "" gives SerialTagMissing. A failed read ends in the same state and
                    // keeps the info from any earlier success.
                    pendingEvents.emit(if (info.serialNo.isEmpty()) State.SerialTagMissing else State.Loaded)
                }
                is Result.Failure -> pendingEvents.emit(State.SerialTagMissing)
            }
        }
    }

    /**
     * Hands the event to the base class's send.
     */
    fun dispatch(event: BaseEvent) = send(event)

    /**
     * Every time the access point becomes ready the data is read again, so a reconnect refreshes
     * the screen.
     */
    override fun onAccessPointReady() = launchRetry()

    /** The access point went away while the screen was open. */
    open fun onConnectionDropped() {}
}

/** What the connected screen shows of the appliance. */
data class TypeShieldData(
    val deviceSerialNumber: String,
    val theMainVersionPic: String,
    val theMainVersionProductId: String,
    val theMainVersionEnergyIndex: String,
) {
    companion object {
        /**
         * Fields map by position, not by name: name goes to theMainVersionPic, articleNo to the
         * product id and index to the energy index.
         */
        fun of(info: ApplianceInfo) = TypeShieldData(
            deviceSerialNumber = info.serialNo,
            theMainVersionPic = info.name,
            theMainVersionProductId = info.articleNo,
            theMainVersionEnergyIndex = info.index,
        )
    }
}

/** Versions of the connected connectivity module. */
data class ApplianceVersions(val productInfo: ProductVersion?, val moduleInfo: ProductVersion?, val firmwareInfo: ProductVersion?)

data class ProductVersion(val identifier: ProductIdentifier?, val version: String?)

/** Reads the versions of the connectivity module (application, bootloader, service pack). */
class EraseFirmwareUseCase(private val applianceRepository: ApplianceRepository) {
    suspend fun getVersions(): Result<ApplianceVersions, ErrorResponse> = applianceRepository.fetchConnectivityModuleInfo() then { cm ->
        val type = applianceRepository.fetchApplianceInfo().successValue?.controlModule?.type ?: ProductIdentifier.fromTypeValue(cm.cm)
        // All three rows share the same type, and each version is null when the module omits that
        // part.
        Result.Success(
            ApplianceVersions(
                productInfo = ProductVersion(type, cm.app?.ver),
                moduleInfo = ProductVersion(type, cm.bootloader?.ver),
                firmwareInfo = ProductVersion(type, cm.servicePack?.ver),
            )
        )
    }
}

typealias VersionRepository = EraseFirmwareUseCase

/** The version screen's rows: module application, bootloader and service pack versions. */
data class VersionState(
    val cmVersion: String,
    val isFlashEnabled: Boolean,
    val latestModuleVersion: String,
    val moduleVersion: String,
    val firmwareAvailable: Boolean,
    val aiVersion: String,
    val aiAvailable: Boolean,
    val isUpToDate: Boolean,
    val isSupportedProductVersion: Boolean,
) {
    /**
     * Both are derived from the stored flags on each read, so they always agree with them.
     */
    val updateNotSupported: Boolean get() = !isSupportedProductVersion
    val noUpdateAvailable: Boolean get() = isUpToDate
}

/** Shows the connection-lost dialog's action: back to the home screen. */
class ConnectionLostAction(private val viewModel: AccessPointAwareViewModel<*>) : () -> Unit {
    /**
     * Always navigates home, whatever screen the view model belongs to.
     */
    override fun invoke() = viewModel.navigate(AccessPointAwareViewModel.ActionHolder.HomeNavAction)
}

/** A dialog with one action. */
class DialogConfig(@androidx.annotation.StringRes titleReferenceId: Int, @androidx.annotation.StringRes messageReferenceId: Int, action: () -> Unit) :
    ErrorEvent(titleRes = titleReferenceId, messageRes = messageReferenceId, primaryAction = action)

/** Clears the downloaded firmware, so the download starts afresh. */
class StoreDownloadedFirmwareUseCase(firmwareLocalSource: FirmwareLocalSource) {
    inner class Settings(private val source: FirmwareLocalSource) {
        /**
         * restart only asks the source to clear its metadata.
         */
        fun restart() = source.clearMetadata()
    }

    /**
     * Built with the same source the use case received.
     */
    val settings = Settings(firmwareLocalSource)
}

/** Firmware metadata as kept on the phone. */
class StoreUseUntilUseCase(val firmwareLocalSource: FirmwareLocalSource)

/** Firmware metadata as kept on the phone. */
class CheckFirmwareFileUseCase(val firmwareLocalSource: FirmwareLocalSource)

typealias FirmwareService = StoreDownloadedFirmwareUseCase
typealias UpdateEventSource = StoreUseUntilUseCase
typealias DeviceSettings = CheckFirmwareFileUseCase
typealias SettingsStore = DiagnosisStateStore
typealias CheckUpdateUseCase = FirmwareUpdater

/** A request to update to a firmware version, as the check-update screen builds it. */
data class UpdateRequest(
    val applianceId: String,
    val mandatory: Boolean,
    val version: String,
    val url: String,
    val downloadAllowed: Boolean,
    val checksum: String,
    val notify: Boolean,
    val restart: Boolean,
    val silent: Boolean,
)

/** The phone's network, as the search screen watches it. */
class NetworkScanUseCase(val networkSource: ReadinessState)

/**
 * These classes only hold the readiness source and add no behaviour.
 */
class SearchUseCase(val networkSource: ReadinessState)

class IdentifyNetworkUseCase(val networkSource: ReadinessState)

typealias SearchService = NetworkScanUseCase
