/*
 * Moshi-mapped body whose only field, "value", is an integer that may be null or missing.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneBiofreshAirSensorErrlogCountPutBody(

    @Json(name = "value")
    val value: Int? = null

)
