package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param celsius temperature range of the zone in degrees Celsius
 * @param fahrenheit temperature range of the zone in degrees Fahrenheit
 */
@JsonClass(generateAdapter = true)
data class ZoneInfoGetResponseTemperature(
    @Json(name = "celsius") val celsius: ZoneInfoGetResponseTemperatureCelsius? = null,
    @Json(name = "fahrenheit") val fahrenheit: ZoneInfoGetResponseTemperatureFahrenheit? = null,
)
