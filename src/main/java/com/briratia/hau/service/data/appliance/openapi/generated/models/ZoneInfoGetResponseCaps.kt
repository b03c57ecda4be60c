/*
 * Moshi decodes a zone's capabilities into this class through a generated adapter, mapping each
 * JSON key by its @Json name. Twenty-six features share the two-valued Flag enum, iceMaker has its
 * own three-valued enum, and bioFreshPlus stays a plain Int. Every field defaults to null, so a
 * feature whose key is absent reads as null rather than _0. A caller that tests for _1 therefore
 * treats absent and _0 alike.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Capabilities of a zone: each flag is _1 when the zone has the feature. iceMaker gives the kind
 * of ice maker, and bioFreshPlus is a bit mask of the supported BioFresh levels.
 */
@JsonClass(generateAdapter = true)
data class ZoneInfoGetResponseCaps(
    @Json(name = "superCool") val superCool: Flag? = null,
    @Json(name = "superFrost") val superFrost: Flag? = null,
    @Json(name = "hydroCool") val hydroCool: Flag? = null,
    @Json(name = "powerCool") val powerCool: Flag? = null,
    @Json(name = "bioFresh") val bioFresh: Flag? = null,
    @Json(name = "bottleTimer") val bottleTimer: Flag? = null,
    @Json(name = "door") val door: Flag? = null,
    @Json(name = "doorAlarm") val doorAlarm: Flag? = null,
    @Json(name = "autoDoor") val autoDoor: Flag? = null,
    @Json(name = "upperTemperatureAlarm") val upperTemperatureAlarm: Flag? = null,
    @Json(name = "lowerTemperatureAlarm") val lowerTemperatureAlarm: Flag? = null,
    @Json(name = "upperPowerFailureAlarm") val upperPowerFailureAlarm: Flag? = null,
    @Json(name = "lowerPowerFailureAlarm") val lowerPowerFailureAlarm: Flag? = null,
    @Json(name = "emergencyAlarm") val emergencyAlarm: Flag? = null,
    @Json(name = "smartFrostReminder") val smartFrostReminder: Flag? = null,
    @Json(name = "cleaningMode") val cleaningMode: Flag? = null,
    @Json(name = "defrost") val defrost: Flag? = null,
    @Json(name = "fan") val fan: Flag? = null,
    @Json(name = "humidityFan") val humidityFan: Flag? = null,
    @Json(name = "light") val light: Flag? = null,
    @Json(name = "airSensor") val airSensor: Flag? = null,
    @Json(name = "evaporatorSensor") val evaporatorSensor: Flag? = null,
    @Json(name = "humiditySensor") val humiditySensor: Flag? = null,
    @Json(name = "waterDispenser") val waterDispenser: Flag? = null,
    @Json(name = "temperatureCompensationHeater") val temperatureCompensationHeater: Flag? = null,
    @Json(name = "wineHeater") val wineHeater: Flag? = null,
    @Json(name = "iceMaker") val iceMaker: IceMaker? = null,
    @Json(name = "bioFreshPlus") val bioFreshPlus: Int? = null,
) {

    // Decoding is strict: a flag value other than 0 or 1 makes Moshi's enum adapter throw rather
    // than pass the value through. value gives back the number, so _1.value is 1.
    @Suppress("EnumEntryName")
    enum class Flag(val value: Int) {
        @Json(name = "0") _0(0),
        @Json(name = "1") _1(1)
    }

    // Same scheme as Flag with three entries. Unlike bioFreshPlus, which accepts any Int, an
    // ice-maker value outside 0 to 2 fails decoding.
    @Suppress("EnumEntryName")
    enum class IceMaker(val value: Int) {
        @Json(name = "0") _0(0),
        @Json(name = "1") _1(1),
        @Json(name = "2") _2(2)
    }
}
