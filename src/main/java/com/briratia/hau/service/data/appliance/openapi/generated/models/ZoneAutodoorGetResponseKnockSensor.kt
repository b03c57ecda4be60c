/*
 * Moshi model of a knock sensor reading; any field missing from the JSON stays null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneAutodoorGetResponseKnockSensor(
  @Json(name = "shortText")
    val shortText: String? = null,
  @Json(name = "state")
    val state: State? = null,
  @Json(name = "count")
    val count: Int? = null
) {
	/**
	 * Moshi matches the JSON value against the names "0" and "1" to pick a constant.
	 */
	enum class State(private val value: Int) {
    @Json(name = "0")
      _0(0),
    @Json(name = "1")
      _1(1)
  }
}
