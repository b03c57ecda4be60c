/*
 * Request body carrying an optional energy saver state, mapped to JSON "0" or "1".
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceEnergySaverModePutBody(
    @Json(name = "state")
    val state: State? = null
) {
    /**
     * Values: _0,_1
     */
    enum class State(private val value: Int) {
        @Json(name = "0")
        _0(0),

        @Json(name = "1")
        _1(1);
    }
}
