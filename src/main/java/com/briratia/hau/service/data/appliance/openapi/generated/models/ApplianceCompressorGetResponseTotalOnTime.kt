/*
 * Wraps the total on-time as one nullable Int under the JSON key value.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceCompressorGetResponseTotalOnTime(
  @Json(name = "value") val value: Int? = null,
)
