/*
 * Moshi request body whose only field is a nullable integer sent as "value", defaulting to null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneIceMakerAirSensorErrlogCountPutBody(

    @Json(name = "value")
    val value: Int? = null
)
