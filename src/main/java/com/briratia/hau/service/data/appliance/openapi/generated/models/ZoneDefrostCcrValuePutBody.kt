/*
 * Request body holding a single nullable integer under "value"; Moshi leaves the key out by
 * default while it is null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ZoneDefrostCcrValuePutBody(
  @Json(name = "value")
  public val `value`: Int? = null,
)
