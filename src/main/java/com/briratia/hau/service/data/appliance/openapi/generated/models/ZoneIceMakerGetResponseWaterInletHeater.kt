/*
 * Moshi model for the water inlet heater. It pairs a shortText with a two-valued enum state, both
 * nullable.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneIceMakerGetResponseWaterInletHeater (
    @Json(name = "shortText")
    val shortText: String? = null,
    @Json(name = "state")
    val state: State? = null
) {
    /**
     * The JSON names "0" and "1" select _0 and _1, and value holds the same number for use in
     * code.
     */
    enum class State(val value: Int){
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1),
    }
}
