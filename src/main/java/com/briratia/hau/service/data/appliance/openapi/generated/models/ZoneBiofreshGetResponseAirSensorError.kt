/*
 * Error state for the air sensor, reduced to one optional general flag.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneBiofreshGetResponseAirSensorError(

    @Json(name = "general")
    val general: Boolean? = null

)
