/*
 * Moshi model of a water-system response's safety valve: a state code and its shortText, each left
 * null when its key is missing.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceWaterSystemGetResponseWaterSafetyValve(
    /* safety valve state */
    @Json(name = "state")
    val state: State? = null,
    @Json(name = "shortText")
    val shortText: String? = null
) {

    /**
    * safety valve state
    */
    enum class State(private val value: Int) {
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1)
    }
}
