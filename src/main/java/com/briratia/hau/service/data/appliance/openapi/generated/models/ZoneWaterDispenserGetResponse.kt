/*
 * Decodes a dispenser status: short text, a state enum, a sensor enum, an integer last operation
 * and an error object. The error object is a ZoneIceMakerGetResponseAirSensorError, so changes to
 * that model also change what this response accepts. Every field is nullable and defaults to null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ZoneWaterDispenserGetResponse(

    @Json(name = "shortText")
    private val shortText: kotlin.String? = null,

    @Json(name = "state")
    private val state: ZoneWaterDispenserGetResponse.State? = null,

    @Json(name = "sensor")
    private val sensor: ZoneWaterDispenserGetResponse.Sensor? = null,

    @Json(name = "lastOperation")
    private val lastOperation: kotlin.Int? = null,

    @Json(name = "error")
    private val error: ZoneIceMakerGetResponseAirSensorError? = null

) {

    enum class State(private val value: kotlin.Int) {
        /**
         * 0 = 0, 1 = 1
         */
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1);
    }

    /**
     * Values: _0,_1
     */
    enum class Sensor(private val value: kotlin.Int) {
        /**
         * 0 = 0, 1 = 1
         */
        @Json(name = "0")
        _0(0),
        /**
         * The Int argument repeats the JSON name, so _1 holds 1.
         */
        @Json(name = "1")
        _1(1);
    }
}
