/*
 * Moshi model for the ice maker status: a shortText and an Int value, each null when its key is
 * missing.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneIceMakerGetResponseStatus (
    @Json(name = "shortText")
    val shortText: String? = null,
    @Json(name = "value")
    val value: Int? = null
) {
}
