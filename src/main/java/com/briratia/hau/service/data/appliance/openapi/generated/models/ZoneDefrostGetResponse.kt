/*
 * Response model for a defrost reading that groups nested objects for the heater, drain heater,
 * ccr and count, plus a bare integer manualDefrost; every field is nullable, so any key missing
 * from the JSON stays null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ZoneDefrostGetResponse(
  @Json(name = "heater")
  public val heater: ZoneDefrostGetResponseHeater? = null,
  @Json(name = "waterDrainHeater")
  public val waterDrainHeater: ZoneDefrostGetResponseWaterDrainHeater? = null,
  @Json(name = "ccr")
  public val ccr: ZoneDefrostGetResponseCcr? = null,
  @Json(name = "count")
  public val count: ZoneDefrostGetResponseCount? = null,
  @Json(name = "manualDefrost")
  public val manualDefrost: Int? = null,
)
