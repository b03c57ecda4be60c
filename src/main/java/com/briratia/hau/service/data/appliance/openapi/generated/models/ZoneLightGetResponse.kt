/*
 * Carries a zone light reading from JSON: a short text, the current integer value and its bounds.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys missing from the JSON leave their property null.
 */
@JsonClass(generateAdapter = true)
data class ZoneLightGetResponse(

    @Json(name = "shortText")
    val shortText: kotlin.String? = null,

    @Json(name = "value")
    val value: kotlin.Int? = null,

    @Json(name = "min")
    val min: kotlin.Int? = null,

    @Json(name = "max")
    val max: kotlin.Int? = null
)
