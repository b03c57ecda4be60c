/*
 * Temperature reading with a numeric value, a resolution and a unit code, each nullable.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneBiofreshGetResponseAirSensorTemperature(

    @Json(name = "value")
    val value: Double? = null,

    @Json(name = "unit")
    val unit: ZoneBiofreshGetResponseAirSensorTemperature.Unit? = null,

    @Json(name = "resolution")
    val resolution: Double? = null

) {

    /**
     * Values: _0
     */

    enum class Unit(val value: kotlin.Int) {
        /**
         * Only "0" is listed, so Moshi's standard enum adapter rejects any other unit in the JSON.
         */
        @Json(name = "0") _0(0)
    }

}
