package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.JsonName
import unnamed.JsonSerializable

@JsonSerializable(generateAdapter = true)
data class ApplianceAmbientSensorGetResponseTemperature(
  @JsonName(name = "value") val value: Double? = null,
  @JsonName(name = "unit") val unit: Unit? = null,
  @JsonName(name = "resolution") val resolution: Double? = null,
) {

  @Suppress("EnumEntryName")
  enum class Unit(private val value: Int) {
    @JsonName(name = "0") _0(0)
  }
}
