/*
 * Holds one temperature reading decoded by a Moshi-generated adapter; any key missing from the
 * JSON leaves its property null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * temperature
 * @param value value
 * @param unit unit
 * @param resolution resolution
 */

@JsonClass(generateAdapter = true)
data class ZoneAirSensorGetResponseTemperature (

    @Json(name = "value")
    val value: kotlin.Double? = null,

    @Json(name = "unit")
    val unit: ZoneAirSensorGetResponseTemperature.Unit? = null,

    @Json(name = "resolution")
    val resolution: kotlin.Double? = null

) {

    /**
    * unit
    * Values: _0
    */
    enum class Unit(val value: kotlin.Int) {

        /**
         * Moshi matches this constant by the JSON name "0", not by its Int value.
         */
        @Json(name = "0")
        _0(0);
    }

}
