/*
 * Request body with one optional integer under "value"; it stays null when absent, and Moshi omits
 * it by default.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ZoneBiofreshplusUpperAirBafflePutBody(
  @Json(name = "value")
  public val `value`: Int? = null,
)
