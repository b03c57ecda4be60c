/*
 * Moshi model of a motor temperature: value and resolution as doubles plus a unit code, all
 * nullable.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneAutodoorGetResponseMotorTemperature(
  @Json(name = "value")
    val value: Double? = null,
  @Json(name = "unit")
    val unit: Unit? = null,
  @Json(name = "resolution")
    val resolution: Double? = null
) {
	/**
	 * Only the name "0" decodes; inside this class, Unit means this enum, not kotlin.Unit.
	 */
	enum class Unit(private val value: Int) {
    @Json(name = "0")
      _0(0)
  }
}
