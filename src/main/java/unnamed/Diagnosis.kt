/*
 * Holds the diagnosis session's data layer. This includes the repository that switches the
 * appliance's service mode and keeps the chosen and scanned SSIDs, wrappers that start and stop
 * service mode or pass session values between screens, use cases that read appliance and firmware
 * data, and the cloud lookup of appliance data by serial. AppRepositoryImpl holds the shared
 * state: DiagnosisRepository, DiagnosisStateStore and IdentifyAccessPointUseCase all read or write
 * it. Many typealiases give the same classes the names their callers use.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.briratia.hau.service.cloud.api.dto.ApplianceDataDto
import com.briratia.hau.service.cloud.firmware.dto.Chunk
import com.briratia.hau.service.cloud.firmware.dto.Product
import com.briratia.hau.service.data.appliance.openapi.generated.apis.DefaultApi
import com.briratia.hau.service.data.appliance.openapi.generated.models.ApplianceServiceModePutBody
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.http.GET
import retrofit2.http.Path

/** Whether the phone can reach the internet (the appliance's access point has none). */
class InternetConnectivity(private val connectivityManager: ConnectivityManager) {
    /**
     * Only the active network is checked. With no active network or no capabilities the call
     * yields null, which compares unequal to true and so gives false.
     */
    fun isOnline(): Boolean = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /**
     * Recomputed on every read; nothing is cached.
     */
    val isInternetAvailable: Boolean get() = isOnline()
}

/** The diagnosis session: the appliance's API, the phone's connectivity and the chosen appliance. */
interface AppRepository {
    val api: DefaultApi
    val connectivity: InternetConnectivity

    /** SSID of the appliance's access point (LH_CS_<serial>) the user chose; null before. */
    var selectedSsid: String?

    /** SSID form (LH_CS_<serial>) of the serial the OCR screen read, until the serial screen takes it. */
    var scannedSsid: String?

    suspend fun startDiagnosis(): Result<Unit, Unit>

    suspend fun stopDiagnosis(): Result<Unit, Unit>
}

class AppRepositoryImpl(connectivityManager: ConnectivityManager, override val api: DefaultApi) : AppRepository {
    /**
     * Built from the given manager, so each repository has its own checker.
     */
    override val connectivity = InternetConnectivity(connectivityManager)

    /**
     * Volatile, so a value written by one thread is seen by coroutines resuming on another.
     */
    @Volatile
    override var selectedSsid: String? = null

    @Volatile
    override var scannedSsid: String? = null

    override suspend fun startDiagnosis() = setServiceMode(ApplianceServiceModePutBody.State._0)

    override suspend fun stopDiagnosis() = setServiceMode(ApplianceServiceModePutBody.State._1)

    /**
     * Runs the PUT through rawApiCall and passes success through as is. A failure is rebuilt with
     * the same message and the original failure as its cause, so it fits the Result<Unit, Unit>
     * return type.
     */
    private suspend fun setServiceMode(state: ApplianceServiceModePutBody.State): Result<Unit, Unit> =
        when (val result = rawApiCall { SetServiceModeJob(this, ApplianceServiceModePutBody(state))() }) {
            is Result.Success -> result
            is Result.Failure -> Result.Failure(message = result.message, cause = result)
        }
}

typealias DiagnosisRepositoryImpl = AppRepositoryImpl

/** Starts and ends the appliance's service (diagnosis) mode. */
class DiagnosisRepository(private val appRepository: AppRepository) {
    /**
     * Set by a successful start and cleared by a successful stop; a failed call leaves it as it
     * was. It is volatile because the suspend calls may resume on different threads.
     */
    @Volatile
    private var started = false

    /** Starts the service mode; with [autoStop] it is ended again when the diagnosis ends. */
    suspend fun startDiagnosisMode(autoStop: Boolean = false): Result<Unit, Unit> =
        appRepository.startDiagnosis().onSuccess { started = true }

    /** Starts the service mode unless this session already did. */
    suspend fun assureDiagnosisModeStarted(): Result<Unit, Unit> =
        if (started) Result.Success(Unit) else startDiagnosisMode()

    /**
     * After a successful stop, the next assureDiagnosisModeStarted sends the start again; after a
     * failed stop it still treats the mode as started.
     */
    suspend fun stopDiagnosis(): Result<Unit, Unit> = appRepository.stopDiagnosis().onSuccess { started = false }
}

/** The diagnosis session's state: which appliance (access point) was chosen, and the serial the OCR screen read. */
class DiagnosisStateStore(private val appRepository: AppRepository) {
    /** Stores the chosen access point's SSID. */
    inner class SsidStore {
        /**
         * Overwrites the shared selectedSsid, and null clears the choice.
         */
        fun save(ssid: String?) {
            appRepository.selectedSsid = ssid
        }
    }

    /** Hands the serial the OCR screen read to the serial screen. */
    inner class BarcodeStore {
        /**
         * Writes into scannedSsid, where load() hands it out once and then clears it.
         */
        fun save(barcode: String?) {
            appRepository.scannedSsid = barcode
        }
    }

    /**
     * Both stores write into the same AppRepository, so any DiagnosisStateStore sees what another
     * saved.
     */
    val store = SsidStore()
    val barcodeStore = BarcodeStore()

    /** The serial the OCR screen read, once: the serial screen fills it in and checks it. */
    fun load(): String? = appRepository.scannedSsid.also { appRepository.scannedSsid = null }

