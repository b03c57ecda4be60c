/*
 * Mirrors the lower alarm model field for field, with its own State enum and its own temperature
 * type. A Moshi-generated adapter fills state, temperature, limit and delay, and null stands for
 * any key left out.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ZoneTemperatureGetResponseAlarmUpper(

    @Json(name = "state")
    private val state: ZoneTemperatureGetResponseAlarmUpper.State? = null,

    @Json(name = "temperature")
    private val temperature: ZoneTemperatureGetResponseAlarmUpperTemperature? = null,

    @Json(name = "limit")
    private val limit: kotlin.Double? = null,

    @Json(name = "delay")
    private val delay: kotlin.Int? = null

) {

    enum class State(private val value: kotlin.Int) {
        /**
         * 0 = 0, 1 = 1, 2 = 2
         */
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1),
        @Json(name = "2")
        _2(2);
    }
}
