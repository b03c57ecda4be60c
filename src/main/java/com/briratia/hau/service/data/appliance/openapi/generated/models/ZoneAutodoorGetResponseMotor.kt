/*
 * Moshi model of a motor reading that nests a temperature and an error object beside its short
 * text and two-valued state, all nullable.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneAutodoorGetResponseMotor(
  @Json(name = "shortText")
    val shortText: String? = null,
  @Json(name = "state")
    val state: State? = null,
  @Json(name = "temperature")
    val temperature: ZoneAutodoorGetResponseMotorTemperature? = null,
  @Json(name = "error")
    val error: ZoneAutodoorGetResponseMotorError? = null
) {
	/**
	 * Decoded from the JSON names "0" and "1".
	 */
	enum class State(private val value: Int) {
    @Json(name = "0")
      _0(0),
    @Json(name = "1")
      _1(1)
  }
}
