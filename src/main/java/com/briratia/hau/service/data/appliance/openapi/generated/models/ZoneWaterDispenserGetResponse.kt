package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.JsonModel
import unnamed.JsonName

/**
 * The error field reuses the ice maker's air sensor error type rather than a type of its own.
 * Every field is null when its key is absent.
 */
@JsonModel(generateAdapter = true)
public data class ZoneWaterDispenserGetResponse(

    @JsonName(name = "shortText")
    private val shortText: kotlin.String? = null,

    @JsonName(name = "state")
    private val state: ZoneWaterDispenserGetResponse.State? = null,

    @JsonName(name = "sensor")
    private val sensor: ZoneWaterDispenserGetResponse.Sensor? = null,

    @JsonName(name = "lastOperation")
    private val lastOperation: kotlin.Int? = null,

    @JsonName(name = "error")
    private val error: ZoneIceMakerGetResponseAirSensorError? = null

) {

    /**
     * State and Sensor list the same numbers but are separate types, so one cannot stand in for
     * the other.
     */
    enum class State(private val value: kotlin.Int) {
        /**
         * 0 = 0, 1 = 1
         */
        @JsonName(name = "0")
        _0(0),
        @JsonName(name = "1")
        _1(1);
    }

    /**
     * Values: _0,_1
     */
    enum class Sensor(private val value: kotlin.Int) {
        /**
         * 0 = 0, 1 = 1
         */
        @JsonName(name = "0")
        _0(0),
        @JsonName(name = "1")
        _1(1);
    }
}
