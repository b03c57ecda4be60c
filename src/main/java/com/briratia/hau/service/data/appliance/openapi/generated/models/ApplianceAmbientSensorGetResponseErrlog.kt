/*
 * Error log entry with optional Int time and count, each null when its JSON key is missing.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceAmbientSensorGetResponseErrlog(
  @Json(name = "time") val time: Int? = null,
  @Json(name = "count") val count: Int? = null,
)
