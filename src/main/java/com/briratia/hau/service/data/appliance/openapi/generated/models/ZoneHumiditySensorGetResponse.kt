/*
 * Moshi model of a humidity sensor reading with short text, an integer value and an error object,
 * each nullable.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneHumiditySensorGetResponse(

    @Json(name = "shortText")
    val shortText: String? = null,

    @Json(name = "value")
    val value: Int? = null,

    @Json(name = "error")
    val error: ZoneIceMakerGetResponseAirSensorError? = null
)
