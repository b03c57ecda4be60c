/*
 * Holds an integer value together with its min and max as read from JSON; this class does not
 * check that value falls between them.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ZoneDefrostGetResponseCcr(
  @Json(name = "value")
  public val `value`: Int? = null,
  @Json(name = "min")
  public val min: Int? = null,
  @Json(name = "max")
  public val max: Int? = null,
)
