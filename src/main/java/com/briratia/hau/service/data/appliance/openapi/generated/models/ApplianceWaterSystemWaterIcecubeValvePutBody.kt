package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With state left null, Moshi omits the key unless the adapter is set to serialize nulls.
 */
@JsonClass(generateAdapter = true)
data class ApplianceWaterSystemWaterIcecubeValvePutBody(
    /* Switch for ice cube water valve */
    @Json(name = "state")
    val state: State? = null
) {

    /**
    * Switch for ice cube water valve
    */
    enum class State(private val value: Int) {
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1)
    }
}
