/*
 * Request body holding an optional two-valued state; Moshi reads and writes each constant by its
 * @Json name, "0" or "1", and rejects any other value.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ZoneBiofreshplusLightPutBody(
  @Json(name = "state")
  public val state: State? = null,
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
