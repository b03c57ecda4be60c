/*
 * Maps responses from a generated HTTP client into the app's appliance models and keeps two of
 * them cached. Each method runs its request through apiCall or rawApiCall, which yield a Result. A
 * success is converted field by field, with defaults where the response leaves a value null. A
 * failure is passed to ErrorMapper.mapError. The shared cache holds applianceInfo and typeShield.
 * fetchApplianceInfo and fetchTypeShield read it before going to the network, and restart,
 * closeAccessPoint and clearCache empty it. writeTypeShield leaves the cache as it is, so a fetch
 * after a write returns whatever was cached before unless clearCache runs in between.
 */
package unnamed

import com.briratia.hau.service.data.appliance.dto.ProductIdentifier
import com.briratia.hau.service.data.appliance.dto.TypeShieldEntity
import com.briratia.hau.service.data.appliance.openapi.generated.apis.DefaultApi
import com.briratia.hau.service.data.appliance.openapi.generated.models.ApplianceCondenserFanGetResponse
import com.briratia.hau.service.data.appliance.openapi.generated.models.ApplianceServiceModeGetResponse
import com.briratia.hau.service.data.appliance.openapi.generated.models.PbDipPutBody
import com.briratia.hau.service.data.appliance.openapi.generated.models.ZoneInfoGetResponse
import com.briratia.hau.service.data.appliance.openapi.generated.models.ZoneInfoGetResponseCaps
import java.io.File
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Wraps a generated API client and a mutable cache. The cache is read and written by
 * fetchApplianceInfo and fetchTypeShield and emptied by clearCache, so any other holder of the
 * same cache instance sees these changes.
 */
