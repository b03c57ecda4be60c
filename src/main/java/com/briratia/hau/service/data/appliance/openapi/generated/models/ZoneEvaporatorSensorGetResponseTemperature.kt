/*
 * Moshi model for a temperature reading with a value, a unit and a resolution, all nullable.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass


@JsonClass(generateAdapter = true)

data class ZoneEvaporatorSensorGetResponseTemperature (

    @Json(name = "value")
    val value: kotlin.Double? = null,

    @Json(name = "unit")
    val unit: ZoneEvaporatorSensorGetResponseTemperature.Unit? = null,

    @Json(name = "resolution")
    val resolution: kotlin.Double? = null

    ) {

    /**
     * Unit has one constant, _0, mapped from JSON 0. Moshi's enum adapter fails decoding on any
     * other unit value.
     */
    enum class Unit(private val value: kotlin.Int) {
        @Json(name = "0") _0(0);

    }
}
