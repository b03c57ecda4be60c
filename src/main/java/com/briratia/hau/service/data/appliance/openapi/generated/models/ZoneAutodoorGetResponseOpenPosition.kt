/*
 * Moshi model pairing a short text with an integer open position, either null when the JSON lacks
 * it.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneAutodoorGetResponseOpenPosition(
  @Json(name = "shortText")
    val shortText: String? = null,
  @Json(name = "value")
    val value: Int? = null
) {
}
