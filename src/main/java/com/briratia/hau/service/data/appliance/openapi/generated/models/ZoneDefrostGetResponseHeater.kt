/*
 * Heater status inside the defrost response, with a text label, a two-constant state, a nested
 * error flag object and an errlog that reuses the ambient sensor's errlog model.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ZoneDefrostGetResponseHeater(
  @Json(name = "shortText")
  public val shortText: String? = null,
  @Json(name = "state")
  public val state: State? = null,
  @Json(name = "error")
  public val error: ZoneDefrostGetResponseHeaterError? = null,
  @Json(name = "errlog")
  public val errlog: ApplianceAmbientSensorGetResponseErrlog? = null,
) {
  public enum class State(
    private val `value`: Int,
  ) {
    @Json(name = "0")
    _0(0),
    @Json(name = "1")
    _1(1),
  }
}
