/*
 * Request body for setting the humidifier. Moshi serializes state by its annotated name, as the
 * JSON string "0" or "1", and a null state is dropped by default.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneBiofreshplusHumidifierPutBody (
    @Json(name = "state")
    val state: State? = null
) {

    /**
     * Values: _0,_1
     */
    enum class State (val value: Int) {

        @Json(name = "0")
        _0(0),

        @Json(name = "1")
        _1(1)
    }

}
