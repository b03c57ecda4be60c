/*
 * Request body with an optional temperature compensation heater state; a null state is omitted by
 * Moshi's default writer.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneTemperatureCompensationHeaterPutBody(

    @Json(name = "state")
    val state: ZoneTemperatureCompensationHeaterPutBody.State? = null
) {

    /**
     * Values: _0,_1
     */

    enum class State(private val value: kotlin.Int) {
        /**
         * The constants are written as the JSON strings "0" and "1" named here.
         */
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1)
    }
}