internal class ApplianceDataRepositoryImpl(
    val api: DefaultApi,
    val cache: ApplianceDataCache,
) : ApplianceRepository {

    /**
     * Answers from the cache when it holds a value. Otherwise it fetches and stores only a
     * successful mapping, so a failure leaves the cache empty and the next call tries the network
     * again.
     */
    override suspend fun fetchApplianceInfo(): Result<ApplianceInfo, ErrorResponse> {
        // The early return skips the request entirely, so a cached value stays in use until
        // clearCache, restart or closeAccessPoint clears it.
        cache.applianceInfo?.let { return Result.Success(it) }
        return when (val result = apiCall { api.getApplianceInfo() }) {
            is Result.Success -> {
                // Missing text fields become empty strings and a missing zone count becomes -1, so
                // ApplianceInfo never receives null for these.
                val data = result.value
                Result.Success(
                    ApplianceInfo(
                        name       = data.name       ?: "",
                        index      = data.index      ?: "",
                        serialNo   = data.serialNo   ?: "",
                        serviceNo  = data.serviceNo  ?: "",
                        articleNo  = data.articleNo  ?: "",
                        configNo   = data.configNo   ?: "",
                        zones      = data.zones      ?: -1,
                        features   = data.caps?.let { buildList {
                            // A capability is added only when its flag equals exactly 1. Null, 0
                            // or any other number leaves it out. For example, caps with fahrenheit
                            // = 1 and childLock = 0 yield [FAHRENHEIT]. When caps itself is null,
                            // the list is empty.
                            if (it.fahrenheit  == 1) add(ApplianceInfo.Feature.FAHRENHEIT)
                            if (it.partyMode   == 1) add(ApplianceInfo.Feature.PARTY_MODE)
                            if (it.holidayMode == 1) add(ApplianceInfo.Feature.HOLIDAY_MODE)
                            if (it.energySaverMode == 1) add(ApplianceInfo.Feature.ENERGY_SAVER_MODE)
                            if (it.sabbathMode == 1) add(ApplianceInfo.Feature.SABBATH_MODE)
                            if (it.childLock   == 1) add(ApplianceInfo.Feature.CHILD_LOCK)
                            if (it.nightMode   == 1) add(ApplianceInfo.Feature.NIGHT_MODE)
                            if (it.dustFilter  == 1) add(ApplianceInfo.Feature.DUST_FILTER)
                            if (it.waterFilter == 1) add(ApplianceInfo.Feature.WATER_FILTER)
                            if (it.airFilter   == 1) add(ApplianceInfo.Feature.AIR_FILTER)
                            if (it.failureAlarm == 1) add(ApplianceInfo.Feature.FAILURE_ALARM)
                        }} ?: emptyList(),
                        controlModule = data.cm?.let {
                            // controlModule is null when the response has no cm block. Otherwise
                            // each missing string becomes an empty string, and the type goes
                            // through ProductIdentifier.fromTypeValue.
                            ControlModuleInfo(
                                app      = it.app    ?: "",
                                ident    = it.ident  ?: "",
                                pruef    = it.pruef  ?: "",
                                type     = ProductIdentifier.fromTypeValue(it.type),
                            )
                        },
                        pb = data.pb?.let {
                            // pb and ui become null when absent. When present, a missing type
                            // becomes 0 and a missing whoami becomes an empty string.
                            PbSummary(type = it.type ?: 0, whoami = it.whoami ?: "")
                        },
                        ui = data.ui?.let {
                            UiSummary(type = it.type ?: 0, whoami = it.whoami ?: "")
                        },
                    ).also { cache.applianceInfo = it }
                )
            }
            is Result.Failure -> ErrorMapper.mapError(result)
        }
    }

    /**
     * Not cached, so every call makes a request. A type whose value is 1 maps to 2, and anything
     * else, null included, maps to 1.
     */
    override suspend fun fetchCompressor(): Result<CompressorInfo, ErrorResponse> =
        when (val result = apiCall { api.getApplianceCompressor() }) {
            is Result.Success -> {
                // The step range falls back from max to min and then to 0. With min = 3 and max =
                // null the range is 3..3, and with both null it is 0..0. A max below min gives an
                // empty IntRange.
                val data = result.value
                Result.Success(
                    CompressorInfo(
                        type              = if (data.type?.value == 1) 2 else 1,
                        value             = data.value             ?: 0,
                        stepRange         = IntRange(
                            start        = data.min ?: 0,
                            endInclusive = data.max ?: data.min ?: 0,
                        ),
                        steps             = data.steps             ?: emptyList(),
                        overheatProtection = data.overheatProtection ?: false,
                        switchOnDelay     = data.switchOnDelay?.value ?: 0,
                        totalOnTime       = data.totalOnTime?.value   ?: 0,
                        shortText         = data.shortText,
                    )
                )
            }
            is Result.Failure -> ErrorMapper.mapError(result)
        }

    /**
     * Not cached. The range has the same fallbacks as the compressor: with min = 2 and max = null
     * it is 2..2.
     */
    override suspend fun fetchCondenserFan(): Result<CondenserFanInfo, ErrorResponse> =
        when (val result = apiCall { api.getApplianceCondenserFan() }) {
            is Result.Success -> {
                val data = result.value
                Result.Success(
                    CondenserFanInfo(
                        speed = data.value ?: 0,
                        maxSpeed = when (data.type) {
                            // maxSpeed is chosen only from the enum type. Type _2 gives 1, type _3
                            // gives 5, and any other value, including null, gives 3.
                            ApplianceCondenserFanGetResponse.Type._2 -> 1
                            ApplianceCondenserFanGetResponse.Type._3 -> 5
                            else    -> 3
                        },
                        range     = IntRange(
                            start        = data.min ?: 0,
                            endInclusive = data.max ?: (data.min ?: 0),
                        ),
                        shortText = data.shortText,
                    )
                )
            }
            is Result.Failure -> ErrorMapper.mapError(result)
        }

    /**
     * Each counter is read from its wrapper's value, and a missing wrapper or value gives 0. A
     * zero therefore cannot be told apart from an absent counter.
     */
    override suspend fun fetchApplianceCounter(): Result<ApplianceCounterInfo, ErrorResponse> =
        when (val result = apiCall { api.getApplianceCounter() }) {
            is Result.Success -> {
                val data = result.value
                Result.Success(
                    ApplianceCounterInfo(
                        powerFailureCount        = data.powerFailureCount?.value        ?: 0,
                        workingTimeBeforeChange  = data.workingTimeBeforeChange?.value  ?: 0,
                        workingTimeResetCount    = data.workingTimeResetCount?.value    ?: 0,
                        workingTime              = data.workingTime?.value              ?: 0,
                    )
                )
            }
            is Result.Failure -> ErrorMapper.mapError(result)
        }

    /**
     * The result is true only when the state equals State._0. Any other state, or a null state,
     * gives false.
     */
    override suspend fun fetchServiceModeStatus(): Result<Boolean, ErrorResponse> =
        when (val result = apiCall { api.getApplianceServiceMode() }) {
            is Result.Success -> Result.Success(
                result.value.state == ApplianceServiceModeGetResponse.State._0
            )
            is Result.Failure -> ErrorMapper.mapError(result)
        }

    /**
     * The arguments are passed by position, so their order must match the ConnectivityModuleInfo
     * constructor. A missing cm becomes 2. Each nested block becomes null when absent, and the
     * plain fields pass through unchanged, nulls included.
     */
    override suspend fun fetchConnectivityModuleInfo(): Result<ConnectivityModuleInfo, ErrorResponse> =
        when (val result = apiCall { api.getCmInfo() }) {
            is Result.Success -> {
                val data = result.value
                Result.Success(
                    ConnectivityModuleInfo(
                        data.cm ?: 2,
                        data.app?.let { VersionInfo(id = it.id, ver = it.ver) },
                        data.bootloader?.let { VersionInfo(id = it.id, ver = it.ver) },
                        data.servicepack?.let { VersionInfo(id = it.id, ver = it.ver) },
                        data.chip?.let { ChipInfo(id = it.id, mac = it.mac, ver = it.ver) },
                        data.ident,
                        data.mac,
                        data.qrcode,
                        data.m?.let { MInfo(id = it.id, pd = it.pd) },
                        data.appliance?.let {
                            ApplianceLinkInfo(type = it.type, index = it.index, serial = it.serial)
                        },
                        data.env,
                        data.pb?.let { PbInfo(type = it.type, whoami = it.whoami) },
                        data.ui?.let { UiInfo(type = it.type, whoami = it.whoami) },
                    )
                )
            }
            is Result.Failure -> ErrorMapper.mapError(result)
        }

    /**
     * Cache-first like fetchApplianceInfo. The fetched entity is normalized before it is cached or
     * returned, so callers always see flBits0 and visibility holding the same value.
     */
    override suspend fun fetchTypeShield(): Result<TypeShieldEntity, ErrorResponse> {
        cache.typeShield?.let { return Result.Success(it) }
        return when (val result = apiCall { api.getPbDip() }) {
            is Result.Success -> {
                // Missing strings become empty strings and a missing visibility becomes -1.
                // Because normalizeTypeShield only keeps positive values, -1 falls through to
                // flBits0 or the default.
                val data = result.value
                val typeShield = normalizeTypeShield(
                    TypeShieldEntity(
                        lhName = data.lhName ?: "",
                        index = data.index ?: "",
                        lhSerialNumber = data.lhSerialNumber ?: "",
                        lhServiceNumber = data.lhServiceNumber ?: "",
                        articleNumber = data.articleNumber ?: "",
                        applianceConfiguration = data.applianceConfiguration ?: "",
                        oemType = data.oemType ?: "",
                        oemSerialNumber = data.oemSerialNumber ?: "",
                        oemArticleNumber = data.oemArticleNumber ?: "",
                        visibility = data.visibility ?: -1,
                    )
                )
                // Stores the normalized value, so a later cache hit equals what a fresh fetch
                // would have produced.
                cache.typeShield = typeShield
                Result.Success(typeShield)
            }
            is Result.Failure -> ErrorMapper.mapError(result)
        }
    }

    /**
     * Normalizes before sending, so the body always carries equal flBits0 and visibility. On
     * success the Result is returned as received and the cache is not touched.
     */
    override suspend fun writeTypeShield(typeShield: TypeShieldEntity): Result<Unit, ErrorResponse> {
        val normalizedValue = normalizeTypeShield(typeShield)
        return when (
            val result = apiCall {
                api.putPbDip(
                    PbDipPutBody(
                        lhName = normalizedValue.lhName,
                        index = normalizedValue.index,
                        lhSerialNumber = normalizedValue.lhSerialNumber,
                        lhServiceNumber = normalizedValue.lhServiceNumber,
                        articleNumber = normalizedValue.articleNumber,
                        applianceConfiguration = normalizedValue.applianceConfiguration,
                        oemType = normalizedValue.oemType,
                        oemSerialNumber = normalizedValue.oemSerialNumber,
                        oemArticleNumber = normalizedValue.oemArticleNumber,
                        flBits0 = normalizedValue.flBits0,
                        visibility = normalizedValue.visibility,
                    )
                )
            }
        ) {
            is Result.Success -> result
            is Result.Failure -> ErrorMapper.mapError(result)
        }
    }

    /**
     * Not cached. The index given by the caller is copied into the model rather than read from the
     * response.
     */
    override suspend fun fetchZoneInfo(index: Int): Result<ZoneInfo, ErrorResponse> =
        when (val result = apiCall { api.getZoneInfo(index) }) {
            is Result.Success -> {
                val data = result.value
                Result.Success(
                    ZoneInfo(
                        index = index,
                        type = when (data.type) {
                            // The type enum is shifted up by one: _0 becomes 1 and _4 becomes 5,
                            // for example _3 → 4. A null type becomes 0. Position below follows
                            // the same shift, so _2 → 3 and null → 0.
                            ZoneInfoGetResponse.Type._0 -> 1
                            ZoneInfoGetResponse.Type._1 -> 2
                            ZoneInfoGetResponse.Type._2 -> 3
                            ZoneInfoGetResponse.Type._3 -> 4
                            ZoneInfoGetResponse.Type._4 -> 5
                            null -> 0
                        },
                        position = when (data.position) {
                            ZoneInfoGetResponse.Position._0 -> 1
                            ZoneInfoGetResponse.Position._1 -> 2
                            ZoneInfoGetResponse.Position._2 -> 3
                            null -> 0
                        },
                        temperatureRangeCelsius = data.temperature?.celsius?.let {
                            // Integer bounds are widened to Double. A range is built only when
                            // both min and max are present, so min = 2 with max = null gives a
                            // null range.
                            val max = it.max?.toDouble()
                            val min = it.min?.toDouble()
                            if (max != null && min != null) {
                                TemperatureRange(min = min, max = max)
                            } else {
                                null
                            }
                        },
                        temperatureRangeFahrenheit = data.temperature?.fahrenheit?.let {
                            val max = it.max?.toDouble()
                            val min = it.min?.toDouble()
                            if (max != null && min != null) {
                                TemperatureRange(min = min, max = max)
                            } else {
                                null
                            }
                        },
                        features = data.caps?.let {
                            buildList {
                                // Each flag is matched by its enum name "_1" rather than by enum
                                // constant, so it depends on the generated names staying that way.
                                // A null flag is skipped.
                                if (it.superCool?.name == "_1") add(ZoneFeature.SuperCool)
                                if (it.superFrost?.name == "_1") add(ZoneFeature.SuperFrost)
                                if (it.hydroCool?.name == "_1") add(ZoneFeature.HydroCool)
                                if (it.powerCool?.name == "_1") add(ZoneFeature.PowerCool)
                                if (it.bioFresh?.name == "_1") add(ZoneFeature.BioFresh)
                                if (it.bottleTimer?.name == "_1") add(ZoneFeature.BottleTimer)
                                if (it.door?.name == "_1") add(ZoneFeature.Door)
                                if (it.doorAlarm?.name == "_1") add(ZoneFeature.DoorAlarm)
                                if (it.autoDoor?.name == "_1") add(ZoneFeature.AutoDoor)
                                if (it.upperTemperatureAlarm?.name == "_1") add(ZoneFeature.UpperTemperatureAlarm)
                                if (it.lowerTemperatureAlarm?.name == "_1") add(ZoneFeature.LowerTemperatureAlarm)
                                if (it.upperPowerFailureAlarm?.name == "_1") add(ZoneFeature.UpperPowerFailureAlarm)
                                if (it.lowerPowerFailureAlarm?.name == "_1") add(ZoneFeature.LowerPowerFailureAlarm)
                                if (it.emergencyAlarm?.name == "_1") add(ZoneFeature.EmergencyAlarm)
                                if (it.smartFrostReminder?.name == "_1") add(ZoneFeature.SmartFrostReminder)
                                if (it.cleaningMode?.name == "_1") add(ZoneFeature.CleaningMode)
                                if (it.defrost?.name == "_1") add(ZoneFeature.Defrost)
                                if (it.fan?.name == "_1") add(ZoneFeature.Fan)
                                if (it.humidityFan?.name == "_1") add(ZoneFeature.HumidityFan)
                                if (it.light?.name == "_1") add(ZoneFeature.Light)
                                if (it.airSensor?.name == "_1") add(ZoneFeature.AirSensor)
                                if (it.evaporatorSensor?.name == "_1") add(ZoneFeature.EvaporatorSensor)
                                if (it.humiditySensor?.name == "_1") add(ZoneFeature.HumiditySensor)
                                if (it.waterDispenser?.name == "_1") add(ZoneFeature.WaterDispenser)
                                if (it.temperatureCompensationHeater?.name == "_1") add(ZoneFeature.TemperatureCompensationHeater)
                                if (it.wineHeater?.name == "_1") add(ZoneFeature.WineHeater)
                                // Ice maker values _1 and _2 add IceMaker(1) and IceMaker(2). Any
                                // other value, or null, adds no ice maker entry.
                                if (it.iceMaker == ZoneInfoGetResponseCaps.IceMaker._1) {
                                    add(ZoneFeature.IceMaker(1))
                                }
                                if (it.iceMaker == ZoneInfoGetResponseCaps.IceMaker._2) {
                                    add(ZoneFeature.IceMaker(2))
                                }
                                // Bits 0..3 of the mask select the supported BioFresh levels
                                it.bioFreshPlus
                                    ?.takeIf { bits -> bits != 0 }
                                    ?.let { bits ->
                                        val levels = (0..3).filter { bit ->
                                            bits and (1 shl bit) != 0
                                        }.map { bit -> BioFreshLevel.values()[bit] }
                                        // With the mask 5 (binary 0101), bits 0 and 2 pick
                                        // BioFreshLevel.values()[0] and [2]. A mask of 16 sets no
                                        // bit in 0..3, so the list is empty and nothing is added.
                                        // Reading the levels needs at least four BioFreshLevel
                                        // constants.
                                        if (levels.isNotEmpty()) {
                                            add(ZoneFeature.BioFreshPlus(levels))
                                        }
                                    }
                            }
                        },
                    )
                )
            }
            is Result.Failure -> ErrorMapper.mapError(result)
        }

    /**
     * Always queries zone 0 and reports index 0. shortText and temperature are null when the air
     * sensor block or its temperature is missing.
     */
    override suspend fun fetchBiofreshSensor(): Result<BiofreshSensorInfo, ErrorResponse> =
        when (val result = apiCall { api.getZoneBiofresh(zone = 0) }) {
            is Result.Success -> {
                val data = result.value
                Result.Success(
                    BiofreshSensorInfo(
                        index = 0,
                        shortText = data.airSensor?.shortText,
                        temperature = data.airSensor?.temperature?.value,
                    )
                )
            }
            is Result.Failure -> ErrorMapper.mapError(result)
        }

    /**
     * Requests the logs with preserve set to true and returns the body unchanged on success.
     */
    override suspend fun fetchApplianceLog(): Result<String, ErrorResponse> =
        when (val result = apiCall { api.getCmLogs(preserve = true) }) {
            is Result.Success -> result
            is Result.Failure -> ErrorMapper.mapError(result)
        }

    /**
     * The file is wrapped with a null media type and streamed as the request body. This uses
     * rawApiCall, and on success the response content is discarded and only Unit is returned.
     */
    override suspend fun flashFirmware(path: String): Result<Unit, ErrorResponse> {
        val file = File(path)
        val body: RequestBody = file.asRequestBody(null)
        return when (val result = rawApiCall { api.uploadCmFirmware(body = body) }) {
            is Result.Success -> Result.Success(Unit)
            is Result.Failure -> ErrorMapper.mapError(result)
        }
    }

    /**
     * Sends reset command 3, ignores the call's result, and then clears the cache whether or not
     * the reset succeeded.
     */
    override suspend fun restart() {
        rawApiCall { api.resetCm(cmd = 3) }
        clearCache()
    }

    /**
     * Same flow as restart but with a null command. The outcome is ignored and the cache is always
     * cleared.
     */
    override suspend fun closeAccessPoint() {
        rawApiCall { api.resetCm(cmd = null) }
        clearCache()
    }

    /**
     * Drops both cached entries, so the next fetchTypeShield and fetchApplianceInfo go to the
     * network.
     */
    override suspend fun clearCache() {
        cache.typeShield = null
        cache.applianceInfo = null
    }

    // Uses visibility, else flagBits0, else 0x1D for both fields
    fun normalizeTypeShield(
        typeShield: TypeShieldEntity,
    ): TypeShieldEntity {
        // Examples: visibility 5 with flBits0 9 gives 5. Visibility 0 with flBits0 7 gives 7.
        // Visibility -1 with flBits0 0 gives 0x1D. Only values above zero count, so negatives fall
        // through as well.
        val controlByte = when {
            typeShield.visibility > 0 -> typeShield.visibility
            typeShield.flBits0 > 0 -> typeShield.flBits0
            else -> 0x1D
        }
        // The returned entity carries the chosen value in both fields, which makes normalization
        // idempotent: a second call returns the same pair.
        return typeShield.copyWith(
            flBits0 = controlByte,
            visibility = controlByte,
        )
    }
}
