/*
 * Moshi model for the water pump. It has the same shape as the inlet heater: a shortText and a
 * nullable two-valued state.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneIceMakerGetResponseWaterPump (
    @Json(name = "shortText")
    val shortText: String? = null,
    @Json(name = "state")
    val state: State? = null
) {
    enum class State(val value: Int){
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1),
    }
}
