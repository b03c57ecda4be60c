/*
 * Request body that sends a single nullable mode state, written by Moshi under the name "state".
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneAutodoorModePutBody(
  @Json(name = "state")
    private val state: State? = null
) {
	/**
	 * Four mode codes, written as the JSON names "0" through "3".
	 */
	enum class State(private val value: Int) {
    @Json(name = "0")
      _0(0),
    @Json(name = "1")
      _1(1),
    @Json(name = "2")
      _2(2),
    @Json(name = "3")
      _3(3)
  }
}
