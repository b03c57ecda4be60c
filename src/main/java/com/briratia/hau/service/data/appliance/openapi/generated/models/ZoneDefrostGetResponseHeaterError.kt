/*
 * Error object nested in the heater status, carrying one nullable Boolean flag named general.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ZoneDefrostGetResponseHeaterError(
  @Json(name = "general")
  public val general: Boolean? = null,
)
