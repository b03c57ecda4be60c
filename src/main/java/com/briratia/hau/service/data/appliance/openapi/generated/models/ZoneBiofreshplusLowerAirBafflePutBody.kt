/*
 * Request body with one optional integer under the JSON key "value"; by default, Moshi leaves a
 * null out when writing.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ZoneBiofreshplusLowerAirBafflePutBody(
  @Json(name = "value")
  public val `value`: Int? = null,
)
