/*
 * Decodes the nested temperature object of the lower alarm: a reading value, its resolution and a
 * two-valued unit enum. All three fields are nullable and default to null when absent.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ZoneTemperatureGetResponseAlarmLowerTemperature(

    @Json(name = "value")
    private val value: kotlin.Double? = null,

    @Json(name = "unit")
    private val unit: ZoneTemperatureGetResponseAlarmLowerTemperature.Unit? = null,

    @Json(name = "resolution")
    private val resolution: kotlin.Double? = null

) {

    enum class Unit(private val value: kotlin.Int) {
        /**
         * 0 = 0, 1 = 1
         */
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1);
    }
}
