/*
 * Moshi model, read through a generated adapter, for the water drain heater part of a zone defrost
 * reading; keys missing from the JSON leave fields null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneDefrostGetResponseWaterDrainHeater (

    @Json(name = "shortText")
    val shortText: kotlin.String? = null,

    @Json(name = "state")
    val state: State? = null

) {

    /**
     * Values: _0,_1
     */
    enum class State(private val value: Int) {
        /**
         * Moshi reads and writes this constant as the name "0"; a state with any other name makes
         * parsing fail.
         */
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1);
    }
}
