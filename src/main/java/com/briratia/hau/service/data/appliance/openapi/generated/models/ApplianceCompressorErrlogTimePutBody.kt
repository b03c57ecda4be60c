/*
 * Same one-field shape as the count body: a nullable Int under value.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceCompressorErrlogTimePutBody(
  @Json(name = "value") val value: Int? = null,
)
