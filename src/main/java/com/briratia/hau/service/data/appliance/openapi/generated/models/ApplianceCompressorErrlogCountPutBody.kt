/*
 * Body carrying a single optional Int under the JSON key value.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceCompressorErrlogCountPutBody(
  @Json(name = "value") val value: Int? = null,
)
