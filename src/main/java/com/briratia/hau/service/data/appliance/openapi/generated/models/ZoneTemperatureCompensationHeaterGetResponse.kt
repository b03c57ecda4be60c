/*
 * Reads a zone's temperature compensation heater status from JSON: an optional short text and a
 * two-valued state.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneTemperatureCompensationHeaterGetResponse(

    @Json(name = "shortText")
    val shortText: kotlin.String? = null,

    @Json(name = "state")
    val state: ZoneTemperatureCompensationHeaterGetResponse.State? = null
) {

    /**
     * Values: _0,_1
     */

    enum class State(private val value: kotlin.Int) {
        /**
         * Moshi reads the state by these names; a value other than "0" or "1" makes parsing fail
         * rather than yield null.
         */
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1)
    }
}
