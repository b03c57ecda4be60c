/*
 * Moshi request body whose only field is a nullable integer under the JSON key "value".
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneIceMakerAirSensorErrlogTimePutBody(

    @Json(name = "value")
    val value: Int? = null
)
