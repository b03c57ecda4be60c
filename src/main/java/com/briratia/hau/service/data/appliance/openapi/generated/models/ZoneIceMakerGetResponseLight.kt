/*
 * Moshi model for the light setting: a shortText and an Int value, both nullable and defaulting to
 * null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneIceMakerGetResponseLight (
    @Json(name = "shortText")
    val shortText: String? = null,
    @Json(name = "value")
    val value: Int? = null
) {
}
