/*
 * Decodes a read of the autodoor zone into one object with fourteen properties, each optional.
 * Five coded fields map to nested enums whose constants carry their numbers. The rest use separate
 * models, and the ones shown hold a value, some with min, max or resolution. Every property
 * defaults to null, so a key missing from the JSON leaves its field null, and callers must
 * null-check each one before use.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The annotation has Moshi build an adapter that uses the constructor defaults when keys are
 * absent.
 */
@JsonClass(generateAdapter = true)
data class ZoneAutodoorGetResponse (

    @Json(name = "mode")
    val mode: ZoneAutodoorGetResponse.Mode? = null,

    @Json(name = "calibration")
    val calibration: ZoneAutodoorGetResponse.Calibration? = null,

    @Json(name = "delay")
    val delay: ZoneAutodoorGetResponseDelay? = null,

    @Json(name = "signal")
    val signal: ZoneAutodoorGetResponse.Signal? = null,

    @Json(name = "obstacleAlarm")
    val obstacleAlarm: ZoneAutodoorGetResponse.ObstacleAlarm? = null,

    @Json(name = "overheatAlarm")
    val overheatAlarm: ZoneAutodoorGetResponse.OverheatAlarm? = null,

    @Json(name = "position")
    val position: ZoneAutodoorGetResponsePosition? = null,

    @Json(name = "openPosition")
    val openPosition: ZoneAutodoorGetResponseOpenPosition? = null,

    @Json(name = "openCount")
    val openCount: ZoneAutodoorGetResponseOpenCount? = null,

    @Json(name = "closeCount")
    val closeCount: ZoneAutodoorGetResponseCloseCount? = null,

    @Json(name = "knockSensor")
    val knockSensor: ZoneAutodoorGetResponseKnockSensor? = null,

    @Json(name = "powerSupply")
    val powerSupply: ZoneAutodoorGetResponsePowerSupply? = null,

    @Json(name = "currentLimit")
    val currentLimit: ZoneAutodoorGetResponseCurrentLimit? = null,

    @Json(name = "motor")
    val motor: ZoneAutodoorGetResponseMotor? = null

) {

    /**
     * Values: _0,_1,_2,_3
     */
    enum class Mode(val value: kotlin.Int) {

        /**
         * A code outside 0 to 3 has no matching constant, so Moshi's enum adapter throws while
         * decoding instead of yielding null.
         */
        @Json(name = "0")
        _0(0),

        @Json(name = "1")
        _1(1),

        @Json(name = "2")
        _2(2),

        @Json(name = "3")
        _3(3);
    }

    /**
     * Values: _0,_1
     */
    enum class Calibration(val value: kotlin.Int) {

        @Json(name = "0")
        _0(0),

        @Json(name = "1")
        _1(1);
    }

    /**
     * Values: _0,_1
     */
    enum class Signal(val value: kotlin.Int) {

        @Json(name = "0")
        _0(0),

        @Json(name = "1")
        _1(1);
    }

    /**
     * Values: _0,_1,_2
     */
    enum class ObstacleAlarm(val value: kotlin.Int) {

        /**
         * ObstacleAlarm and OverheatAlarm accept the same three codes, 0, 1 and 2.
         */
        @Json(name = "0")
        _0(0),

        @Json(name = "1")
        _1(1),

        @Json(name = "2")
        _2(2);
    }

    /**
     * Values: _0,_1,_2
     */
    enum class OverheatAlarm(val value: kotlin.Int) {

        @Json(name = "0")
        _0(0),

        @Json(name = "1")
        _1(1),

        @Json(name = "2")
        _2(2);
    }
}
