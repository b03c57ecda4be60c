/*
 * Types for talking to an appliance over its own access point. ApplianceRepository declares each
 * read and write as a suspend call that returns a Result with an ErrorResponse, and the data
 * classes hold what those calls return. ApplianceDataCache keeps the last appliance info and type
 * shield between calls. ZoneFeature is a closed set of zone capabilities, of which only IceMaker
 * and BioFreshPlus carry data.
 */
package unnamed

import com.briratia.hau.service.data.appliance.dto.ProductIdentifier
import com.briratia.hau.service.data.appliance.dto.TypeShieldEntity

/** The appliance's own REST API, reached over its access point. */
interface ApplianceRepository {
    suspend fun fetchApplianceInfo(): Result<ApplianceInfo, ErrorResponse>
    suspend fun fetchCompressor(): Result<CompressorInfo, ErrorResponse>
    suspend fun fetchCondenserFan(): Result<CondenserFanInfo, ErrorResponse>
    suspend fun fetchApplianceCounter(): Result<ApplianceCounterInfo, ErrorResponse>
    /**
     * The success value says only whether service mode is on.
     */
    suspend fun fetchServiceModeStatus(): Result<Boolean, ErrorResponse>
    suspend fun fetchConnectivityModuleInfo(): Result<ConnectivityModuleInfo, ErrorResponse>
    suspend fun fetchTypeShield(): Result<TypeShieldEntity, ErrorResponse>
    suspend fun writeTypeShield(typeShield: TypeShieldEntity): Result<Unit, ErrorResponse>
    /**
     * Fetches one zone per call, selected by index.
     */
    suspend fun fetchZoneInfo(index: Int): Result<ZoneInfo, ErrorResponse>
    suspend fun fetchBiofreshSensor(): Result<BiofreshSensorInfo, ErrorResponse>
    /**
     * The whole log is returned as a single String.
     */
    suspend fun fetchApplianceLog(): Result<String, ErrorResponse>
    suspend fun flashFirmware(path: String): Result<Unit, ErrorResponse>
    /**
     * This call and the two below return no Result, so a caller gets no success or error value
     * from them.
     */
    suspend fun restart()
    suspend fun closeAccessPoint()
    suspend fun clearCache()
}

/** What ApplianceDataRepositoryImpl keeps between calls. */
class ApplianceDataCache {
    /**
     * Volatile makes a write visible to other threads, but a read followed by a write on this
     * field is not atomic.
     */
    @Volatile
    var applianceInfo: ApplianceInfo? = null

    @Volatile
    var typeShield: TypeShieldEntity? = null
}

/**
 * controlModule, pb and ui are nullable, so an ApplianceInfo can lack any of them.
 */
data class ApplianceInfo(
    val name: String,
    val index: String,
    val serialNo: String,
    val serviceNo: String,
    val articleNo: String,
    val configNo: String,
    val zones: Int,
    val features: List<Feature>,
    val controlModule: ControlModuleInfo?,
    val pb: PbSummary?,
    val ui: UiSummary?,
) {
    enum class Feature {
        FAHRENHEIT, PARTY_MODE, HOLIDAY_MODE, ENERGY_SAVER_MODE, SABBATH_MODE, CHILD_LOCK, NIGHT_MODE,
        DUST_FILTER, WATER_FILTER, AIR_FILTER, FAILURE_ALARM,
    }
}

data class ControlModuleInfo(val app: String, val ident: String, val pruef: String, val type: ProductIdentifier)

data class PbSummary(val type: Int, val whoami: String)

data class UiSummary(val type: Int, val whoami: String)

data class CompressorInfo(
    val type: Int,
    val value: Int,
    val stepRange: IntRange,
    val steps: List<Int>,
    val overheatProtection: Boolean,
    val switchOnDelay: Int,
    val totalOnTime: Int,
    val shortText: String?,
)

data class CondenserFanInfo(val speed: Int, val maxSpeed: Int, val range: IntRange, val shortText: String?)

data class ApplianceCounterInfo(
    val powerFailureCount: Int,
    val workingTimeBeforeChange: Int,
    val workingTimeResetCount: Int,
    val workingTime: Int,
)

/**
 * Holds bounds in the unit of the field that contains it. ZoneInfo keeps one range per unit, and
 * either can be null.
 */
data class TemperatureRange(val min: Double, val max: Double)

data class ZoneInfo(
    val index: Int,
    val type: Int,
    val position: Int,
    val temperatureRangeCelsius: TemperatureRange?,
    val temperatureRangeFahrenheit: TemperatureRange?,
    val features: List<ZoneFeature>?,
)

/**
 * Declared in order, so LEVEL_1 has ordinal 0 and LEVEL_4 has ordinal 3.
 */
enum class BioFreshLevel { LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4 }

/**
 * The objects compare by identity and can be matched directly in a when. IceMaker and BioFreshPlus
 * are data classes and compare by value, so IceMaker(1) equals another IceMaker(1).
 */
sealed class ZoneFeature {
    object SuperCool : ZoneFeature()
    object SuperFrost : ZoneFeature()
    object HydroCool : ZoneFeature()
    object PowerCool : ZoneFeature()
    object BioFresh : ZoneFeature()
    object BottleTimer : ZoneFeature()
    object Door : ZoneFeature()
    object DoorAlarm : ZoneFeature()
    object AutoDoor : ZoneFeature()
    object UpperTemperatureAlarm : ZoneFeature()
    object LowerTemperatureAlarm : ZoneFeature()
    object UpperPowerFailureAlarm : ZoneFeature()
    object LowerPowerFailureAlarm : ZoneFeature()
    object EmergencyAlarm : ZoneFeature()
    object SmartFrostReminder : ZoneFeature()
    object CleaningMode : ZoneFeature()
    object Defrost : ZoneFeature()
    object Fan : ZoneFeature()
    object HumidityFan : ZoneFeature()
    object Light : ZoneFeature()
    object AirSensor : ZoneFeature()
    object EvaporatorSensor : ZoneFeature()
    object HumiditySensor : ZoneFeature()
    object WaterDispenser : ZoneFeature()
    object TemperatureCompensationHeater : ZoneFeature()
    object WineHeater : ZoneFeature()
    data class IceMaker(val kind: Int) : ZoneFeature()
    data class BioFreshPlus(val levels: List<BioFreshLevel>) : ZoneFeature()
}

data class BiofreshSensorInfo(val index: Int, val shortText: String?, val temperature: Double?)

/** Id and version of a part of the connectivity module (application, bootloader, service pack). */
data class ComponentVersion(val id: Int?, val ver: String?)

data class ChipInfo(val id: Int?, val mac: String?, val ver: Int?)

data class ModuleDetails(val id: Int?, val pd: String?)

/** The appliance the connectivity module belongs to. */
data class ApplianceLinkInfo(val type: String?, val index: String?, val serial: String?)

data class PbInfo(val type: Int?, val whoami: String?)

data class UiInfo(val type: Int?, val whoami: String?)

/**
 * These are other names for the same classes, not new types, so values pass between the names
 * without conversion.
 */
typealias VersionInfo = ComponentVersion
typealias MInfo = ModuleDetails
