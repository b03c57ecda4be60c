/*
 * Request body that sets the safety valve; when state is left null, Moshi's default null handling
 * drops the key from the written JSON.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceWaterSystemWaterSafetyValvePutBody(
    /* switch for safety valve */
    @Json(name = "state")
    val state: State? = null
) {

    /**
    * switch for safety valve
    */
    enum class State(private val value: Int) {
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1)
    }
}
