/*
 * Parses the lower baffle into a display text and an integer value with min and max bounds, all
 * nullable; nothing here checks that value lies within them.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneBiofreshplusGetResponseLowerAirBaffle (
    @Json(name = "shortText")
    val shortText: String? = null,
    @Json(name = "value")
    val value: Int? = null,
    @Json(name = "min")
    val min: Int? = null,
    @Json(name = "max")
    val max: Int? = null
)
