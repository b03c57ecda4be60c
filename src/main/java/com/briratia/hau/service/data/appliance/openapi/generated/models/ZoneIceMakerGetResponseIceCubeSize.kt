/*
 * Moshi model for ice cube size. It has the same shape as the fan reading: an Int value, Double
 * min and max, and null for each absent key.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneIceMakerGetResponseIceCubeSize (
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
