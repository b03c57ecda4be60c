/*
 * Carries one optional general error flag, left null when the JSON has no general key.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceAmbientSensorGetResponseError(
  @Json(name = "general") val general: Boolean? = null,
)
