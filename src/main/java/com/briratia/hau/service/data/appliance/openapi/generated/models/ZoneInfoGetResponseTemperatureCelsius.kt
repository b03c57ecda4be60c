package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both bounds are optional. A missing key leaves that bound null.
 */
@JsonClass(generateAdapter = true)
data class ZoneInfoGetResponseTemperatureCelsius(

    @Json(name = "min")
    val min: kotlin.Double? = null,

    @Json(name = "max")
    val max: kotlin.Double? = null
)
