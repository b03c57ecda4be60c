/*
 * Request body holding an optional supercool state for a zone.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneSupercoolPutBody(

    @Json(name = "state")
    val state: ZoneSupercoolPutBody.State? = null
) {

    /**
     * Values: _0,_1
     */

    enum class State(private val value: kotlin.Int) {
        /**
         * The state is written and read as the JSON string "0" or "1"; other names fail.
         */
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1)
    }
}
