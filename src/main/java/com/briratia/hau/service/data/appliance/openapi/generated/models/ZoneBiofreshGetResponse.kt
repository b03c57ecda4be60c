/*
 * Response that nests two optional parts, the step data and the air sensor data; either may be
 * absent and then stays null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneBiofreshGetResponse(

    @Json(name = "step")
    val step: ZoneBiofreshGetResponseStep? = null,

    @Json(name = "airSensor")
    val airSensor: ZoneBiofreshGetResponseAirSensor? = null

)
