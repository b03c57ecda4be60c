/*
 * Moshi model of the power supply's short text and two-valued state, both null when missing from
 * the JSON.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneAutodoorGetResponsePowerSupply(
  @Json(name = "shortText")
    val shortText: String? = null,
  @Json(name = "state")
    val state: State? = null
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
