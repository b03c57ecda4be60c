/*
 * Moshi model for the fan reading. The Int value comes with Double min and max bounds, and any
 * missing key leaves its field null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneIceMakerGetResponseFan (
    @Json(name = "shortText")
    val shortText: String? = null,
    @Json(name = "value")
    val value: Int? = null,
    @Json(name = "min")
    val min: Double? = null,
    @Json(name = "max")
    val max: Double? = null
) {
}
