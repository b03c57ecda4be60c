/*
 * Moshi model for an ejection count: a display text and an Int value, each null when its key is
 * absent.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneIceMakerGetResponseEjectionCount (
    @Json(name = "shortText")
    val shortText: String? = null,
    @Json(name = "value")
    val value: Int? = null
) {
}
