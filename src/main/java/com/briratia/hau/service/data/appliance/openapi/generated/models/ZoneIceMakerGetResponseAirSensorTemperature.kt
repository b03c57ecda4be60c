/*
 * Carries a reading as value, unit and resolution, each of which may be null on its own.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ZoneIceMakerGetResponseAirSensorTemperature(
  @Json(name = "value") 
  val `value`: Double? = null,
  @Json(name = "unit") 
  val unit: Unit? = null,
  @Json(name = "resolution") 
  val resolution: Double? = null,
) {
  /**
   * Inside this class, Unit names this enum, not kotlin.Unit, and only the name "0" decodes.
   */
  public enum class Unit(
    private val `value`: Int,
  ) {
    @Json(name = "0")
    `_0`(0),
  }
}
