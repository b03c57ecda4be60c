/*
 * Moshi model of a humidity fan reading with short text, a value, min and max bounds and an error
 * object.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter, so any key absent from the JSON leaves its field null.
 */
@JsonClass(generateAdapter = true)
data class ZoneHumidityFanGetResponse(

    @Json(name = "shortText")
    val shortText: String? = null,

    @Json(name = "value")
    val value: Int? = null,

    @Json(name = "min")
    val min: Int? = null,

    @Json(name = "max")
    val max: Int? = null,

    @Json(name = "error")
    val error: ZoneFanGetResponseError? = null
)
