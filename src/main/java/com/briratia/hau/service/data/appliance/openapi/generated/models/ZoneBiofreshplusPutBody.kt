/*
 * Request body carrying one nullable integer under the key "state"; if it is null, Moshi's default
 * writer leaves the key out.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ZoneBiofreshplusPutBody(
  @Json(name = "state")
  public val state: Int? = null,
)
