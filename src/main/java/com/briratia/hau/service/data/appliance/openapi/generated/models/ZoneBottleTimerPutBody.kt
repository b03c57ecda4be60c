/*
 * Request body wrapping one optional integer keyed "value"; a null value is dropped under Moshi's
 * default serialization.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ZoneBottleTimerPutBody(
  @Json(name = "value")
  public val `value`: Int? = null,
)
