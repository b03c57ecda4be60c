/*
 * Has the same shape as the lower alarm but its own State enum and temperature type, so the
 * compiler keeps the two from being swapped.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * upper
 * @param state state
 * @param temperature temperature
 */


@JsonClass(generateAdapter = true)
data class ZoneAlarmGetResponsePowerFailureAlarmUpper (

    @Json(name = "state")
    val state: ZoneAlarmGetResponsePowerFailureAlarmUpper.State? = null,

    @Json(name = "temperature")
    val temperature: ZoneTemperatureGetResponseAlarmUpperTemperature? = null

) {

    /**
    * state
    * Values: _0,_1,_2
    */
    enum class State(val value: kotlin.Int) {

        /**
         * Decoding goes by the JSON name, so "1" yields _1, whose value is 1.
         */
        @Json(name = "0")
        _0(0),

        @Json(name = "1")
        _1(1),

        @Json(name = "2")
        _2(2);
    }

}
