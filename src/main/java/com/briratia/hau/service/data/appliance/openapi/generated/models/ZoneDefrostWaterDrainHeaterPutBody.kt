/*
 * Request body that switches the water drain heater; its single optional state maps through Moshi
 * to the names "0" and "1".
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneDefrostWaterDrainHeaterPutBody (

    @Json(name = "state")
    val state: State? = null

) {

    /**
     * Values: _0,_1
     */
    enum class State(private val value: Int) {
        /**
         * Writing this body sends "0" for this constant, and reading fails on any name other than
         * "0" or "1".
         */
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1);
    }
}
