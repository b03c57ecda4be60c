/*
 * Pairs a nullable integer value with a shortText string; each stays null when its key is absent.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ZoneDefrostGetResponseCount(
  @Json(name = "shortText")
  public val shortText: String? = null,
  @Json(name = "value")
  public val `value`: Int? = null,
)
