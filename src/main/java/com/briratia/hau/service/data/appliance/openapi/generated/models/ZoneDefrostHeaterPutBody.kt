/*
 * Request body that switches the zone defrost heater, carrying one optional state that Moshi maps
 * to the names "0" or "1".
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneDefrostHeaterPutBody (

    @Json(name = "state")
    val state: State? = null

) {

    /**
     * Values: _0,_1
     */
    enum class State(private val value: Int) {
        /**
         * The JSON names "0" and "1" decide the mapping; the int argument plays no part in it.
         */
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1);
    }
}
