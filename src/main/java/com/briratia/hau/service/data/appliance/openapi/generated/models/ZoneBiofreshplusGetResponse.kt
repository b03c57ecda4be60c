/*
 * Holds a zone's parsed state reply, which groups six optional parts under their JSON keys.
 * Moshi's generated adapter fills each part, and any key absent from the JSON leaves that property
 * null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneBiofreshplusGetResponse (
    @Json(name = "mode")
    val mode: ZoneBiofreshplusGetResponseMode? = null,
    @Json(name = "upperAirBaffle")
    val upperAirBaffle: ZoneBiofreshplusGetResponseUpperAirBaffle? = null,
    @Json(name = "lowerAirBaffle")
    val lowerAirBaffle: ZoneBiofreshplusGetResponseLowerAirBaffle? = null,
    @Json(name = "heater")
    val heater: ZoneBiofreshplusGetResponseHeater? = null,
    @Json(name = "light")
    val light: ZoneBiofreshplusGetResponseLight? = null,
    @Json(name = "humidifier")
    val humidifier: ZoneBiofreshplusGetResponseHumidifier? = null
)