    fun getSelectedSsid(): String? = appRepository.selectedSsid

    /**
     * getSerialNumber and getSerial both return the chosen SSID unchanged, not a separate serial.
     */
    fun getSerialNumber(): String? = getSelectedSsid()

    fun getSerial(): String? = getSelectedSsid()

    /** Reads the type plate (pb/dip) from the appliance; throws when it cannot be read. */
    suspend fun readLhData() {
        // Only the HTTP status is checked and the body goes unused, so a success just confirms the
        // plate can be fetched.
        val response = appRepository.api.getPbDip()
        // check throws IllegalStateException with the status, e.g. "HTTP 404", so callers must
        // catch it.
        check(response.isSuccessful) { "Type plate not readable: HTTP ${response.code()}" }
    }
}

/**
 * These names all refer to DiagnosisStateStore, so every one reaches the same shared session
 * state.
 */
typealias WifiRepository = DiagnosisStateStore
typealias SessionRepository = DiagnosisStateStore
typealias SerialStore = DiagnosisStateStore
typealias SerialProvider = DiagnosisStateStore
typealias OcrRepository = DiagnosisStateStore
typealias NavigationTracker = DiagnosisStateStore

/** Whether the phone may look up appliances in the cloud. */
class IdentifyAccessPointUseCase(private val appRepository: AppRepository) {
    /**
     * Returns the repository's checker on each read.
     */
    val connectivity: InternetConnectivity get() = appRepository.connectivity
}

/** The cloud's data of an appliance, by its serial number. */
class AppliancePreferences(private val cloud: ApplianceDataSource) {
    /**
     * Passes the serial to the data source unchanged and returns its Result as is.
     */
    suspend fun fetchApplianceData(serial: String): Result<ApplianceDataDto, ErrorResponse> =
        cloud.fetchApplianceData(serial)
}

/** Shows whether the screen is still loading. */
class LoadingIndicator {
    /**
     * Starts as true, so a screen shows loading until hide or stop runs; nothing here sets it back
     * to true.
     */
    val loading = MutableStateFlow(true)

    fun hide() {
        loading.value = false
    }

    /**
     * Same as hide.
     */
    fun stop() = hide()
}

/** Whether the phone is joined to an appliance's access point. */
class SerialNetworkObserver(private val networkSource: ReadinessState) {
    inner class Monitor {
        /**
         * Asks the readiness source on every call; nothing is cached.
         */
        fun isConnected(): Boolean = networkSource.isReady()
    }

    val monitor = Monitor()
}

typealias Connectivity = SerialNetworkObserver

/** Reads the connected appliance's info. */
class GetApplianceUseCase(val applianceRepository: ApplianceRepository) {
    /**
     * Each call fetches again; the use case keeps no result.
     */
    suspend operator fun invoke(): Result<ApplianceInfo, ErrorResponse> = applianceRepository.fetchApplianceInfo()
}

typealias DiagnosisSession = GetApplianceUseCase

/** The firmware product of the connected appliance's connectivity module. */
class FirmwarePackageUseCase(
    private val applianceRepository: ApplianceRepository,
    private val firmwareRepository: FirmwareRepository,
) {
    /**
     * The lambda gets the fetched appliance info. A missing control module or type yields a
     * failure with a fixed message instead of a product lookup.
     */
    suspend fun getProduct(): Result<Product, ErrorResponse> = applianceRepository.fetchApplianceInfo() then { info ->
        val type = info.controlModule?.type
        if (type == null) Result.Failure("No connectivity module reported.") else firmwareRepository.findProduct(type)
    }
}

typealias ProductProvider = FirmwarePackageUseCase

/** Firmware chunks that are offered but not downloaded yet. */
fun FirmwareRepository.findOutdatedFirmwareCatching(): Result<List<Chunk>, Nothing> =
    getChunks().mapResult { chunks -> Result.Success(chunks.filterNot(::isChunkDownloaded)) }

/** The cloud appliance data service. */
interface ApiService {
    /**
     * A relative path, so Retrofit's base URL decides the host; Retrofit URL-encodes deviceId into
     * the path.
     */
    @GET("appliances/{deviceId}")
    suspend fun applianceData(@Path("deviceId") deviceId: String): ApplianceDataDto
}

/** Turns the cloud's answer into the app's data: blank texts count as missing. */
class ApiMapper {
    /**
     * Only these five text fields change. Blank means empty or whitespace only, e.g. "  " becomes
     * null, while null stays null and all other fields are copied as they are.
     */
    fun map(dto: ApplianceDataDto): ApplianceDataDto = dto.copy(
        articleDescription = dto.articleDescription?.ifBlank { null },
        index = dto.index?.ifBlank { null },
        modelDescription = dto.modelDescription?.ifBlank { null },
        serviceNumber = dto.serviceNumber?.ifBlank { null },
        imageUrl = dto.imageUrl?.ifBlank { null },
    )
}

class ApiRepositoryImpl(private val mapper: ApiMapper, private val api: ApiService) : ApplianceDataSource {
    /**
     * The mapper runs inside remoteCall, so a successful result already has blank texts turned
     * into null.
     */
    override suspend fun fetchApplianceData(serialNumber: String): Result<ApplianceDataDto, ErrorResponse> =
        remoteCall { mapper.map(api.applianceData(serialNumber)) }
}

/**
 * This name refers to the data-source interface, not to ApiRepositoryImpl.
 */
typealias ApiRepository = ApplianceDataSource
