/*
 * Wraps one nullable general error flag, where null means the key was absent, which is distinct
 * from false.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ZoneIceMakerGetResponseAirSensorError(
  @Json(name = "general") 
  val general: Boolean? = null,
)
