/*
 * Describes the lower power-failure alarm as a three-valued state plus a temperature object; Moshi
 * leaves each one null when its key is missing.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * lower
 * @param state state
 * @param temperature temperature
 */

@JsonClass(generateAdapter = true)
data class ZoneAlarmGetResponsePowerFailureAlarmLower (

    @Json(name = "state")
    val state: ZoneAlarmGetResponsePowerFailureAlarmLower.State? = null,

    @Json(name = "temperature")
    val temperature: ZoneTemperatureGetResponseAlarmLowerTemperature? = null

) {

    /**
    * state
    * Values: _0,_1,_2
    */
    enum class State(val value: kotlin.Int) {

        /**
         * Only the JSON names "0", "1" and "2" decode; Moshi's enum adapter rejects any other
         * name.
         */
        @Json(name = "0")
        _0(0),

        @Json(name = "1")
        _1(1),

        @Json(name = "2")
        _2(2);
    }

}
