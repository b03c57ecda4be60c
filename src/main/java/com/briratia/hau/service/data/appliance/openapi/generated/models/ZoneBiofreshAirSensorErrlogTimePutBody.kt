/*
 * Body holding a single integer under "value"; a missing key leaves it null through the default.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneBiofreshAirSensorErrlogTimePutBody(

    @Json(name = "value")
    val value: Int? = null

)
