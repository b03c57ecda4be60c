/*
 * Describes a zone's temperature as read from JSON: displayed and setpoint readings, a unit code,
 * a resolution, Celsius and Fahrenheit bound objects and alarm settings. Every field defaults to
 * null, so absent keys stay null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneTemperatureGetResponse(

    @Json(name = "displayed")
    val displayed: kotlin.Double? = null,

    @Json(name = "setpoint")
    val setpoint: kotlin.Double? = null,

    @Json(name = "unit")
    val unit: ZoneTemperatureGetResponse.Unit? = null,

    @Json(name = "resolution")
    val resolution: kotlin.Double? = null,

    @Json(name = "celsius")
    val celsius: ZoneInfoGetResponseTemperatureCelsius? = null,

    @Json(name = "fahrenheit")
    val fahrenheit: ZoneInfoGetResponseTemperatureFahrenheit? = null,

    @Json(name = "alarm")
    val alarm: ZoneTemperatureGetResponseAlarm? = null
) {

    /**
     * Values: _0,_1
     */

    enum class Unit(private val value: kotlin.Int) {
        /**
         * The unit is matched by these names; any value other than "0" or "1" fails to parse.
         */
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1)
    }
}
